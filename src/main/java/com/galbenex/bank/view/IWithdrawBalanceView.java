package com.galbenex.bank.view;

import com.galbenex.bank.bean.AssetsTransferBean;
import com.galbenex.opensource.base.IBaseView;
import com.galbenex.opensource.bean.SuccessHtmlBean;

/**
 * View contract for withdrawing balance; the limit arrives as an int amount.
 */
public interface IWithdrawBalanceView extends IBaseView {
    void showWithdrawLimit(int amount);

    void showWithdrawResult(AssetsTransferBean assetsTransferBean);

    void showWithdrawSuccess(SuccessHtmlBean webPageBean);

    /**
     * Both runAfterVerify and runAfterRefresh take the next step as a runnable, so the presenter
     * never drives verification or refresh itself.
     */
    void runAfterVerify(Runnable runnable);

    @Override
    void trackEvent(String eventName, String opt);

    void runAfterRefresh(Runnable runnable);

    void hideLoading();

    @Override
    void onRequestFinished();

    void showNoNetwork();
}
