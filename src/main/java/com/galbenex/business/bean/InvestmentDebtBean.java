/*
 * Holds the data for a debt-transfer listing: carousel banners and DebtBean entries.
 */
package com.galbenex.business.bean;

import com.galbenex.opensource.bean.CarouselBannerBean;

import java.util.List;

//投资-债权转让列表Bean
public class InvestmentDebtBean {
    /**
     * The two lists are independent, and each stays null until its own setter runs.
     */
    private List<CarouselBannerBean> debtBanners;
    private List<DebtBean> list;
    public List<DebtBean> getList() {
        return list;
    }
    public void setList(List<DebtBean> list) {
        this.list = list;
    }
    public List<CarouselBannerBean> getDebtBanners() {
        return debtBanners;
    }
    public void setDebtBanners(List<CarouselBannerBean> debtBanners) {
        this.debtBanners = debtBanners;
    }
}
