/*
 * Holds the three lists that make up the normal product listing: carousel banners, products and
 * product groups. Each list is stored by its setter and returned unchanged by its getter, and
 * stays null until set.
 */
package com.galbenex.business.bean;

import com.galbenex.opensource.bean.CarouselBannerBean;
import java.util.List;

/**
 * product/listNormal 的数据：运营轮播图、产品列表和产品分组
 */
public class InvestmentProductBean {
    private List<CarouselBannerBean> banners;
    private List<ProductBean> list;
    private List<GroupBean> groupList;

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

    public List<GroupBean> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<GroupBean> groupList) {
        this.groupList = groupList;
    }
}
