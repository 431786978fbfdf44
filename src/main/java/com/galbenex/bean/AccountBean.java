/*
 * Holds a flat set of account figures as plain get/set properties, with no logic beyond storing
 * and returning values. Amounts and gains are doubles, two counts are ints, and two earnings
 * figures are kept as text. Every field starts at zero or "0", and the nested ExperienceVO starts
 * as an empty instance, so a freshly built bean already reads as an empty account.
 */
package com.galbenex.bean;

public class AccountBean {

	/**
	 * Kept as a double, so whole-number ids are held exactly only up to 2^53, the limit of a
	 * double's mantissa.
	 */
	private double user_id = 0;
	private double amount = 0;
	private double time = 0;
	private double totalGain = 0;
	private double dailyGain = 0;
	private double total_amount = 0;
	/**
	 * Unlike the other amounts this is an int, so its setter cannot take a fractional value.
	 */
	private int deposit_amount = 0;
	private double withdraw_deposit_amount = 0;
	/**
	 * Earnings figures are kept as text, so any number formatting happens before the setter is
	 * called. The default is "0", not empty, so an unset bean still shows zero.
	 */
	private String accumulated_earning = "0";
	private String today_gain = "0";
	private int owner_quota = 0;

	
	/**
	 * Created eagerly, so getExperience returns a usable object until setExperience replaces it.
	 */
	private ExperienceVO experience = new ExperienceVO();

	public ExperienceVO getExperience() {
		return experience;
	}

	/**
	 * Stores whatever is passed, including null, after which getExperience returns null.
	 */
	public void setExperience(ExperienceVO experience) {
		this.experience = experience;
	}

	public int getOwner_quota() {
		return owner_quota;
	}

	public void setOwner_quota(int owner_quota) {
		this.owner_quota = owner_quota;
	}

	public String getToday_gain() {
		return today_gain;
	}

	public void setToday_gain(String today_gain) {
		this.today_gain = today_gain;
	}

	public double getUser_id() {
		return user_id;
	}

	public void setUser_id(double user_id) {
		this.user_id = user_id;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getTime() {
		return time;
	}

	public void setTime(double time) {
		this.time = time;
	}

	public double getTotalGain() {
		return totalGain;
	}

	public void setTotalGain(double totalGain) {
		this.totalGain = totalGain;
	}

	public double getDailyGain() {
		return dailyGain;
	}

	public void setDailyGain(double dailyGain) {
		this.dailyGain = dailyGain;
	}

	public double getTotal_amount() {
		return total_amount;
	}

	public void setTotal_amount(double total_amount) {
		this.total_amount = total_amount;
	}

	public int getDeposit_amount() {
		return deposit_amount;
	}

	public void setDeposit_amount(int deposit_amount) {
		this.deposit_amount = deposit_amount;
	}

	public double getWithdraw_deposit_amount() {
		return withdraw_deposit_amount;
	}

	public void setWithdraw_deposit_amount(double withdraw_deposit_amount) {
		this.withdraw_deposit_amount = withdraw_deposit_amount;
	}

	public String getAccumulated_earning() {
		return accumulated_earning;
	}

	public void setAccumulated_earning(String accumulated_earning) {
		this.accumulated_earning = accumulated_earning;
	}

}
