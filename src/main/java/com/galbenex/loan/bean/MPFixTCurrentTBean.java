/*
 * Holds the detail data for a current-deposit product: a popup flag with its content and a
 * condition, interest description and rule texts, and the deposit's asset record. The popup
 * condition is an MPTipsConditionBean, which carries a single quota value. The accessors only
 * store and return fields.
 */
package com.galbenex.loan.bean;

import java.io.Serializable;
import com.galbenex.bean.MPAssetBean;

/**
 * 活期项目详情
 */
public class MPFixTCurrentTBean implements Serializable {

	private boolean show_popup;
	private MPTipsBean popup_info;
	private MPTipsConditionBean popup_condition;
	private String interest_desc;
	private String interest_rule;
	/**
	 * Through the single-type import this is com.galbenex.bean.MPAssetBean, which takes precedence
	 * over any class of the same name in this package.
	 */
	private MPAssetBean demandDeposit;

	public String getInterest_desc() {
		return interest_desc;
	}

	public void setInterest_desc(String interest_desc) {
		this.interest_desc = interest_desc;
	}

	public boolean isShow_popup() {
		return show_popup;
	}

	public void setShow_popup(boolean show_popup) {
		this.show_popup = show_popup;
	}

	public MPTipsBean getPopup_info() {
		return popup_info;
	}

	public void setPopup_info(MPTipsBean popup_info) {
		this.popup_info = popup_info;
	}

	public MPTipsConditionBean getPopup_condition() {
		return popup_condition;
	}

	public void setPopup_condition(MPTipsConditionBean popup_condition) {
		this.popup_condition = popup_condition;
	}

	public String getInterest_rule() {
		return interest_rule;
	}

	public void setInterest_rule(String interest_rule) {
		this.interest_rule = interest_rule;
	}

	public MPAssetBean getDemandDeposit() {
		return demandDeposit;
	}

	public void setDemandDeposit(MPAssetBean demandDeposit) {
		this.demandDeposit = demandDeposit;
	}

}
