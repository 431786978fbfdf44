/*
 * Holds a product's purchase limits as plain double values: a lower and upper bound on the amount
 * held, a lower and upper bound on one purchase, and two demand minimums, one as a percentage and
 * one as a value. The setters store values as given. No range or ordering between the bounds is
 * checked here, so any comparison is left to the code that reads them.
 */
package com.galbenex.loan.bean;

import java.io.Serializable;

/**
 * 产品购买规则
 */
public class MPBuyRule implements Serializable {
	private double holdMin;// 最小持有额
	private double holdMax;// 最大持有额
	private double buyMin;// 购买的最小额度
	private double buyMax;// 购买的最大额度

	/**
	 * Sits beside demandMinValue below, but nothing in this class combines the two or picks one
	 * over the other.
	 */
	private double demandMinPercentage;
	private double demandMinValue;

	public double getHoldMin() {
		return holdMin;
	}

	public void setHoldMin(double holdMin) {
		this.holdMin = holdMin;
	}

	public double getHoldMax() {
		return holdMax;
	}

	public void setHoldMax(double holdMax) {
		this.holdMax = holdMax;
	}

	public double getBuyMin() {
		return buyMin;
	}

	public void setBuyMin(double buyMin) {
		this.buyMin = buyMin;
	}

	public double getBuyMax() {
		return buyMax;
	}

	public void setBuyMax(double buyMax) {
		this.buyMax = buyMax;
	}

	public double getDemandMinPercentage() {
		return demandMinPercentage;
	}

	public void setDemandMinPercentage(double demandMinPercentage) {
		this.demandMinPercentage = demandMinPercentage;
	}

	public double getDemandMinValue() {
		return demandMinValue;
	}

	public void setDemandMinValue(double demandMinValue) {
		this.demandMinValue = demandMinValue;
	}

}
