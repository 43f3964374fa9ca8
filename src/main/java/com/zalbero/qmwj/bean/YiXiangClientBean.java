package com.zalbero.qmwj.bean;

/**
 * An interested customer (yixiang list).
 */
public class YiXiangClientBean {
    private String yid;
    private String name;
    private String mobile;
    private String logo;
    private String time;
    private boolean isSelect;

    public String getYid() { return yid; }
    public void setYid(String yid) { this.yid = yid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }

    /** Local selection state of the list row; the server does not send it. */
    public boolean isSelect() { return isSelect; }
    public void setSelect(boolean select) { isSelect = select; }
}
