/*
 * Top level of the region tree, from ProvinceModel to CityModel to DistrictModel. Each level keeps
 * its id, its title and its list of children.
 */
package com.zalbero.qmwj.bean.adressbean;

import java.util.List;

/**
 * A province of the region tree with its cities.
 */
public class ProvinceModel {
    private String id;
    private String title;
    /**
     * Null until set, so a walk down the tree must check it before looping.
     */
    private List<CityModel> child;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public List<CityModel> getChild() { return child; }
    public void setChild(List<CityModel> child) { this.child = child; }
}
