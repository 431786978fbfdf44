/*
 * Holds one user's asset summary as plain fields: totals, accumulated and last-day earnings split
 * into demand and fixed-term parts, quotas, a trial amount, a sync rate and two status flags.
 * Values come in only through the setters and go out through the getters, and no method derives
 * one field from another. getTotalAsset is the one getter that does not return its field as
 * stored, because it floors a negative total at zero. The class implements Serializable, so
 * instances can be serialized.
 */
package com.galbenex.loan.bean;

import java.io.Serializable;

public class MPUserAssetInfoBean implements Serializable{

	// 用户总资产
	private double totalAsset;
	// 累计收益
	private double accumulated_earning;
	// 预期总资产
	private double assetExpectedValue;
	// 昨日收益
	private double lastDayGain;
	// 活期昨日收益
	private double demandLastDayGain;
	// 定期预期昨日收益
	private double expectedLastDayGain;
	// 待收本金
	private double deposit_amount;
	// 当期总额度
	private double userDemandTotalQuota;
	// 用户长期项目额度
	private double userTimeTotalQuota;
	// 体验金金额
	private long ex_money;
	// 同步率
	private double synRate;
	// 是否不足一分钱
	private boolean lessGain;
	// 是否正在计算今日收益
	private boolean earning_calculating;

	/**
	 * 当totalAsset < 0时，返回0
	 */
	public double getTotalAsset() {
		// A negative stored total is reported as 0. For example, after setTotalAsset(-3.5) this
		// returns 0 while the field still holds -3.5. Values of 0 or above are returned unchanged,
		// and NaN is not below zero, so it also passes through.
		if(totalAsset<0){
			return 0;
		}
		return totalAsset;
	}

	public void setTotalAsset(double totalAsset) {
		this.totalAsset = totalAsset;
	}

	public double getAccumulated_earning() {
		return accumulated_earning;
	}

	public void setAccumulated_earning(double accumulated_earning) {
		this.accumulated_earning = accumulated_earning;
	}

	public double getLastDayGain() {
		return lastDayGain;
	}

	public void setLastDayGain(double lastDayGain) {
		this.lastDayGain = lastDayGain;
	}

	/**
	 * Unlike every other amount here this is a long, so only whole values are held.
	 */
	public long getEx_money() {
		return ex_money;
	}

	public void setEx_money(long ex_money) {
		this.ex_money = ex_money;
	}

	public double getUserDemandTotalQuota() {
		return userDemandTotalQuota;
	}

	public void setUserDemandTotalQuota(double userDemandTotalQuota) {
		this.userDemandTotalQuota = userDemandTotalQuota;
	}

	public double getUserTimeTotalQuota() {
		return userTimeTotalQuota;
	}

	public void setUserTimeTotalQuota(double userTimeTotalQuota) {
		this.userTimeTotalQuota = userTimeTotalQuota;
	}

	public double getSynRate() {
		return synRate;
	}

	public void setSynRate(double synRate) {
		this.synRate = synRate;
	}

	public double getAssetExpectedValue() {
		return assetExpectedValue;
	}

	public void setAssetExpectedValue(double assetExpectedValue) {
		this.assetExpectedValue = assetExpectedValue;
	}	

	public double getDemandLastDayGain() {
		return demandLastDayGain;
	}

	public void setDemandLastDayGain(double demandLastDayGain) {
		this.demandLastDayGain = demandLastDayGain;
	}

	public double getExpectedLastDayGain() {
		return expectedLastDayGain;
	}

	public void setExpectedLastDayGain(double expectedLastDayGain) {
		this.expectedLastDayGain = expectedLastDayGain;
	}	
	
	public double getDeposit_amount() {
		return deposit_amount;
	}

	public void setDeposit_amount(double deposit_amount) {
		this.deposit_amount = deposit_amount;
	}

	public boolean isEarning_calculating() {
		return earning_calculating;
	}

	public void setEarning_calculating(boolean earning_calculating) {
		this.earning_calculating = earning_calculating;
	}
	
	public boolean isLessGain() {
		return lessGain;
	}

	public void setLessGain(boolean lessGain) {
		this.lessGain = lessGain;
	}

}
