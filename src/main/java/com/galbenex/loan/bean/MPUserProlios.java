/*
 * Serializable holder of a single double amount for a user's combination asset holding.
 */
package com.galbenex.loan.bean;

import java.io.Serializable;

/**
 * 用户持有的组合资产
 */
public class MPUserProlios implements Serializable {

	private double amount;// 金额

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}
}
