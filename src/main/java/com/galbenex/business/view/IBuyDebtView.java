/*
 * Extends IBaseView with the calls a debt-purchase screen receives: purchase config and pay
 * dialog, prompts to open an account, bind a bank card, answer the risk questionnaire or log in,
 * and pages started from intents.
 */
package com.galbenex.business.view;

import android.content.Intent;

import com.galbenex.business.bean.BuyConfigBean;
import com.galbenex.opensource.base.IBaseView;
import com.galbenex.opensource.bean.TipsBean;

/**
 * 债权转让购买页的视图接口
 */
public interface IBuyDebtView extends IBaseView {

    void showConfig(BuyConfigBean buyConfigBean);

    void showOpenAccountDialog();

    void showRiskQuestionnaire();

    void showTips(TipsBean tipsBean);

    void showPayDialog(BuyConfigBean buyConfigBean);

    /**
     * Takes a CharSequence rather than a String, so styled text can be passed; hideExpectMoney and
     * showExpectMoney switch that area separately.
     */
    void setExpectedEarning(CharSequence expectedEarning);

    void hideExpectMoney();

    void showExpectMoney();

    void navigateToInvestSuccess(Intent intent);

    void startPage(Intent intent);

    void showBindBankcardDialog();

    void navigateToLogin();

    void finishRefresh();
}
