/*
 * Serializable splash image entry holding the picture link to show and a link url. Both are
 * strings stored as given.
 */
package com.galbenex.opensource.bean;

import java.io.Serializable;

/**
 * 启动页图片
 */
public class SplashImageBean implements Serializable {
    private String picLink;
    private String linkUrl;

    public String getPicLink() {
        return picLink;
    }

    public void setPicLink(String picLink) {
        this.picLink = picLink;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
