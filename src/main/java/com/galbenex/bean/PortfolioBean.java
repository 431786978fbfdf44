/*
 * Holds one portfolio record with all values kept as strings, extending BaseBean.
 */
package com.galbenex.bean;

public class PortfolioBean extends BaseBean {

	/**
	 * Every field starts as an empty string rather than null. The setters store whatever they are
	 * given, including null, so a reader cannot assume a value is non-null after a set.
	 */
	private String portfolio_id = "";
	private String time = "";
	/**
	 * The rate and gain are strings here, unlike the doubles of the same-named fields in
	 * MPProInfoBean, so any arithmetic needs a parse first.
	 */
	private String rate_year = "";
	private String ten_thousand_gain = "";
	private String id = "";

	public String getPortfolio_id() {
		return portfolio_id;
	}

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
