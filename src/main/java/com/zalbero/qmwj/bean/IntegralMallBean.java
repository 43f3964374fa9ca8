/*
 * Holds one integral mall goods item with its picture list; both this class and its nested picture
 * type implement Serializable, so the item and its pictures can be serialized together, provided
 * the list object is serializable too.
 */
package com.zalbero.qmwj.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A goods item of the integral mall; passed between screens as the "bean" extra.
 */
public class IntegralMallBean implements Serializable {
    private String id;
    private String title;
    /**
     * The price in points is kept as a String; it is neither parsed nor range-checked here.
     */
    private String integral;
    private String content;
    private String imgurl;
    private List<ImgurllistBean> imgurllist;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getIntegral() { return integral; }
    public void setIntegral(String integral) { this.integral = integral; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getImgurl() { return imgurl; }
    public void setImgurl(String imgurl) { this.imgurl = imgurl; }
    public List<ImgurllistBean> getImgurllist() { return imgurllist; }
    public void setImgurllist(List<ImgurllistBean> imgurllist) { this.imgurllist = imgurllist; }

    /**
     * One picture of the goods.
     */
    public static class ImgurllistBean implements Serializable {
        /**
         * Neither class declares a serialVersionUID, so the default one is computed from the class
         * layout and changes when the fields change.
         */
        private String url;

        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }
}
