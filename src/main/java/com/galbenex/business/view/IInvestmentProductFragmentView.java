/*
 * Extends IBaseView for the product list screen: product data, messages, a no-network state, the
 * end of refreshing, and paired shown and hidden notices.
 */
package com.galbenex.business.view;

import com.galbenex.business.bean.InvestmentProductBean;
import com.galbenex.opensource.base.IBaseView;

/**
 * 普通产品列表的视图接口
 */
public interface IInvestmentProductFragmentView extends IBaseView {

    void showProductData(InvestmentProductBean investmentProductBean);

    void showMessage(String message);

    void showNoNetwork();

    void stopRefresh();

    void onViewShown();

    void onViewHidden();
}
