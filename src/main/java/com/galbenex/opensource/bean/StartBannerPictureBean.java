/*
 * Holds two image lists for app start-up: splash images and home-page tab icons. Each list is
 * returned as stored, so a caller must check for null and for an empty list before picking an
 * entry.
 */
package com.galbenex.opensource.bean;

import java.util.List;

public class StartBannerPictureBean {
    /**
     * 启动页图片
     */
    private List<SplashImageBean> images;
    /**
     * 首页底部的导航图
     */
    private List<MainTabIconBean> tabIcons;

    public List<SplashImageBean> getImages() {
        return images;
    }

    public void setImages(List<SplashImageBean> images) {
        this.images = images;
    }

    public List<MainTabIconBean> getTabIcons() {
        return tabIcons;
    }

    public void setTabIcons(List<MainTabIconBean> tabIcons) {
        this.tabIcons = tabIcons;
    }
}
