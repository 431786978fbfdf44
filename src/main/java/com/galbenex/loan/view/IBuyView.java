/*
 * Defines the callbacks the purchase screen must provide: loading and toast display, refresh end,
 * and success or failure results for the buy config, payment channel and pay-to requests.
 */
package com.galbenex.loan.view;

import com.galbenex.bean.MPBuyConfigBean;
import com.galbenex.loan.http.model.PaymentChannelModel;
import com.galbenex.loan.http.model.PaytoModel;

/**
 * 存入页面的视图接口
 */
public interface IBuyView {

	void showLoadingDialog();

	void hideLoadingDialog();

	void showToastMessage(String message);

	void onRefreshComplete();

	void updateView(MPBuyConfigBean buyConfigBean);

	void getBuyConfigActionSuccess();

	void getBuyConfigActionFailure();

	void getPaymentChannelTaskSuccess(PaymentChannelModel paymentChannelModel);

	void getPaymentChannelTaskFailure();

	void paytoTaskSuccess(PaytoModel paytoModel);

	void paytoTaskFailure(int errorCode, String message);
}
