/*
 * Extends IBaseView with the purchase screen's calls: its config, VIP info, the goods list, the
 * input amount, the purchase outcome and the success HTML content, plus ending the refresh.
 */
package com.galbenex.business.view;

import com.galbenex.business.bean.BuyConfigBean;
import com.galbenex.business.bean.BuySuccessBean;
import com.galbenex.business.bean.GoodsBean;
import com.galbenex.opensource.base.IBaseView;
import com.galbenex.opensource.bean.SuccessHtmlBean;
import com.galbenex.opensource.bean.VipInfoBean;

import java.util.List;

/**
 * 购买页的视图接口
 */
public interface IBuySmartView extends IBaseView {

    void showBuyConfig(BuyConfigBean config);

    void showVipInfo(VipInfoBean bean);

    /**
     * Success and failure of a purchase arrive through separate calls, and only success carries a
     * bean.
     */
    void onBuySuccess(BuySuccessBean buySuccessBean);

    void onInvestFailure();

    void onSuccessHtml(SuccessHtmlBean successHtmlBean);

    void setInputAmount(String input);

    void onGoodsList(List<GoodsBean> goodsBeans);

    void finishRefresh();
}
