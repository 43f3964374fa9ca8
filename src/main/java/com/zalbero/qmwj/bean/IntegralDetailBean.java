/*
 * Holds one exchange history row as three String fields, title, addtime and imgurl, read and
 * written through plain getters and setters.
 */
package com.zalbero.qmwj.bean;

/**
 * A row of the integral exchange history.
 */
public class IntegralDetailBean {
    private String title;
    private String addtime;
    private String imgurl;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getAddtime() { return addtime; }
    public void setAddtime(String addtime) { this.addtime = addtime; }
    public String getImgurl() { return imgurl; }
    public void setImgurl(String imgurl) { this.imgurl = imgurl; }
}
