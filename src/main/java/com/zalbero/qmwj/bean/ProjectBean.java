/*
 * Holds one project row as plain strings with getters and setters. Only isSelect has a default;
 * every other field stays null until it is set.
 */
package com.zalbero.qmwj.bean;

/**
 * A project row of the project lists.
 */
public class ProjectBean {
    private String id;
    private String title;
    private String classid;
    private String gongchengxuqiu;
    private String endtime;
    /**
     * Starts at "0", so a newly built row reads as unselected. Because it is a String, callers
     * must compare it with equals, not ==.
     */
    private String isSelect = "0";

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getClassid() { return classid; }
    public void setClassid(String classid) { this.classid = classid; }
    public String getGongchengxuqiu() { return gongchengxuqiu; }
    public void setGongchengxuqiu(String gongchengxuqiu) { this.gongchengxuqiu = gongchengxuqiu; }
    public String getEndtime() { return endtime; }
    public void setEndtime(String endtime) { this.endtime = endtime; }

    /** Local list state, "1" selected and "0" not; the server does not send it. */
    public String getIsSelect() { return isSelect; }
    /**
     * Accepts any string without a check. Only "1" and "0" mean anything to code that reads this
     * field.
     */
    public void setIsSelect(String isSelect) { this.isSelect = isSelect; }
}
