/*
 * Describes one spend-threshold coupon offered for a product: its id, receipt code, description,
 * minimum investment, discount amount and expiry text, plus two UI flags. Every member is a plain
 * field behind a getter and setter that does no checking. It is Serializable, so it can be written
 * out and read back with standard Java serialization.
 */
package com.galbenex.business.bean;

import java.io.Serializable;

/**
 * 满减券的对象
 *
 */
public class FullMinusRedPackageBean implements Serializable{
	private String productId; //产品Id
	private String ticketId; //满减券的回执码
	private String ticketDesc; //满减券的描述
	/**
	 * Stored as given. Nothing here compares it with an investment amount, so eligibility is
	 * decided by callers and recorded in canUsed.
	 */
	private double limitAmount; //满减券的最小投资限额
	private double couponAmount;//满减券的优惠金额；
	/**
	 * Kept as a string, so this class neither parses nor checks the expiry.
	 */
	private String timeLimit;//使用截止时间
	/**
	 * selected and canUsed are independent flags, and setting one never changes the other; both
	 * start false.
	 */
	private boolean selected;//是否选中
	private boolean canUsed;//判断当前的满减券是否可以使用；

	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getTicketId() {
		return ticketId;
	}
	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}
	public String getTicketDesc() {
		return ticketDesc;
	}
	public void setTicketDesc(String ticketDesc) {
		this.ticketDesc = ticketDesc;
	}
	public double getLimitAmount() {
		return limitAmount;
	}
	public void setLimitAmount(double limitAmount) {
		this.limitAmount = limitAmount;
	}
	public double getCouponAmount() {
		return couponAmount;
	}
	public void setCouponAmount(double couponAmount) {
		this.couponAmount = couponAmount;
	}
	public String getTimeLimit() {
		return timeLimit;
	}
	public void setTimeLimit(String timeLimit) {
		this.timeLimit = timeLimit;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public boolean isCanUsed() {
		return canUsed;
	}
	public void setCanUsed(boolean canUsed) {
		this.canUsed = canUsed;
	}
}
