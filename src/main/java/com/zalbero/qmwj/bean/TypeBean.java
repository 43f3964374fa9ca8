package com.zalbero.qmwj.bean;

import java.util.List;

/**
 * A class of the pickers and sort popups, with its sub-classes.
 */
public class TypeBean {
    private String id;
    private String title;
    private List<TypeBean> child;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public List<TypeBean> getChild() { return child; }
    public void setChild(List<TypeBean> child) { this.child = child; }
}
