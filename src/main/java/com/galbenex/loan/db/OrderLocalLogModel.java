/*
 * LitePal record of a local order log. Every field has a setter and none has a getter, so values
 * are set here and persisted through the inherited DataSupport methods.
 */
package com.galbenex.loan.db;

import org.litepal.crud.DataSupport;

/**
 * 本地保存的下单日志
 */
public class OrderLocalLogModel extends DataSupport {

	private String ud;// 用户id
	private String phone;// 手机号
	private String version;// 版本号
	private String os;// 平台
	/**
	 * Total purchase amount as a long; its unit is not fixed here.
	 */
	private long amount;// 购买总金额
	private String reason;// 原因
	/**
	 * An int flag rather than a boolean, reading 0 until set.
	 */
	private int isSmartConfig;// 是否智能配置
	private String bankcard;// 银行卡
	private String channel;// 渠道
	private String orderId;// 订单号
	/**
	 * Holds a product list already serialized to JSON text; this class neither builds nor parses
	 * it.
	 */
	private String products;// 产品列表(JSON)

	public void setUd(String ud) {
		this.ud = ud;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setIsSmartConfig(int isSmartConfig) {
		this.isSmartConfig = isSmartConfig;
	}

	public void setBankcard(String bankcard) {
		this.bankcard = bankcard;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setProducts(String products) {
		this.products = products;
	}
}
