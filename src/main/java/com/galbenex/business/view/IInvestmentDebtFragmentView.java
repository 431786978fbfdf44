/*
 * Extends IBaseView for the debt list screen: loaded data or a load failure, the separate ends of
 * refresh and load-more, messages, and paired shown and hidden notices.
 */
package com.galbenex.business.view;

import com.galbenex.business.bean.InvestmentDebtBean;
import com.galbenex.opensource.base.IBaseView;

/**
 * 债权转让列表的视图接口
 */
public interface IInvestmentDebtFragmentView extends IBaseView {

    void onDebtsLoaded(InvestmentDebtBean bean);

    void onDataLoadFailed();

    void onRefreshFinished();

    void onLoadMoreFinished();

    void showMessage(String message);

    void onViewShown();

    void onViewHidden();
}
