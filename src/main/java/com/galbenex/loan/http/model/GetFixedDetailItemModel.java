/*
 * Serializable row of a fixed-term asset detail list: date text, numeric principal, amount text
 * and free-text description.
 */
package com.galbenex.loan.http.model;

import java.io.Serializable;

/**
 * 定期资产明细的一条记录
 */
public class GetFixedDetailItemModel implements Serializable {

	/**
	 * The date is text, so any ordering by it is string order unless it is parsed first.
	 */
	private String date;// 日期
	private double principal;// 本金
	/**
	 * Display text kept apart from the numeric principal; nothing here ties the two together.
	 */
	private String amountStr;// 金额说明
	private String description;// 描述

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public double getPrincipal() {
		return principal;
	}

	public void setPrincipal(double principal) {
		this.principal = principal;
	}

	public String getAmountStr() {
		return amountStr;
	}

	public void setAmountStr(String amountStr) {
		this.amountStr = amountStr;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
