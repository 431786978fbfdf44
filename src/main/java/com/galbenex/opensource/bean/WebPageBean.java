/*
 * Serializable switch for an h5 page: an enabled flag and the url used when it is true. Nothing
 * here checks that url is set.
 */
package com.galbenex.opensource.bean;

import java.io.Serializable;

/**
 * h5 页面配置：enabled 为 true 时使用 url 的页面
 */
public class WebPageBean implements Serializable {
    private boolean enabled;
    private String url;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
