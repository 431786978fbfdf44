/*
 * Mutable holder of numbers, texts and a list of item models, exposed through plain getters and
 * setters that do no checks.
 */
package com.galbenex.loan.http.model;

import java.util.List;

public class GetFixedDetailModel {
	private String No;
	private int isSettle;
	private float earningTotal;
	private float rate_year;
	private float rate_base;
	private float rate_up;
	private String end_time;
	/**
	 * The setter stores the given list reference, so later edits to that list show through
	 * getDetails.
	 */
	private List<GetFixedDetailItemModel> details;
	private float principal;
	private float expect_earning;
	private int rebuyType;

	

	public String getNo() {
		return No;
	}

	public void setNo(String no) {
		No = no;
	}

	public int getIsSettle() {
		return isSettle;
	}

	public void setIsSettle(int isSettle) {
		this.isSettle = isSettle;
	}

	/**
	 * Int overload of setEarningTotal; the int widens to float, so values above 16777216 can
	 * round, for example 16777217 is stored as 16777216.
	 */
	public void setEarningTotal(int earningTotal) {
		this.earningTotal = earningTotal;
	}

	public float getRate_year() {
		return rate_year;
	}

	public void setRate_year(float rate_year) {
		this.rate_year = rate_year;
	}

	public float getRate_base() {
		return rate_base;
	}

	public void setRate_base(float rate_base) {
		this.rate_base = rate_base;
	}

	public float getRate_up() {
		return rate_up;
	}

	public void setRate_up(float rate_up) {
		this.rate_up = rate_up;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	
	public List<GetFixedDetailItemModel> getDetails() {
		return details;
	}

	public void setDetails(List<GetFixedDetailItemModel> details) {
		this.details = details;
	}

	public float getPrincipal() {
		return principal;
	}

	public void setPrincipal(float principal) {
		this.principal = principal;
	}

	public float getExpect_earning() {
		return expect_earning;
	}

	public void setExpect_earning(float expect_earning) {
		this.expect_earning = expect_earning;
	}

	public float getEarningTotal() {
		return earningTotal;
	}

	/**
	 * Float overload writing the same field as the int one above; an int argument picks that one
	 * and a float argument picks this one.
	 */
	public void setEarningTotal(float earningTotal) {
		this.earningTotal = earningTotal;
	}

	public int getRebuyType() {
		return rebuyType;
	}

	public void setRebuyType(int rebuyType) {
		this.rebuyType = rebuyType;
	}

}
