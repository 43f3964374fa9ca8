/*
 * Holds one project's details as plain strings, plus three lists of nested rows for jobs,
 * machinery and materials. Nothing is parsed or validated: times, counts and flags stay as the
 * strings they were set to. The nested classes are static, so each row is built on its own,
 * without a ProjectDetailBean instance. The outer bean keeps whichever lists it is handed.
 */
package com.zalbero.qmwj.bean;

import java.util.List;

/**
 * Project details (project_info data) with the jobs, machinery and materials it needs.
 */
public class ProjectDetailBean {
    private String title;
    private String code;
    private String iscollection;
    private String iscollectionnum;
    private String companytel;
    /**
     * starttime and endtime are stored as strings, with no date parsing here. Comparing or sorting
     * them by time needs parsing first.
     */
    private String starttime;
    private String endtime;
    private String type;
    private String classid;
    private String province;
    private String city;
    private String area;
    private String company;
    private String content;
    private String audit;
    private String headimgurl;
    private String http;
    /**
     * All four lists are null until set. A caller must handle both a null list and an empty one.
     */
    private List<String> imgurllist;
    private List<JobBean> job;
    private List<ShebeiBean> shebei;
    private List<CailiaoBean> cailiao;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getIscollection() { return iscollection; }
    public void setIscollection(String iscollection) { this.iscollection = iscollection; }
    public String getIscollectionnum() { return iscollectionnum; }
    public void setIscollectionnum(String iscollectionnum) { this.iscollectionnum = iscollectionnum; }
    public String getCompanytel() { return companytel; }
    public void setCompanytel(String companytel) { this.companytel = companytel; }
    public String getStarttime() { return starttime; }
    public void setStarttime(String starttime) { this.starttime = starttime; }
    public String getEndtime() { return endtime; }
    public void setEndtime(String endtime) { this.endtime = endtime; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getClassid() { return classid; }
    public void setClassid(String classid) { this.classid = classid; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getCompany() { return company; }
    public void setCompany(String company) { this.company = company; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getAudit() { return audit; }
    public void setAudit(String audit) { this.audit = audit; }
    public String getHeadimgurl() { return headimgurl; }
    public void setHeadimgurl(String headimgurl) { this.headimgurl = headimgurl; }
    public String getHttp() { return http; }
    public void setHttp(String http) { this.http = http; }
    public List<String> getImgurllist() { return imgurllist; }
    public void setImgurllist(List<String> imgurllist) { this.imgurllist = imgurllist; }
    /**
     * Returns the stored list itself, so a change made through it also shows in this bean.
     */
    public List<JobBean> getJob() { return job; }
    public void setJob(List<JobBean> job) { this.job = job; }
    public List<ShebeiBean> getShebei() { return shebei; }
    public void setShebei(List<ShebeiBean> shebei) { this.shebei = shebei; }
    public List<CailiaoBean> getCailiao() { return cailiao; }
    public void setCailiao(List<CailiaoBean> cailiao) { this.cailiao = cailiao; }

    /**
     * A job the project needs.
     */
    public static class JobBean {
        /**
         * Both values are strings; xuqiunum is not turned into a number here, so arithmetic on it
         * needs parsing and must cope with null.
         */
        private String title;
        private String xuqiunum;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getXuqiunum() { return xuqiunum; }
        public void setXuqiunum(String xuqiunum) { this.xuqiunum = xuqiunum; }
    }

    /**
     * Machinery the project needs.
     */
    public static class ShebeiBean {
        /**
         * Each machinery row keeps its own title, shuliang and danwei. danwei here is a separate
         * field from CailiaoBean's field of the same name.
         */
        private String title;
        private String shuliang;
        private String danwei;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getShuliang() { return shuliang; }
        public void setShuliang(String shuliang) { this.shuliang = shuliang; }
        public String getDanwei() { return danwei; }
        public void setDanwei(String danwei) { this.danwei = danwei; }
    }

    /**
     * Material the project needs.
     */
    public static class CailiaoBean {
        /**
         * Same shape as ShebeiBean, but the amount is held as xuqiuliang. Code that handles both
         * kinds of row must read the right getter for each.
         */
        private String title;
        private String xuqiuliang;
        private String danwei;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getXuqiuliang() { return xuqiuliang; }
        public void setXuqiuliang(String xuqiuliang) { this.xuqiuliang = xuqiuliang; }
        public String getDanwei() { return danwei; }
        public void setDanwei(String danwei) { this.danwei = danwei; }
    }
}
