package com.zalbero.qmwj.bean;

/**
 * A machinery or material row (shebei / cailiao lists and the home page).
 */
public class HomeCommonBean {
    private String id;
    private String classid;
    private String title;
    private String type;
    private String city;
    private String addtime;
    private String price;
    private String danwei;
    private String flag;
    private String isSelect = "0";
    private boolean isSelected;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getClassid() { return classid; }
    public void setClassid(String classid) { this.classid = classid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getAddtime() { return addtime; }
    public void setAddtime(String addtime) { this.addtime = addtime; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getDanwei() { return danwei; }
    public void setDanwei(String danwei) { this.danwei = danwei; }
    public String getFlag() { return flag; }
    public void setFlag(String flag) { this.flag = flag; }

    /** Local list state, "1" selected and "0" not; the server does not send it. */
    public String getIsSelect() { return isSelect; }
    public void setIsSelect(String isSelect) { this.isSelect = isSelect; }

    /** Local selection state; the server does not send it. */
    public boolean isSelected() { return isSelected; }
}
