package com.zalbero.qmwj.bean.adressbean;

import java.util.List;

/**
 * A city of the region tree with its districts (may be null).
 */
public class CityModel {
    private String id;
    private String title;
    private List<DistrictModel> child;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public List<DistrictModel> getChild() { return child; }
    public void setChild(List<DistrictModel> child) { this.child = child; }
}
