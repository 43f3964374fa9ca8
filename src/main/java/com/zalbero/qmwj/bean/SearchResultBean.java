/*
 * One class carries the fields of every kind of search hit, and t says which kind a row is.
 * Through MultiItemEntity, a multi-type list adapter reads getItemType to choose the row layout,
 * so t must be set before the row is shown. Every other value is a plain string with a getter and
 * setter.
 */
package com.zalbero.qmwj.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A search hit. t is its kind and row layout: 1 talent, 2 machinery, 3 material,
 * 4 project, 6 job post, 7 company.
 */
public class SearchResultBean implements MultiItemEntity {
    /**
     * Defaults to 0 when never set, which matches none of the listed kinds.
     */
    private int t;
    private String id;
    private String name;
    private String nianxian;
    private String province;
    private String city;
    private String area;
    private String gangwei;
    private String type;
    private String headimgurl;
    private String classid;
    private String title;
    /**
     * addtime and price are kept as strings. Nothing here parses them as a time or an amount.
     */
    private String addtime;
    private String price;
    private String danwei;
    private String gongchengxuqiu;
    private String endtime;
    private String yuexin;
    private String congye;
    private String company;
    private String companylogo;
    private String companytype;
    /**
     * A primitive boolean, so it starts false for every new hit.
     */
    private boolean isSelected;

    public int getT() { return t; }
    /**
     * Changing t after the row is shown changes the layout the adapter picks for it the next time
     * the row is bound.
     */
    public void setT(int t) { this.t = t; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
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
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getHeadimgurl() { return headimgurl; }
    public void setHeadimgurl(String headimgurl) { this.headimgurl = headimgurl; }
    public String getClassid() { return classid; }
    public void setClassid(String classid) { this.classid = classid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getAddtime() { return addtime; }
    public void setAddtime(String addtime) { this.addtime = addtime; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getDanwei() { return danwei; }
    public void setDanwei(String danwei) { this.danwei = danwei; }
    public String getGongchengxuqiu() { return gongchengxuqiu; }
    public void setGongchengxuqiu(String gongchengxuqiu) { this.gongchengxuqiu = gongchengxuqiu; }
    public String getEndtime() { return endtime; }
    public void setEndtime(String endtime) { this.endtime = endtime; }
    public String getYuexin() { return yuexin; }
    public void setYuexin(String yuexin) { this.yuexin = yuexin; }
    public String getCongye() { return congye; }
    public void setCongye(String congye) { this.congye = congye; }
    public String getCompany() { return company; }
    public void setCompany(String company) { this.company = company; }
    public String getCompanylogo() { return companylogo; }
    public void setCompanylogo(String companylogo) { this.companylogo = companylogo; }
    public String getCompanytype() { return companytype; }
    public void setCompanytype(String companytype) { this.companytype = companytype; }

    /** Local selection state; the server does not send it. */
    public boolean isSelected() { return isSelected; }

    /**
     * Returns t unchanged. A hit with t = 4 is laid out as a project row, and one never given a t
     * reports 0.
     */
    @Override
    public int getItemType() {
        return t;
    }
}
