/*
 * Wraps a single double quota, 0.0 until set, with no checks on its value.
 */
package com.galbenex.bean;

import java.io.Serializable;

public class MPTipsConditionBean implements Serializable {
	private double quota;

	public double getQuota() {
		return quota;
	}

	public void setQuota(double quota) {
		this.quota = quota;
	}
	
}
