/*
 * Serializable product summary for logged-out users: type, name, description and three rate
 * figures.
 */
package com.galbenex.loan.bean;

import java.io.Serializable;

/**
 * 未登录时展示的产品
 */
public class MPAssetUnloginBean implements Serializable {

	private int type;// 类型
	private String name;// 名称
	private String description;// 描述
	/**
	 * The rates are doubles with no stated scale. Nothing here ties rate_year to rate_base_complex
	 * plus rate_up, so each is stored as received.
	 */
	private double rate_base_complex;// 基础收益率
	private double rate_up;// 加息
	/**
	 * Reads 0.0 when never set, which cannot be told apart from a real zero rate.
	 */
	private double rate_year;// 年化收益率

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public double getRate_base_complex() {
		return rate_base_complex;
	}

	public void setRate_base_complex(double rate_base_complex) {
		this.rate_base_complex = rate_base_complex;
	}

	public double getRate_up() {
		return rate_up;
	}

	public void setRate_up(double rate_up) {
		this.rate_up = rate_up;
	}

	public double getRate_year() {
		return rate_year;
	}

	public void setRate_year(double rate_year) {
		this.rate_year = rate_year;
	}
}
