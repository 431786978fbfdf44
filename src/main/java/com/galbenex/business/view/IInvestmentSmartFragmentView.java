/*
 * Extends IBaseView for the smart product list: its data or a failure, the separate ends of
 * refresh and load-more, messages, and shown and hidden notices.
 */
package com.galbenex.business.view;

import com.galbenex.business.bean.InvestmentSmartBean;
import com.galbenex.opensource.base.IBaseView;

/**
 * 智选产品列表的视图接口
 */
public interface IInvestmentSmartFragmentView extends IBaseView {

    void showSmart(InvestmentSmartBean bean);

    void onLoadFailed();

    void finishRefresh();

    void finishLoadMore();

    void showMessage(String message);

    void onViewShown();

    void onViewHidden();
}
