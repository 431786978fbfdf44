package com.galbenex.business.bean;

import java.io.Serializable;

/**
 * Serializable, like MainInfoBean that holds it, so a MainInfoBean with a non-null
 * repaymentInfo can be serialized.
 */
public class MainRepaymentInfoBean implements Serializable {

	/**
	 * Kept as a String, not as a long timestamp like the asset bean's times.
	 */
	private String	time;
	private double	receiveNum;
	private int		days;
	private String	tips;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public double getReceiveNum() {
		return receiveNum;
	}

	public void setReceiveNum(double receiveNum) {
		this.receiveNum = receiveNum;
	}

	public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}
}
