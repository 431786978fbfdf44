/*
 * Holds demand-deposit figures: earnings, the last day's gain, a daily history, rates and the
 * total demand quota. All are stored as given, with no checks or derived values.
 */
package com.galbenex.bean;

import java.io.Serializable;
import java.util.List;

public class MPCurrentAssetBean implements Serializable {

	private double demand_earning;
	private double demandLastDayGain;
	/**
	 * Entries are boxed Float values, unlike the double fields, so each keeps about seven
	 * significant digits and can be null. The list itself is null until set.
	 */
	private List<Float> earningHistory;
	private double ten_thousand_gain;
	private double rate_year;
	private double synRate;
	/**
	 * Also present in MPBuyConfigBean, and nothing here keeps the two copies in step.
	 */
	private double userDemandTotalQuota;
	public double getUserDemandTotalQuota() {
		return userDemandTotalQuota;
	}
	public void setUserDemandTotalQuota(double userDemandTotalQuota) {
		this.userDemandTotalQuota = userDemandTotalQuota;
	}
	public double getSynRate() {
		return synRate;
	}
	public void setSynRate(double synRate) {
		this.synRate = synRate;
	}
	public double getDemandLastDayGain() {
		return demandLastDayGain;
	}
	public void setDemandLastDayGain(double demandLastDayGain) {
		this.demandLastDayGain = demandLastDayGain;
	}
	public double getDemand_earning() {
		return demand_earning;
	}
	public void setDemand_earning(double demand_earning) {
		this.demand_earning = demand_earning;
	}
	public List<Float> getEarningHistory() {
		return earningHistory;
	}
	public void setEarningHistory(List<Float> earningHistory) {
		this.earningHistory = earningHistory;
	}
	public double getTen_thousand_gain() {
		return ten_thousand_gain;
	}
	public void setTen_thousand_gain(double ten_thousand_gain) {
		this.ten_thousand_gain = ten_thousand_gain;
	}
	public double getRate_year() {
		return rate_year;
	}
	public void setRate_year(double rate_year) {
		this.rate_year = rate_year;
	}
	
	
}
