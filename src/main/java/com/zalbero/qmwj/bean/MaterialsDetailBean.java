/*
 * Holds the details of one material as plain fields with getters and setters and no logic,
 * including a list of KeyAndValueBean specification lines and a list of picture paths. Every other
 * field is a String, so numbers such as price, xuqiuliang and collectionnum stay text until a
 * caller parses them.
 */
package com.zalbero.qmwj.bean;

import java.util.List;

/**
 * Material details (cailiao_info data).
 */
public class MaterialsDetailBean {
    private String title;
    private String price;
    private String iscollection;
    /**
     * Each entry is a KeyAndValueBean; the list keeps the order it was set in, and the getter
     * hands back that same list.
     */
    private List<KeyAndValueBean> guige;
    private String tel;
    private String classid;
    private String company;
    /**
     * Province, city and area are stored separately; nothing here combines them.
     */
    private String province;
    private String city;
    private String area;
    private String danwei;
    private String xuqiuliang;
    /**
     * A count held as text; nothing here keeps it in step with iscollection.
     */
    private String collectionnum;
    private String type;
    /**
     * Null until set, so callers that show pictures should check for null before iterating.
     */
    private List<String> imgurllist;
    private String headimgurl;
    /**
     * Stored as the given text; the class defines no set of allowed values.
     */
    private String audit;
    /**
     * Kept as a plain String; no scheme or format check happens here.
     */
    private String http;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getIscollection() { return iscollection; }
    public void setIscollection(String iscollection) { this.iscollection = iscollection; }
    public List<KeyAndValueBean> getGuige() { return guige; }
    public void setGuige(List<KeyAndValueBean> guige) { this.guige = guige; }
    public String getTel() { return tel; }
    public void setTel(String tel) { this.tel = tel; }
    public String getClassid() { return classid; }
    public void setClassid(String classid) { this.classid = classid; }
    public String getCompany() { return company; }
    public void setCompany(String company) { this.company = company; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getDanwei() { return danwei; }
    public void setDanwei(String danwei) { this.danwei = danwei; }
    public String getXuqiuliang() { return xuqiuliang; }
    public void setXuqiuliang(String xuqiuliang) { this.xuqiuliang = xuqiuliang; }
    public String getCollectionnum() { return collectionnum; }
    public void setCollectionnum(String collectionnum) { this.collectionnum = collectionnum; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public List<String> getImgurllist() { return imgurllist; }
    public void setImgurllist(List<String> imgurllist) { this.imgurllist = imgurllist; }
    public String getHeadimgurl() { return headimgurl; }
    public void setHeadimgurl(String headimgurl) { this.headimgurl = headimgurl; }
    public String getAudit() { return audit; }
    public void setAudit(String audit) { this.audit = audit; }
    public String getHttp() { return http; }
    public void setHttp(String http) { this.http = http; }
}
