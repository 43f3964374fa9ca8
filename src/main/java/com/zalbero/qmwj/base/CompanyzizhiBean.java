package com.zalbero.qmwj.base;

/**
 * A qualification certificate of the own company: its name and uploaded image path.
 */
public class CompanyzizhiBean {
    private String name;
    private String url;

    public CompanyzizhiBean() {
    }

    public CompanyzizhiBean(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
