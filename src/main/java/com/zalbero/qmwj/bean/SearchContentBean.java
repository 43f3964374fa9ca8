package com.zalbero.qmwj.bean;

/**
 * A search word (hot searches and the saved recent ones).
 */
public class SearchContentBean {
    private String title;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
