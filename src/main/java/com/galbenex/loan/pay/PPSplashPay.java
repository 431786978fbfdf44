/*
 * Starts a payment through PPPay.startPay with the merchant id, order number, verify code and
 * custom map given to the constructor. It forwards the SDK's single response to PayResultCallback.
 */
package com.galbenex.loan.pay;

import android.app.Activity;

import cn.alrovan.sdk.financing.PPPay;
import cn.alrovan.sdk.financing.PPResponse;

import com.galbenex.loan.bean.PayTypeBean;
import com.galbenex.loan.callback.PayResultCallback;

import java.util.HashMap;

public class PPSplashPay {
	private Activity activity;
	private String merId;
	private String orderNum;
	private String verifyCode;
	private HashMap custom;
	PayResultCallback callBack;

	public PPSplashPay(Activity activity, String merId, String orderNum, String verifyCode, HashMap custom, PayResultCallback back) {
		super();
		this.activity = activity;
		this.merId = merId;
		this.orderNum = orderNum;
		this.verifyCode = verifyCode;
		this.custom = custom;
		this.callBack = back;
	}

	public void startPay() {
		PPPay.startPay(activity, merId, orderNum, verifyCode, custom, new PPResponse() {

			@Override
			public void OnResponse(int result, String message) {
				// Only result 0 counts as success; every other code goes to onPayFailure. Both
				// paths pass the SDK's code and message tagged PPSPLASHPAY, and a null callback
				// makes the response a no-op.
				if (result == 0) {
					if (callBack != null) {
						callBack.onPaySuccess(PayTypeBean.PPSPLASHPAY, result, message);
					}
				} else {
					if (callBack != null) {
						callBack.onPayFailure(PayTypeBean.PPSPLASHPAY, result, message);
					}
				}
			}
		});
	}
}
