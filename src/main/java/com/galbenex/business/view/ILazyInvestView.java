/*
 * Extends IBaseView for the auto-invest settings screen. It shows config and messages, reports a
 * save result along with an int action code, can revert the enabled switch, shows withdraw and
 * amount hints, and can close the page or open the risk questionnaire.
 */
package com.galbenex.business.view;

import com.galbenex.business.bean.LazyConfigDetailBean;
import com.galbenex.business.bean.LazySaveBean;
import com.galbenex.opensource.base.IBaseView;

/**
 * 余额自动投资设置页的视图接口
 */
public interface ILazyInvestView extends IBaseView {

    void showMessage(String msg);

    void showConfig(LazyConfigDetailBean configBean);

    void hideRefreshing();

    void closePage();

    void revertLazyEnabled();

    void onSaveResult(LazySaveBean saveBean, int currentAction);

    void showWithdrawHint(boolean isReserve, double amount);

    void setAmountHint(String hintText);

    void showRiskQuestionnaire();
}
