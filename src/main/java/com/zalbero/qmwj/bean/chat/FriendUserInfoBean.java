package com.zalbero.qmwj.bean.chat;

/**
 * Profile of a chat partner: phone (the chat user name), avatar and name.
 */
public class FriendUserInfoBean {
    private String mobile;
    private String headimgurl;
    private String name;

    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getHeadimgurl() { return headimgurl; }
    public void setHeadimgurl(String headimgurl) { this.headimgurl = headimgurl; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
