/*
 * Leaf of the region tree: an id and a title, both strings, with no child list.
 */
package com.zalbero.qmwj.bean.adressbean;

/**
 * A district of the region tree.
 */
public class DistrictModel {
    private String id;
    private String title;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
