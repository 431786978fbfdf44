package com.galbenex.loan.pay;

/**
 * 当前支付订单的参数，下单成功后填入，各支付渠道读取
 */
public class ConstantPAY {

	/**
	 * Static and shared: only one order is held at a time, and each new order overwrites these
	 * fields.
	 */
	public static String order = "";// 订单号
	public static String payAmt = "";// 支付金额
	public static String phone = "";// 银行预留手机号
	public static String notifyUrl = "";// 支付结果通知地址
	public static String responseDataToMerchant = "";// 支付结果返回地址
	public static String merchantUserId = "";// 商户用户编号
	public static String agree_no = "";// 签约号
	public static String orderDesc = "";// 商品名称
	public static String reserve = "";// 保留字段
	public static String merchantId = "";// 商户号
	public static String productId = "";// 产品号
	public static String payMethod = "";// 支付方式
}
