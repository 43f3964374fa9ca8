package com.zalbero.qmwj.bean;

/**
 * A company row of the company lists.
 */
public class CompanyBean {
    private String id;
    private String company;
    private String companytype;
    private String city;
    private String companylogo;
    private boolean isSelect;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCompany() { return company; }
    public void setCompany(String company) { this.company = company; }
    public String getCompanytype() { return companytype; }
    public void setCompanytype(String companytype) { this.companytype = companytype; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getCompanylogo() { return companylogo; }
    public void setCompanylogo(String companylogo) { this.companylogo = companylogo; }

    /** Local selection state of the list row; the server does not send it. */
    public boolean isSelect() { return isSelect; }
    public void setSelect(boolean select) { isSelect = select; }
}
