package com.zalbero.qmwj.bean;

/**
 * A button of the release page; type picks the screen it opens.
 */
public class ReleaseManagerButtonBean {
    private String type;
    private String btnName;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getBtnName() { return btnName; }
    public void setBtnName(String btnName) { this.btnName = btnName; }
}
