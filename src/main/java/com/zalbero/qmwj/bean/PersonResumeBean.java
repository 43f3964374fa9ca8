/*
 * Holds one job post as String fields with plain getters and setters. Most shown values come in
 * pairs, such as yuexin and yuexinid or city and cityid, a value beside a matching id field, and
 * the setters keep each pair only as consistent as the caller makes it. Two further fields hold
 * selection state with fixed starting values.
 */
package com.zalbero.qmwj.bean;

/**
 * A job post (recruitment) of a company: list row and details.
 */
public class PersonResumeBean {
    private String id;
    private String title;
    /**
     * Paired with title; each setter writes only its own field, so changing one never updates the
     * other.
     */
    private String titleid;
    private String yuexin;
    private String yuexinid;
    private String congye;
    private String congyeid;
    private String addtime;
    private String company;
    private String companylogo;
    private String xuqiu;
    /**
     * xuqiu and xuqiunum are stored separately as text; the number is not parsed here.
     */
    private String xuqiunum;
    private String address;
    private String province;
    /**
     * Province, city and area each come with an id field; to keep them matching, a caller changing
     * a place must set both members of each pair.
     */
    private String provinceid;
    private String city;
    private String cityid;
    private String area;
    private String areaid;
    /**
     * projectid and projectidid are distinct fields with independent setters.
     */
    private String projectid;
    private String projectidid;
    /**
     * Stored as text rather than a boolean, so callers compare it as a string.
     */
    private String iscollection;
    private String tel;
    private String headimgurl;
    /**
     * Held as text like the other ids; nothing here checks it.
     */
    private String userid;
    /**
     * Starts as "0" for every new instance, so a fresh row counts as not selected before any
     * setter runs.
     */
    private String isSelect = "0";
    /**
     * Starts false, Java's default for a boolean field.
     */
    private boolean isSelected;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTitleid() { return titleid; }
    public void setTitleid(String titleid) { this.titleid = titleid; }
    public String getYuexin() { return yuexin; }
    public void setYuexin(String yuexin) { this.yuexin = yuexin; }
    public String getYuexinid() { return yuexinid; }
    public void setYuexinid(String yuexinid) { this.yuexinid = yuexinid; }
    public String getCongye() { return congye; }
    public void setCongye(String congye) { this.congye = congye; }
    public String getCongyeid() { return congyeid; }
    public void setCongyeid(String congyeid) { this.congyeid = congyeid; }
    public String getAddtime() { return addtime; }
    public void setAddtime(String addtime) { this.addtime = addtime; }
    public String getCompany() { return company; }
    public void setCompany(String company) { this.company = company; }
    public String getCompanylogo() { return companylogo; }
    public void setCompanylogo(String companylogo) { this.companylogo = companylogo; }
    public String getXuqiu() { return xuqiu; }
    public void setXuqiu(String xuqiu) { this.xuqiu = xuqiu; }
    public String getXuqiunum() { return xuqiunum; }
    public void setXuqiunum(String xuqiunum) { this.xuqiunum = xuqiunum; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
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
    public String getProjectid() { return projectid; }
    public void setProjectid(String projectid) { this.projectid = projectid; }
    public String getProjectidid() { return projectidid; }
    public void setProjectidid(String projectidid) { this.projectidid = projectidid; }
    public String getIscollection() { return iscollection; }
    public void setIscollection(String iscollection) { this.iscollection = iscollection; }
    public String getTel() { return tel; }
    public void setTel(String tel) { this.tel = tel; }
    public String getHeadimgurl() { return headimgurl; }
    public void setHeadimgurl(String headimgurl) { this.headimgurl = headimgurl; }
    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }

    /** Local list state, "1" selected and "0" not; the server does not send it. */
    public String getIsSelect() { return isSelect; }
    /**
     * Stores the value as given; the class does not limit it to "0" or "1".
     */
    public void setIsSelect(String isSelect) { this.isSelect = isSelect; }

    /** Local selection state; the server does not send it. */
    public boolean isSelected() { return isSelected; }
}
