/*
 * Holds one address record as plain strings with getter and setter pairs and no checks. Being
 * Serializable, it can be put into an Intent extra or a Bundle as a whole.
 */
package com.zalbero.qmwj.bean;

import java.io.Serializable;

/**
 * A shipping address (users_address). The region is kept as names and as ids;
 * the ids are sent back on save.
 */
public class AddressBean implements Serializable {
    private String id;
    private String name;
    private String mobile;
    private String province;
    private String city;
    private String area;
    /**
     * These ids pair with province, city and area. When a region is picked, both sets need
     * updating together, because the names are what the screen shows.
     */
    private String provinceId;
    private String cityId;
    private String areaId;
    private String address;
    /**
     * A string, not a boolean; this class does not check what values it takes.
     */
    private String isdefault;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getProvinceId() { return provinceId; }
    public void setProvinceId(String provinceId) { this.provinceId = provinceId; }
    public String getCityId() { return cityId; }
    public void setCityId(String cityId) { this.cityId = cityId; }
    public String getAreaId() { return areaId; }
    public void setAreaId(String areaId) { this.areaId = areaId; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getIsdefault() { return isdefault; }
    public void setIsdefault(String isdefault) { this.isdefault = isdefault; }
}
