/*
 * Serializable settings for an icon entry: an enable flag, a title, a tips text and the url it
 * opens. The strings stay null until set, and enable defaults to false.
 */
package com.galbenex.opensource.bean;

import java.io.Serializable;

/**
 * 【寻宝】图标
 */
public class TreasureHuntIconInfo implements Serializable {
    private boolean enable;
    private String title;
    private String tips;
    private String url;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
