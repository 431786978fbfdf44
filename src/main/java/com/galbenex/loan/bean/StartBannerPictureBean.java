/*
 * Groups two lists, splash images and main-tab icons. Each list is kept and handed back as the
 * same reference it was set with, and is null until set.
 */
package com.galbenex.loan.bean;

import java.util.List;

/**
 * 闪屏 广告图片
 */
public class StartBannerPictureBean {
    private List<SplashImageBean> images;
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
