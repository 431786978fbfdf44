package com.galbenex.loan.callback;

public interface PaySmsCodeCallback {
	/** sms code callback **/
	public void onSmsCode(String code);
	
	/** 人工中断交易 **/
	public void onCancelPay();
}
