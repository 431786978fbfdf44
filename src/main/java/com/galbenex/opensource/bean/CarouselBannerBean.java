/*
 * Serializable carousel entry made of a title, an image link and the ActivityActionBean run when
 * the banner is used. Nothing is validated, and unset fields stay null.
 */
package com.galbenex.opensource.bean;

import java.io.Serializable;

/**
 * 轮播图
 */
public class CarouselBannerBean implements Serializable {
    private String title;
    private String picLink;
    private ActivityActionBean action;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicLink() {
        return picLink;
    }

    public void setPicLink(String picLink) {
        this.picLink = picLink;
    }

    public ActivityActionBean getAction() {
        return action;
    }

    public void setAction(ActivityActionBean action) {
        this.action = action;
    }
}
