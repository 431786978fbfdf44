package com.galbenex.bank.view;

import com.galbenex.bank.bean.AssetsTransferBean;
import com.galbenex.opensource.base.IBaseView;
import com.galbenex.opensource.bean.SuccessHtmlBean;

/**
 * 充值页面
 */
public interface IRechargeView extends IBaseView {

    /**
     * Callbacks the recharge flow uses to show the loaded recharge data, the success page or the
     * STATE_* quota state of the entered amount.
     */
    void showTransferResult(AssetsTransferBean assetsTransferBean);

    void showSuccessPage(SuccessHtmlBean webPageBean);

    /**
     * The runnable is handed to the view so the step runs only after the user confirms the popup
     * tips on the view side.
     */
    void runAfterConfirm(Runnable runnable);

    void showQuotaState(int state);

    void trackEvent(String eventName);

    void hideLoading();

    void showBindBankcardTips();

    void showOpenAccountTips();
	
}
