/*
 * Holds one recommended product's String id and its yield figures: a base rate, a complex base
 * rate, a level-based rate increase, the per-ten-thousand gain and an annual rate. No figure is
 * derived from another here.
 */
package com.galbenex.loan.bean;

import java.io.Serializable;

/**
 * 推荐的产品
 */
public class MPProInfoBean implements Serializable {

	private String id;
	private double rate_base;// 历史收益最高值
	private double rate_base_complex;// 至尊历史收益最高值
	private double rate_up;// 账号等级评定提升年化收益
	private double ten_thousand_gain;
	/**
	 * Stored on its own rather than computed from rate_base and rate_up, so the values can
	 * disagree if they are set inconsistently.
	 */
	private double rate_year;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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
