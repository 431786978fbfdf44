package com.galbenex.loan.callback;

import com.galbenex.loan.bean.PayTypeBean;

/**
 * 交易支付结果回调函数
 */
public interface PayResultCallback {

	/**
	 * pay on success
	 */
	public void onPaySuccess(PayTypeBean mPayTypeBean, int code, String message);
	
	/**
	 * pay on failure 
	 */
	public void onPayFailure(PayTypeBean mPayTypeBean, int code, String message); 

}
