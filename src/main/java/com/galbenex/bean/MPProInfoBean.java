/*
 * Carries one product's id with two double figures, described by the existing field comments, and
 * applies no rules to them.
 */
package com.galbenex.bean;

import java.io.Serializable;

public class MPProInfoBean implements Serializable {
	/**
	 * Null until set; the two doubles read as 0.0 when unset.
	 */
	private String id;
	private double ten_thousand_gain;	// 每万元收益
	private double rate_year;			// 年化收益率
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
	
}
