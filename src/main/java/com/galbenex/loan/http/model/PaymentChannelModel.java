/*
 * Serializable payment-channel data: order id, payment method, channel type and trade mode, all
 * strings that are null until set.
 */
package com.galbenex.loan.http.model;

import java.io.Serializable;

/**
 * 支付渠道
 */
public class PaymentChannelModel implements Serializable {

	private String order_id;// 订单号
	private String payment;// 支付方式
	/**
	 * A String, unlike the int type fields in the other beans, so compare it with equals.
	 */
	private String type;// 渠道类型
	private String trade;// 交易方式

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getPayment() {
		return payment;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTrade() {
		return trade;
	}

	public void setTrade(String trade) {
		this.trade = trade;
	}
}
