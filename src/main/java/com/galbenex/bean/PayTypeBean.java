package com.galbenex.bean;

/**
 * The payment channels the app can use.
 */
public enum PayTypeBean {
	
	YIBAOPAY,		// 易宝
	PPPAY,			// PP验证
	PPSPLASHPAY,	// PP闪付
	LIANLIANPAY		// 连连支付
}
