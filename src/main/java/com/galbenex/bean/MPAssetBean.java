/*
 * Carries one product's figures and the state of its purchase button. Seven setters clamp a
 * negative input to zero (principal, quota, purchase_quota, interest, rate, accumulated_earning,
 * assetExpectedValue), so those fields are never negative while they are set only through these
 * setters. rate_up, rate_base_complex and rate_year are stored exactly as given, and all numbers
 * default to 0.
 */
package com.galbenex.bean;

import java.io.Serializable;

public class MPAssetBean implements Serializable {

	private String product_id;
	private double principal;
	private double quota;
	private double purchase_quota;
	private double interest;
	private String name;
	private int type;
	private boolean isRecommend;
	private double rate;
	private int term;
	private double accumulated_earning;
	private double assetExpectedValue;
	private double rate_up;


	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public double getPrincipal() {
		return principal;
	}

	public void setPrincipal(double principal) {
		// Example: setPrincipal(-5.0) stores 0.0, while 5.0 is kept. NaN fails the < 0 test and is
		// stored unchanged, and the same holds for every clamping setter here.
		this.principal = principal < 0 ? 0 : principal;
	}

	public double getQuota() {
		return quota;
	}

	public void setQuota(double quota) {
		this.quota = quota < 0 ? 0 : quota;
	}

	/**
	 * Clamps like the other amount setters. Its getter, getPurchase_quota, sits further down,
	 * after getTerm.
	 */
	public void setPurchase_quota(double purchase_quota) {
		this.purchase_quota = purchase_quota < 0 ? 0 : purchase_quota;
	}

	public double getInterest() {
		return interest;
	}

	public void setInterest(double interest) {
		this.interest = interest < 0 ? 0 : interest;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate < 0 ? 0 : rate;
	}

	/**
	 * The getter uses the is-prefix while the setter is setIsRecommend, so JavaBeans introspection
	 * sees a read property "recommend" and a write property "isRecommend". Mappers that work from
	 * fields use the field name isRecommend.
	 */
	public boolean isRecommend() {
		return isRecommend;
	}

	public void setIsRecommend(boolean isRecommend) {
		this.isRecommend = isRecommend;
	}

	public int getTerm() {
		return term;
	}

	public void setTerm(int term) {
		this.term = term;
	}

	public double getPurchase_quota() {
		return purchase_quota;
	}

	public double getAccumulated_earning() {
		return accumulated_earning;
	}

	public void setAccumulated_earning(double accumulated_earning) {
		this.accumulated_earning = accumulated_earning < 0 ? 0 : accumulated_earning;
	}

	public double getAssetExpectedValue() {
		return assetExpectedValue;
	}

	public void setAssetExpectedValue(double assetExpectedValue) {
		this.assetExpectedValue = assetExpectedValue < 0 ? 0 : assetExpectedValue;
	}

	public double getRate_up() {
		return rate_up;
	}

	/**
	 * Not clamped, unlike rate, so this can hold a negative value.
	 */
	public void setRate_up(double rate_up) {
		this.rate_up = rate_up;
	}

	/**
	 * Declared after the methods but works like any other field. Its getter is getDisable rather
	 * than isDisable, and it defaults to false.
	 */
	private boolean disable;
	private String disableToast; //灰色按钮显示文本
	private String purchaseText; //按钮文本
	private double rate_base_complex; //基础收益率(复投或者浮动利率显示)
	private double rate_year; //系统计算好的全年利率
	/**
	 * Held separately from rate_year, and nothing here keeps the text in step with the number.
	 */
	private String rate_year_str;

	public boolean getDisable() {
		return disable;
	}

	public void setDisable(boolean disable) {
		this.disable = disable;
	}

	public String getDisableToast() {
		return disableToast;
	}

	public void setDisableToast(String disableToast) {
		this.disableToast = disableToast;
	}

	public String getPurchaseText() {
		return purchaseText;
	}

	public void setPurchaseText(String purchaseText) {
		this.purchaseText = purchaseText;
	}

	public double getRate_base_complex() {
		return rate_base_complex;
	}

	/**
	 * Stored as given, with no clamping to zero.
	 */
	public void setRate_base_complex(double rate_base_complex) {
		this.rate_base_complex = rate_base_complex;
	}

	public double getRate_year() {
		return rate_year;
	}

	public void setRate_year(double rate_year) {
		this.rate_year = rate_year;
	}

	public String getRate_year_str() {
		return rate_year_str;
	}

	public void setRate_year_str(String rate_year_str) {
		this.rate_year_str = rate_year_str;
	}
}
