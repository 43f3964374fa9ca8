package com.zalbero.qmwj.bean;

import java.util.List;

/**
 * A section of the release page: title, icon number and its buttons.
 */
public class ReleaseManagerBean {
    private String title;
    private String image;
    private List<ReleaseManagerButtonBean> buttons;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public List<ReleaseManagerButtonBean> getButtons() { return buttons; }
    public void setButtons(List<ReleaseManagerButtonBean> buttons) { this.buttons = buttons; }
}
