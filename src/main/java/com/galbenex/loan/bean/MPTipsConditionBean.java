/*
 * Holds the single quota value used as a popup condition; it reads 0 until set.
 */
package com.galbenex.loan.bean;

import java.io.Serializable;

/**
 * 弹窗条件模型
 */
public class MPTipsConditionBean implements Serializable {

	private double quota;// 可购买额度

	public double getQuota() {
		return quota;
	}

	public void setQuota(double quota) {
		this.quota = quota;
	}

}
