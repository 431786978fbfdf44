/*
 * Serializable holder for one html form string, which is stored and returned unchanged.
 */
package com.galbenex.opensource.bean;

import java.io.Serializable;

/**
 * 存管页面（html 表单）
 */
public class SimpleWebBean implements Serializable {
    private String html;

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }
}
