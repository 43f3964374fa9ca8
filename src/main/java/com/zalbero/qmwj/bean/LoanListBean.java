/*
 * Holds one project that a loan can be applied for as six String fields with plain getters and
 * setters and no logic of its own.
 */
package com.zalbero.qmwj.bean;

/**
 * A project that a loan can be applied for.
 */
public class LoanListBean {
    private String id;
    private String title;
    /**
     * The end time stays text; it is neither parsed nor compared here, so any sorting or expiry
     * check must parse it.
     */
    private String endtime;
    private String gongchengxuqiu;
    private String classid;
    private String imgurl;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getEndtime() { return endtime; }
    public void setEndtime(String endtime) { this.endtime = endtime; }
    public String getGongchengxuqiu() { return gongchengxuqiu; }
    public void setGongchengxuqiu(String gongchengxuqiu) { this.gongchengxuqiu = gongchengxuqiu; }
    public String getClassid() { return classid; }
    public void setClassid(String classid) { this.classid = classid; }
    public String getImgurl() { return imgurl; }
    public void setImgurl(String imgurl) { this.imgurl = imgurl; }
}
