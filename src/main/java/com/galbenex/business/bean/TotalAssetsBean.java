/*
 * Wraps a single UserAssetsInfoBean, stored and returned as the same reference, null until set.
 */
package com.galbenex.business.bean;

public class TotalAssetsBean {


    private UserAssetsInfoBean userAssetsInfoBean;

    public UserAssetsInfoBean getUserAssetsInfoBean() {
        return userAssetsInfoBean;
    }

    public void setUserAssetsInfoBean(UserAssetsInfoBean userAssetsInfoBean) {
        this.userAssetsInfoBean = userAssetsInfoBean;
    }
}
