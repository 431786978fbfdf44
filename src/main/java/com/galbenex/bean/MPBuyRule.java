/*
 * Holds six doubles: hold and buy minimum and maximum bounds, plus a demand minimum given both as
 * a percentage and as a value. Each defaults to 0.0, and nothing here checks that a minimum is at
 * most its maximum. The buyRule list in MPBuyConfigBean holds the imported loan.bean type, not
 * this class.
 */
package com.galbenex.bean;

import java.io.Serializable;

public class MPBuyRule implements Serializable {

	private double holdMin;
	private double holdMax;
	private double buyMin;
	private double buyMax;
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
