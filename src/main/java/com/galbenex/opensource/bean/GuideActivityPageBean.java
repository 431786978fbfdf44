/*
 * Serializable data for a guide page: a button text and the url to open. Both are plain strings
 * kept as given.
 */
package com.galbenex.opensource.bean;

import java.io.Serializable;

/**
 * 新手引导活动页
 */
public class GuideActivityPageBean implements Serializable {
    private String buttonText;
    private String url;

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
