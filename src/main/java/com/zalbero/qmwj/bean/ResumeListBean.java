/*
 * Holds one resume row as plain strings with getters and setters. Most values come in pairs, a
 * value and a matching id, such as gangwei and gangweiid. Only isSelect has a default.
 */
package com.zalbero.qmwj.bean;

/**
 * A resume (talent) row: own resumes, talent lists and received resumes.
 */
public class ResumeListBean {
    private String id;
    private String name;
    /**
     * Each value and its id are set separately, and setting one does not touch the other. Code
     * that edits one of them must set both to keep them in step.
     */
    private String nianxian;
    private String nianxianid;
    private String gangwei;
    private String gangweiid;
    private String yuexin;
    private String yuexinid;
    private String headimgurl;
    /**
     * The region has three levels, each with a name and an id. Nothing here requires all three, so
     * a row may carry a province with a null city or area.
     */
    private String province;
    private String provinceid;
    private String city;
    private String cityid;
    private String area;
    private String areaid;
    /**
     * status, isonline and type are unchecked strings; nothing here limits them to particular
     * values.
     */
    private String status;
    private String jingli;
    private String isonline;
    private String type;
    /**
     * yid and ystatus are separate from id and status, so setting one pair leaves the other as it
     * was.
     */
    private String yid;
    private String ystatus;
    /**
     * Starts at "0", so a new row is unselected until setIsSelect changes it.
     */
    private String isSelect = "0";

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNianxian() { return nianxian; }
    public void setNianxian(String nianxian) { this.nianxian = nianxian; }
    public String getNianxianid() { return nianxianid; }
    public void setNianxianid(String nianxianid) { this.nianxianid = nianxianid; }
    public String getGangwei() { return gangwei; }
    public void setGangwei(String gangwei) { this.gangwei = gangwei; }
    public String getGangweiid() { return gangweiid; }
    public void setGangweiid(String gangweiid) { this.gangweiid = gangweiid; }
    public String getYuexin() { return yuexin; }
    public void setYuexin(String yuexin) { this.yuexin = yuexin; }
    public String getYuexinid() { return yuexinid; }
    public void setYuexinid(String yuexinid) { this.yuexinid = yuexinid; }
    public String getHeadimgurl() { return headimgurl; }
    public void setHeadimgurl(String headimgurl) { this.headimgurl = headimgurl; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getProvinceid() { return provinceid; }
    public void setProvinceid(String provinceid) { this.provinceid = provinceid; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getCityid() { return cityid; }
    public void setCityid(String cityid) { this.cityid = cityid; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getAreaid() { return areaid; }
    public void setAreaid(String areaid) { this.areaid = areaid; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getJingli() { return jingli; }
    public void setJingli(String jingli) { this.jingli = jingli; }
    public String getIsonline() { return isonline; }
    public void setIsonline(String isonline) { this.isonline = isonline; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getYid() { return yid; }
    public void setYid(String yid) { this.yid = yid; }
    public String getYstatus() { return ystatus; }
    public void setYstatus(String ystatus) { this.ystatus = ystatus; }

    /** Local list state, "1" selected and "0" not; the server does not send it. */
    public String getIsSelect() { return isSelect; }
    /**
     * Takes any string without a check. Readers compare it with "1" and "0".
     */
    public void setIsSelect(String isSelect) { this.isSelect = isSelect; }
}
