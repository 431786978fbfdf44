/*
 * Carries the smart-selection listing as two lists, carousel banners and products. The accessors
 * store and return each list by reference, and each stays null until set.
 */
package com.galbenex.business.bean;

import com.galbenex.opensource.bean.CarouselBannerBean;
import java.util.List;

/**
 * product/listSmart 的数据：轮播图和智选产品列表
 */
public class InvestmentSmartBean {
    private List<CarouselBannerBean> banners;
    private List<ProductBean> list;

    public List<CarouselBannerBean> getBanners() {
        return banners;
    }

    public void setBanners(List<CarouselBannerBean> banners) {
        this.banners = banners;
    }

    public List<ProductBean> getList() {
        return list;
    }

    public void setList(List<ProductBean> list) {
        this.list = list;
    }
}
