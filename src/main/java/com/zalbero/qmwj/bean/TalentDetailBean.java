/*
 * Holds one talent's details as plain strings and, for a group resume, a list of team member rows.
 * The nested TuanduiBean is static and keeps its own fields such as name, gangwei and region, so a
 * member's values are independent of the outer bean's. The outer bean stores the member list
 * exactly as it is handed in.
 */
package com.zalbero.qmwj.bean;

import java.util.List;

/**
 * Talent (resume) details with the team members of a group resume.
 */
public class TalentDetailBean {
    private String headimgurl;
    private String name;
    private String status;
    private String nianxian;
    /**
     * star and collectionnum are strings and are not parsed. Arithmetic or a rating display needs
     * a conversion that copes with null.
     */
    private String star;
    private String collectionnum;
    /**
     * Kept as an unchecked string, like the flags in the other beans.
     */
    private String iscollection;
    private String tel;
    private String gangwei;
    private String yuexin;
    private String jingli;
    private String http;
    /**
     * Null until set. Callers must handle both null and an empty list.
     */
    private List<TuanduiBean> tuandui;

    public String getHeadimgurl() { return headimgurl; }
    public void setHeadimgurl(String headimgurl) { this.headimgurl = headimgurl; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getNianxian() { return nianxian; }
    public void setNianxian(String nianxian) { this.nianxian = nianxian; }
    public String getStar() { return star; }
    public void setStar(String star) { this.star = star; }
    public String getCollectionnum() { return collectionnum; }
    public void setCollectionnum(String collectionnum) { this.collectionnum = collectionnum; }
    public String getIscollection() { return iscollection; }
    public void setIscollection(String iscollection) { this.iscollection = iscollection; }
    public String getTel() { return tel; }
    public void setTel(String tel) { this.tel = tel; }
    public String getGangwei() { return gangwei; }
    public void setGangwei(String gangwei) { this.gangwei = gangwei; }
    public String getYuexin() { return yuexin; }
    public void setYuexin(String yuexin) { this.yuexin = yuexin; }
    public String getJingli() { return jingli; }
    public void setJingli(String jingli) { this.jingli = jingli; }
    public String getHttp() { return http; }
    public void setHttp(String http) { this.http = http; }
    public List<TuanduiBean> getTuandui() { return tuandui; }
    /**
     * Stores the given list reference, so later changes the caller makes to that list show here
     * too.
     */
    public void setTuandui(List<TuanduiBean> tuandui) { this.tuandui = tuandui; }

    /**
     * A member of the team.
     */
    public static class TuanduiBean {
        private String headimgurl;
        private String name;
        private String nianxian;
        /**
         * A member's region is three names with no ids, unlike the name and id pairs in
         * ResumeListBean.
         */
        private String province;
        private String city;
        private String area;
        private String gangwei;

        public String getHeadimgurl() { return headimgurl; }
        public void setHeadimgurl(String headimgurl) { this.headimgurl = headimgurl; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getNianxian() { return nianxian; }
        public void setNianxian(String nianxian) { this.nianxian = nianxian; }
        public String getProvince() { return province; }
        public void setProvince(String province) { this.province = province; }
        public String getCity() { return city; }
        public void setCity(String city) { this.city = city; }
        public String getArea() { return area; }
        public void setArea(String area) { this.area = area; }
        public String getGangwei() { return gangwei; }
        public void setGangwei(String gangwei) { this.gangwei = gangwei; }
    }
}
