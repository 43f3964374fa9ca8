package com.zalbero.qmwj.bean;

/**
 * A key/value parameter row typed in by the user on the material forms.
 */
public class ParameterBean {
    private String key;
    private String value;

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
