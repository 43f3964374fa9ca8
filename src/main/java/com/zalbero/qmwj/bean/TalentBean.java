/*
 * Plain data holder with five string fields (id, title, yuexin, congye, isonline) and a selection
 * flag, each read and written only through its own getter and setter.
 */
package com.zalbero.qmwj.bean;

public class TalentBean {
    private String id;
    private String title;
    private String yuexin;
    private String congye;
    private String isonline;
    /**
     * A primitive that starts as false and is never null, unlike the string fields, which stay
     * null until set.
     */
    private boolean isSelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getYuexin() {
        return yuexin;
    }

    public void setYuexin(String yuexin) {
        this.yuexin = yuexin;
    }

    public String getCongye() {
        return congye;
    }

    public void setCongye(String congye) {
        this.congye = congye;
    }

    public String getIsonline() {
        return isonline;
    }

    public void setIsonline(String isonline) {
        this.isonline = isonline;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


}
