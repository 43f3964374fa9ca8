/*
 * Holds the details of one company as plain fields with getters and setters, plus a list of
 * picture paths and a list of nested qualification entries. Every scalar value, counts and flags
 * included, is kept as a String, so screens that calculate with or compare these values must parse
 * or compare the text themselves.
 */
package com.zalbero.qmwj.bean;

import java.util.List;

/**
 * Company details (company_info data).
 */
public class CompanyDetailBean {
    private String company;
    /**
     * A count held as text; it is not parsed here, so a missing value stays null and non-numeric
     * text is stored as given.
     */
    private String collectionnum;
    /**
     * Exposed through a String getter rather than a boolean, so callers decide which text counts
     * as collected.
     */
    private String iscollection;
    private String companytype;
    private String companyaddtime;
    private String city;
    private String companyproject;
    private String star;
    private String tel;
    private String headimgurl;
    private String http;
    private String qyzlshenhe;
    /**
     * The getter hands back this same list object, not a copy, so changes a caller makes to it are
     * seen by every other holder of this bean.
     */
    private List<String> companyimglist;
    /**
     * Entries are the nested type declared below, not a top-level class of the same name.
     */
    private List<CompanyzizhiBean> companyzizhi;

    public String getCompany() { return company; }
    public void setCompany(String company) { this.company = company; }
    public String getCollectionnum() { return collectionnum; }
    public void setCollectionnum(String collectionnum) { this.collectionnum = collectionnum; }
    public String getIscollection() { return iscollection; }
    public void setIscollection(String iscollection) { this.iscollection = iscollection; }
    public String getCompanytype() { return companytype; }
    public void setCompanytype(String companytype) { this.companytype = companytype; }
    public String getCompanyaddtime() { return companyaddtime; }
    public void setCompanyaddtime(String companyaddtime) { this.companyaddtime = companyaddtime; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getCompanyproject() { return companyproject; }
    public void setCompanyproject(String companyproject) { this.companyproject = companyproject; }
    public String getStar() { return star; }
    public void setStar(String star) { this.star = star; }
    public String getTel() { return tel; }
    public void setTel(String tel) { this.tel = tel; }
    public String getHeadimgurl() { return headimgurl; }
    public void setHeadimgurl(String headimgurl) { this.headimgurl = headimgurl; }
    public String getHttp() { return http; }
    public void setHttp(String http) { this.http = http; }
    public String getQyzlshenhe() { return qyzlshenhe; }
    public void setQyzlshenhe(String qyzlshenhe) { this.qyzlshenhe = qyzlshenhe; }
    public List<String> getCompanyimglist() { return companyimglist; }
    public void setCompanyimglist(List<String> companyimglist) { this.companyimglist = companyimglist; }
    public List<CompanyzizhiBean> getCompanyzizhi() { return companyzizhi; }
    public void setCompanyzizhi(List<CompanyzizhiBean> companyzizhi) { this.companyzizhi = companyzizhi; }

    /**
     * A qualification certificate: its name and image path.
     */
    public static class CompanyzizhiBean {
        /**
         * Both fields stay null until set; nothing here checks that the url is present.
         */
        private String name;
        private String url;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }
}
