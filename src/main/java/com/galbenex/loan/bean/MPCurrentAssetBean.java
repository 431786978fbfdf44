/*
 * Holds one user's current-deposit figures: principal, total and last-day earnings, several rate
 * values, the per-ten-thousand gain, an annual rate, a total quota, an earning history and a
 * reward type code. Every accessor moves one field with no calculation, so no rate or earning here
 * is derived from another. Numeric fields read 0 and the history list reads null until set.
 */
package com.galbenex.loan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 活期资产信息接口返回
 */
public class MPCurrentAssetBean implements Serializable {

	private boolean earning_calculating;
	private double demandPrincipal;
	private double rate_base;// 历史收益最高值
	private double rate_up;// 当前收益率
	private double synRate;// 同步申万年收益率
	private double ten_thousand_gain;
	private double rate_year;
	private double demand_earning;
	private double demandLastDayGain;
	/**
	 * Holds boxed Float values rather than double, so entries carry float precision and an element
	 * itself can be null.
	 */
	private List<Float> earningHistory;
	private double rate_base_complex;
	private double userDemandTotalQuota;
	private int transRewardType; // 1 前充后提 2 前提后充 3 无优惠

	/**
	 * Returns the raw code with no check that it is 1, 2 or 3; if it was never set it reads 0, so
	 * callers need a branch for values outside that set.
	 */
	public int getTransRewardType() {
		return transRewardType;
	}

	public void setTransRewardType(int transRewardType) {
		this.transRewardType = transRewardType;
	}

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

	public boolean isEarning_calculating() {
		return earning_calculating;
	}

	public void setEarning_calculating(boolean earning_calculating) {
		this.earning_calculating = earning_calculating;
	}

	public double getDemandPrincipal() {
		return demandPrincipal;
	}

	public void setDemandPrincipal(double demandPrincipal) {
		this.demandPrincipal = demandPrincipal;
	}

	public double getRate_base() {
		return rate_base;
	}

	public void setRate_base(double rate_base) {
		this.rate_base = rate_base;
	}

	public double getRate_up() {
		return rate_up;
	}

	public void setRate_up(double rate_up) {
		this.rate_up = rate_up;
	}

	public double getRate_base_complex() {
		return rate_base_complex;
	}

	public void setRate_base_complex(double rate_base_complex) {
		this.rate_base_complex = rate_base_complex;
	}

}
