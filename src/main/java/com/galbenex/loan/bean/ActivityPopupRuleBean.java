/*
 * Serializable holder of one int type; the code defines no named values for it.
 */
package com.galbenex.loan.bean;

import java.io.Serializable;

/**
 * 活动弹窗规则，type 决定弹窗的显示方式
 */
public class ActivityPopupRuleBean implements Serializable {

	private int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
