/*
 * Holds one loan as two String fields and a nested project object; the project field is null until
 * set, so code that calls getProject() should check it before reading its fields.
 */
package com.zalbero.qmwj.bean;

/**
 * A loan of the user with the project it was taken for.
 */
public class LoanHomeBean {
    private String daitime;
    private String money;
    /**
     * The getter returns this same object, so edits made through it change this loan's project.
     */
    private ProjectBean project;

    public String getDaitime() { return daitime; }
    public void setDaitime(String daitime) { this.daitime = daitime; }
    public String getMoney() { return money; }
    public void setMoney(String money) { this.money = money; }
    public ProjectBean getProject() { return project; }
    public void setProject(ProjectBean project) { this.project = project; }

    /**
     * The project of a loan.
     */
    public static class ProjectBean {
        private String title;
        private String endtime;
        private String classid;
        private String imgurl;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getEndtime() { return endtime; }
        public void setEndtime(String endtime) { this.endtime = endtime; }
        public String getClassid() { return classid; }
        public void setClassid(String classid) { this.classid = classid; }
        public String getImgurl() { return imgurl; }
        public void setImgurl(String imgurl) { this.imgurl = imgurl; }
    }
}
