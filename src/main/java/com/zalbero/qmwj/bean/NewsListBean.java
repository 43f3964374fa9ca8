/*
 * Holds one news row as four String fields, http, imgurl, title and addtime, with plain getters
 * and setters; the time is not parsed here.
 */
package com.zalbero.qmwj.bean;

/**
 * An industry news row.
 */
public class NewsListBean {
    private String http;
    private String imgurl;
    private String title;
    private String addtime;

    public String getHttp() { return http; }
    public void setHttp(String http) { this.http = http; }
    public String getImgurl() { return imgurl; }
    public void setImgurl(String imgurl) { this.imgurl = imgurl; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getAddtime() { return addtime; }
    public void setAddtime(String addtime) { this.addtime = addtime; }
}
