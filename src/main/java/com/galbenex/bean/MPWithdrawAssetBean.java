/*
 * Holds withdrawal data: a fee rate with its description, the withdrawable assets, a total quota,
 * popup settings and a transfer-time object. All accessors are plain.
 */
package com.galbenex.bean;

import java.io.Serializable;

public class MPWithdrawAssetBean implements Serializable {
	private double withdrawFee; 										// double // 取现手续费率
	private String withdrawDesc;										// java.lang.String	// 取现手续费描述
	/**
	 * MPUserProlios, MPTipsBean, MPTipsConditionBean and MPFixTCurrentTBean are not imported, so
	 * they resolve to classes in this package.
	 */
	private MPUserProlios canWithdrawAsset;								// Object									// 可撤资产(见UserProlios)
	private double withdrawQuota;										// double									// 总计可取额度（包括定期取现额度和活期取现额度）
	
	/**
	 * Defaults to false, with popup_info and popup_condition null. The condition wraps a quota,
	 * but nothing here compares it with withdrawQuota or decides when the popup shows.
	 */
	private boolean show_popup;
	private MPTipsBean popup_info;
	private MPTipsConditionBean popup_condition;
	
	/**
	 * Null until set; the getter returns the stored reference itself.
	 */
	private MPFixTCurrentTBean trans_time;
	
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
