/*
 * Holds the details of one machinery item as plain fields with getters and setters and no logic.
 * Apart from the picture list, every field is a String, so price, quantity and count values must
 * be parsed by whoever calculates with them, and any field never set stays null.
 */
package com.zalbero.qmwj.bean;

import java.util.List;

/**
 * Machinery details (shebei_info data).
 */
public class MachineDetailBean {
    private String title;
    private String classid;
    private String xinghao;
    /**
     * Kept as text, separate from danwei; nothing here joins the two or checks the format.
     */
    private String price;
    private String shuliang;
    private String company;
    private String danwei;
    /**
     * Province, city and area are three separate strings; nothing here joins them into one place
     * name.
     */
    private String province;
    private String city;
    private String area;
    private String type;
    /**
     * A count stored as text, so any change to it needs a parse, the arithmetic and a write back
     * through the setter.
     */
    private String collectionnum;
    /**
     * The getter returns this list itself, not a copy, so a caller that edits it changes this
     * bean's pictures.
     */
    private List<String> imgurllist;
    private String headimgurl;
    private String tel;
    private String iscollection;
    /**
     * Stored as the given text; this class defines no set of allowed values.
     */
    private String audit;
    private String http;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getClassid() { return classid; }
    public void setClassid(String classid) { this.classid = classid; }
    public String getXinghao() { return xinghao; }
    public void setXinghao(String xinghao) { this.xinghao = xinghao; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getShuliang() { return shuliang; }
    public void setShuliang(String shuliang) { this.shuliang = shuliang; }
    public String getCompany() { return company; }
    public void setCompany(String company) { this.company = company; }
    public String getDanwei() { return danwei; }
    public void setDanwei(String danwei) { this.danwei = danwei; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getCollectionnum() { return collectionnum; }
    public void setCollectionnum(String collectionnum) { this.collectionnum = collectionnum; }
    public List<String> getImgurllist() { return imgurllist; }
    public void setImgurllist(List<String> imgurllist) { this.imgurllist = imgurllist; }
    public String getHeadimgurl() { return headimgurl; }
    public void setHeadimgurl(String headimgurl) { this.headimgurl = headimgurl; }
    public String getTel() { return tel; }
    public void setTel(String tel) { this.tel = tel; }
    public String getIscollection() { return iscollection; }
    public void setIscollection(String iscollection) { this.iscollection = iscollection; }
    public String getAudit() { return audit; }
    public void setAudit(String audit) { this.audit = audit; }
    public String getHttp() { return http; }
    public void setHttp(String http) { this.http = http; }
}
