/*
 * Holds one notice or message as a flat set of twenty-four String fields with plain getters and
 * setters. One class covers every message kind, so any field that is never set stays null, and
 * readers should check the fields they use before showing them.
 */
package com.zalbero.qmwj.bean;

/**
 * A notice or message row; each message list reads its own subset of the fields.
 */
public class NoticeBean {
    private String pid;
    private String flag;
    private String type;
    /**
     * type and s_type are two separate String fields; nothing here links one to the other or
     * limits their values.
     */
    private String s_type;
    private String title;
    /**
     * Named className, but it is only a String field; it does not name or load any Java class.
     */
    private String className;
    private String description;
    private String http;
    private String addtime;
    /**
     * addtime and endtime are both plain text; nothing here parses them or checks that one comes
     * before the other.
     */
    private String endtime;
    private String gongchengxuqiu;
    private String province;
    private String city;
    private String price;
    private String danwei;
    /**
     * gongsi and company are two distinct fields; setting one does not fill the other.
     */
    private String gongsi;
    /**
     * A picture path held as a String; no loading or checking happens in this class.
     */
    private String avatar;
    private String name;
    /**
     * Another id held as text next to pid; the two are independent fields.
     */
    private String jianlipid;
    private String congye;
    private String gangwei;
    private String zhiwei;
    /**
     * Held as text, so it is not parsed or compared as a number here.
     */
    private String yuexin;
    private String company;

    public String getPid() { return pid; }
    public void setPid(String pid) { this.pid = pid; }
    public String getFlag() { return flag; }
    public void setFlag(String flag) { this.flag = flag; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getS_type() { return s_type; }
    public void setS_type(String s_type) { this.s_type = s_type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getClassName() { return className; }
    public void setClassName(String className) { this.className = className; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getHttp() { return http; }
    public void setHttp(String http) { this.http = http; }
    public String getAddtime() { return addtime; }
    public void setAddtime(String addtime) { this.addtime = addtime; }
    public String getEndtime() { return endtime; }
    public void setEndtime(String endtime) { this.endtime = endtime; }
    public String getGongchengxuqiu() { return gongchengxuqiu; }
    public void setGongchengxuqiu(String gongchengxuqiu) { this.gongchengxuqiu = gongchengxuqiu; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getDanwei() { return danwei; }
    public void setDanwei(String danwei) { this.danwei = danwei; }
    public String getGongsi() { return gongsi; }
    public void setGongsi(String gongsi) { this.gongsi = gongsi; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getJianlipid() { return jianlipid; }
    public void setJianlipid(String jianlipid) { this.jianlipid = jianlipid; }
    public String getCongye() { return congye; }
    public void setCongye(String congye) { this.congye = congye; }
    public String getGangwei() { return gangwei; }
    public void setGangwei(String gangwei) { this.gangwei = gangwei; }
    public String getZhiwei() { return zhiwei; }
    public void setZhiwei(String zhiwei) { this.zhiwei = zhiwei; }
    public String getYuexin() { return yuexin; }
    public void setYuexin(String yuexin) { this.yuexin = yuexin; }
    public String getCompany() { return company; }
    public void setCompany(String company) { this.company = company; }
}
