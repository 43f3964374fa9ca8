/*
 * Holds one home page item as eleven String fields with getters and setters and no logic; because
 * one class covers every item kind, any field that is never set stays null, Java's default.
 */
package com.zalbero.qmwj.bean;

/**
 * An item of the home page (index: topad, project, hot, company, shop).
 */
public class IndexBean {
    private String id;
    private String http;
    private String title;
    private String imgurl;
    /**
     * Held as text like every other field, so callers that add or compare values must parse it
     * first.
     */
    private String integral;
    /**
     * A String marker rather than an enum, so any value the source supplies is stored unchanged.
     */
    private String flag;
    private String type;
    private String city;
    private String addtime;
    private String companylogo;
    private String company;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getHttp() { return http; }
    public void setHttp(String http) { this.http = http; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImgurl() { return imgurl; }
    public void setImgurl(String imgurl) { this.imgurl = imgurl; }
    public String getIntegral() { return integral; }
    public void setIntegral(String integral) { this.integral = integral; }
    public String getFlag() { return flag; }
    public void setFlag(String flag) { this.flag = flag; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getAddtime() { return addtime; }
    public void setAddtime(String addtime) { this.addtime = addtime; }
    public String getCompanylogo() { return companylogo; }
    public void setCompanylogo(String companylogo) { this.companylogo = companylogo; }
    public String getCompany() { return company; }
    public void setCompany(String company) { this.company = company; }
}
