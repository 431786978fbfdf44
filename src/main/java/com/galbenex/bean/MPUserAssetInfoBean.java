/*
 * Holds a user's asset figures as doubles, plus one long, for serialization. Every accessor is
 * plain except setDeposit_amount, which also writes a persistent flag through SPUtils when the
 * amount is positive, so setting that field has a side effect outside the bean.
 */
package com.galbenex.bean;

import com.galbenex.base.MpApplication;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.SPUtils;

import java.io.Serializable;

public class MPUserAssetInfoBean implements Serializable {
	private double totalAsset;
	private double accumulated_earning;		// 累计收益
	private double lastDayGain;				// 前一日收益
	/**
	 * The only long among the figures, so it cannot hold fractional amounts the way the double
	 * fields can.
	 */
	private long ex_money;
	private double userDemandTotalQuota;
	private double userTimeTotalQuota;
	/**
	 * Like every field here, it is 0.0 until set, and no setter except setDeposit_amount validates
	 * or reacts to its input.
	 */
	private double synRate;
	
	private double assetExpectedValue;		// 期望总收益
	private double demandLastDayGain;		// 活期前一日收益
	private double expectedLastDayGain;		// 期望收益
	private double deposit_amount;			// 存入金额
	
	public double getTotalAsset() {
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
	/**
	 * Calls SPUtils.setBoolean on MpApplication.getInstance() with the key Constant.USER_NAME +
	 * "USER_EVER_BUY", so the application instance must already exist. The key is built from
	 * Constant.USER_NAME at the moment of the call.
	 */
	public void setDeposit_amount(double deposit_amount) {
		// Only a strictly positive amount sets the flag, and the flag is only ever set to true
		// here. For example, 100.0 writes true and then stores 100.0. An amount of 0, a negative
		// amount or NaN fails the test, so the existing flag is left as it is and only the field
		// changes.
		if(deposit_amount > 0) {		// 金额大于0，说明投过资
			SPUtils.setBoolean(MpApplication.getInstance(), "kaolalicai_sp", Constant.USER_NAME + "USER_EVER_BUY", true);
		}
		// The field is assigned after the flag write, and it is assigned whichever branch was
		// taken.
		this.deposit_amount = deposit_amount;
	}
	
}
