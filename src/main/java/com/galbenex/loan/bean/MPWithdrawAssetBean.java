/*
 * Carries the data for a withdrawal: the portfolio that can be withdrawn, the total withdrawable
 * quota, a description, a fee, arrival-time information, and the settings for an optional popup.
 * The three popup fields belong together: show_popup decides whether it appears, popup_info holds
 * its content and popup_condition its filter. Every member is a plain getter or setter with no
 * checks, so object fields stay null until set.
 */
package com.galbenex.loan.bean;

import java.io.Serializable;

public class MPWithdrawAssetBean implements Serializable {
	private MPUserProlios canWithdrawAsset;// 可取出资产投资组合
	private double withdrawQuota;// 取出总额度
	private String withdrawDesc;// 提取定期资产文字描述
	private double withdrawFee;// 手续费
	// 资产配置弹层相关参数
	private boolean show_popup; // 是否显示弹层
	private MPTipsBean popup_info;// 资产列表弹层信息体
	private MPTipsConditionBean popup_condition;// 弹层过滤条件
	
	private MPFixTCurrentTBean trans_time;//到账时间
	public double getWithdrawFee() {
		return withdrawFee;
	}
	public void setWithdrawFee(double withdrawFee) {
		this.withdrawFee = withdrawFee;
	}
	public String getWithdrawDesc() {
		return withdrawDesc;
	}
	public void setWithdrawDesc(String withdrawDesc) {
		this.withdrawDesc = withdrawDesc;
	}
	public MPUserProlios getCanWithdrawAsset() {
		return canWithdrawAsset;
	}
	public void setCanWithdrawAsset(MPUserProlios canWithdrawAsset) {
		this.canWithdrawAsset = canWithdrawAsset;
	}
	
	public double getWithdrawQuota() {
		return withdrawQuota;
	}
	public void setWithdrawQuota(double withdrawQuota) {
		this.withdrawQuota = withdrawQuota;
	}
	
	/**
	 * This is only a flag, and no code here requires popup_info or popup_condition to be non-null
	 * when it is true.
	 */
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
	
	public MPFixTCurrentTBean getTrans_time() {
		return trans_time;
	}
	public void setTrans_time(MPFixTCurrentTBean trans_time) {
		this.trans_time = trans_time;
	}
	
	
}
