package com.galbenex.loan.bean;

/**
 * 支付渠道
 */
public enum PayTypeBean {
	
	/**
	 * Each constant names one payment channel.
	 */
	YIBAOPAY,// 易宝
	PPPAY, //pp支付
	PPSPLASHPAY,//pp闪电快贷
	LIANLIANPAY;//连连支付

}
