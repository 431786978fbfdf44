package com.galbenex.bank.view;

import com.galbenex.bank.bean.AssetsTransferBean;
import com.galbenex.opensource.base.IBaseView;
import com.galbenex.opensource.bean.SuccessHtmlBean;

/**
 * 充值页面
 */
public interface IRechargeView extends IBaseView {

    /**
     * Callbacks the recharge flow uses to show the transfer outcome, the success page or an error
     * code or message.
     */
    void showTransferResult(AssetsTransferBean assetsTransferBean);

    void showSuccessPage(SuccessHtmlBean webPageBean);

    /**
     * The runnable is handed to the view so the step runs only after verification on the view
     * side.
     */
    void runAfterVerify(Runnable runnable);

    void showErrorCode(int code);

    void showErrorMessage2(String message);

    void hideLoading();

    void showLoading2();

    void showNoNetwork();
	
}
