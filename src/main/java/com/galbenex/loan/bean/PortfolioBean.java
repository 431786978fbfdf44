/*
 * Portfolio record extending BaseBean with five string fields. Each field starts as an empty
 * string, so the getters never return null unless a setter stored null.
 */
package com.galbenex.loan.bean;

public class PortfolioBean extends BaseBean {
	private String portfolio_id = "";
	private String time = "";
	private String rate_year = "";
	/**
	 * The gain is kept as text, so any arithmetic on it needs parsing first.
	 */
	private String ten_thousand_gain = "";
	private String id = "";//组合名字
	public String getPortfolio_id() {
		return portfolio_id;
	}

	/**
	 * Like every setter here, this stores whatever it is given, including null, which replaces the
	 * empty-string default.
	 */
	public void setPortfolio_id(String portfolio_id) {
		this.portfolio_id = portfolio_id;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getRate_year() {
		return rate_year;
	}

	public void setRate_year(String rate_year) {
		this.rate_year = rate_year;
	}

	public String getTen_thousand_gain() {
		return ten_thousand_gain;
	}

	public void setTen_thousand_gain(String ten_thousand_gain) {
		this.ten_thousand_gain = ten_thousand_gain;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
