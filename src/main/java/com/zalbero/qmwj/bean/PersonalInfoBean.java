/*
 * Holds the user's profile together with approval states and company registration data as plain
 * fields with getters and setters and no logic. Apart from the two lists, every field is a String,
 * so the integral balance and the approval states stay text until a caller parses or compares
 * them, and any field never set stays null.
 */
package com.zalbero.qmwj.bean;

import com.zalbero.qmwj.base.CompanyzizhiBean;
import java.util.List;

/**
 * The user's profile with the approval and company data (userInfo data).
 */
public class PersonalInfoBean {
    private String name;
    /**
     * The balance is kept as text; any arithmetic needs a parse, and this class does not check the
     * value.
     */
    private String integral;
    private String authentication;
    /**
     * authentication and cauthentication are two separate states held as text; this class does not
     * tie them to each other or to qyzlshenhe.
     */
    private String cauthentication;
    private String qyzlshenhe;
    private String cardnum;
    /**
     * The two card pictures are separate numbered fields, not a list; each setter writes only its
     * own field.
     */
    private String cardnumimgurl1;
    private String cardnumimgurl2;
    private String company;
    private String yyzhhm;
    private String companyaddress;
    /**
     * Province, city and area of the company are kept apart as text, next to companyaddress.
     */
    private String companyprovince;
    private String companycity;
    private String companyarea;
    private String companyimgurl;
    /**
     * Like the card pictures above, the two farencard pictures are separate fields.
     */
    private String farencardimgurl1;
    private String farencardimgurl2;
    private String companyproject;
    private String companytype;
    /**
     * companytype and companytypeid are set independently; keeping them matching is up to the
     * caller.
     */
    private String companytypeid;
    private String companyaddtime;
    /**
     * The getter returns this same list, so changes a caller makes to it show in this profile.
     */
    private List<CompanyzizhiBean> companyzizhi;
    private List<String> companyimglist;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIntegral() { return integral; }
    public void setIntegral(String integral) { this.integral = integral; }
    public String getAuthentication() { return authentication; }
    public void setAuthentication(String authentication) { this.authentication = authentication; }
    public String getCauthentication() { return cauthentication; }
    public void setCauthentication(String cauthentication) { this.cauthentication = cauthentication; }
    public String getQyzlshenhe() { return qyzlshenhe; }
    public void setQyzlshenhe(String qyzlshenhe) { this.qyzlshenhe = qyzlshenhe; }
    public String getCardnum() { return cardnum; }
    public void setCardnum(String cardnum) { this.cardnum = cardnum; }
    public String getCardnumimgurl1() { return cardnumimgurl1; }
    public void setCardnumimgurl1(String cardnumimgurl1) { this.cardnumimgurl1 = cardnumimgurl1; }
    public String getCardnumimgurl2() { return cardnumimgurl2; }
    public void setCardnumimgurl2(String cardnumimgurl2) { this.cardnumimgurl2 = cardnumimgurl2; }
    public String getCompany() { return company; }
    public void setCompany(String company) { this.company = company; }
    public String getYyzhhm() { return yyzhhm; }
    public void setYyzhhm(String yyzhhm) { this.yyzhhm = yyzhhm; }
    public String getCompanyaddress() { return companyaddress; }
    public void setCompanyaddress(String companyaddress) { this.companyaddress = companyaddress; }
    public String getCompanyprovince() { return companyprovince; }
    public void setCompanyprovince(String companyprovince) { this.companyprovince = companyprovince; }
    public String getCompanycity() { return companycity; }
    public void setCompanycity(String companycity) { this.companycity = companycity; }
    public String getCompanyarea() { return companyarea; }
    public void setCompanyarea(String companyarea) { this.companyarea = companyarea; }
    public String getCompanyimgurl() { return companyimgurl; }
    public void setCompanyimgurl(String companyimgurl) { this.companyimgurl = companyimgurl; }
    public String getFarencardimgurl1() { return farencardimgurl1; }
    public void setFarencardimgurl1(String farencardimgurl1) { this.farencardimgurl1 = farencardimgurl1; }
    public String getFarencardimgurl2() { return farencardimgurl2; }
    public void setFarencardimgurl2(String farencardimgurl2) { this.farencardimgurl2 = farencardimgurl2; }
    public String getCompanyproject() { return companyproject; }
    public void setCompanyproject(String companyproject) { this.companyproject = companyproject; }
    public String getCompanytype() { return companytype; }
    public void setCompanytype(String companytype) { this.companytype = companytype; }
    public String getCompanytypeid() { return companytypeid; }
    public void setCompanytypeid(String companytypeid) { this.companytypeid = companytypeid; }
    public String getCompanyaddtime() { return companyaddtime; }
    public void setCompanyaddtime(String companyaddtime) { this.companyaddtime = companyaddtime; }
    public List<CompanyzizhiBean> getCompanyzizhi() { return companyzizhi; }
    public void setCompanyzizhi(List<CompanyzizhiBean> companyzizhi) { this.companyzizhi = companyzizhi; }
    public List<String> getCompanyimglist() { return companyimglist; }
    public void setCompanyimglist(List<String> companyimglist) { this.companyimglist = companyimglist; }
}
