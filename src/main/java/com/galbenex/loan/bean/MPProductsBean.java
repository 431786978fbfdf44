/*
 * Holds one product list entry: name, lock period, term, type, price, quota and minimum quota,
 * creation and update times kept as Strings, a recommend flag and several rate fields. Every
 * accessor moves one field with no logic. The recommend flag has a single getter, isRecommend, and
 * two setters that write the same field.
 */
package com.galbenex.loan.bean;

import java.io.Serializable;

/**
 * 产品列表基本模型
 */
public class MPProductsBean implements Serializable {

	private int blockPeriod;// 锁定期
	/**
	 * Kept as a raw String along with updatedAt; no date parsing happens here, so the format is
	 * whatever the setter receives.
	 */
	private String createdAt;
	private String name;
	private boolean isRecommend;
	private double rate;// 建议不用
	private double price;
	private double quota;
	private String updatedAt;
	/**
	 * A double, unlike the int blockPeriod, so it can hold fractional values.
	 */
	private double term;
	/**
	 * A raw int code with no values defined in this class; if never set it reads 0.
	 */
	private int type;
	private double minQuota;
	private String product_id;
	private double rate_up;// 账号等级评定提升年化收益
	private String rate_up_text;// 账号等级评定文本
	private double rate_base;
	private double rate_base_complex;// 至尊加息

	public double getQuota() {
		return quota;
	}

	public void setQuota(double quota) {
		this.quota = quota;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getTerm() {
		return term;
	}

	public void setTerm(double term) {
		this.term = term;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public double getMinQuota() {
		return minQuota;
	}

	public void setMinQuota(double minQuota) {
		this.minQuota = minQuota;
	}

	public int getBlockPeriod() {
		return blockPeriod;
	}

	public void setBlockPeriod(int blockPeriod) {
		this.blockPeriod = blockPeriod;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	public boolean isRecommend() {
		return isRecommend;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	/**
	 * Writes the same field as setRecommend below, so either setter gives the same result.
	 */
	public void setIsRecommend(boolean isRecommend) {
		this.isRecommend = isRecommend;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public void setRecommend(boolean isRecommend) {
		this.isRecommend = isRecommend;
	}

	public String getRate_up_text() {
		return rate_up_text;
	}

	public void setRate_up_text(String rate_up_text) {
		this.rate_up_text = rate_up_text;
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
