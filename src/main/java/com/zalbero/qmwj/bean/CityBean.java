/*
 * Plain holder of a city's id, parent id and title, all kept as strings with getter and setter
 * pairs and no validation.
 */
package com.zalbero.qmwj.bean;

/**
 * A city of the city picker (hotlist / list).
 */
public class CityBean {
    private String id;
    private String parentid;
    private String title;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getParentid() { return parentid; }
    public void setParentid(String parentid) { this.parentid = parentid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
