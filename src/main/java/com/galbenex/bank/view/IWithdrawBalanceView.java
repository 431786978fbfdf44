package com.galbenex.bank.view;

import com.galbenex.bank.bean.AssetsTransferBean;
import com.galbenex.opensource.base.IBaseView;
import com.galbenex.opensource.bean.SuccessHtmlBean;

/**
 * View contract for withdrawing balance; the amount's limit state arrives as a STATE_* code.
 */
public interface IWithdrawBalanceView extends IBaseView {
    void showWithdrawLimit(int status);

    void showWithdrawResult(AssetsTransferBean assetsTransferBean);

    void showWithdrawSuccess(SuccessHtmlBean webPageBean);

    /**
     * Both runAfterConfirm and runAfterPreWithdrawPopup take the next step as a runnable, so the
     * presenter never drives the popup dialogs itself.
     */
    void runAfterConfirm(Runnable runnable);

    @Override
    void trackEvent(String eventName, String opt);

    void runAfterPreWithdrawPopup(Runnable runnable);

    void showOpenAccountTips();

    @Override
    void onRequestFinished();

    void showBindBankcardTips();
}
