/*
 * Groups a user's asset data: two lists of MPAssetBean entries, an asset summary, a quota and
 * popup settings. The class has plain accessors only.
 */
package com.galbenex.bean;

import java.io.Serializable;
import java.util.List;

import com.galbenex.loan.bean.MPTipsBean;
import com.galbenex.loan.bean.MPUserAssetInfoBean;

public class MPUserAllAssetMsgBean implements Serializable {
	/**
	 * Both lists are null until set, and the getters return the stored references themselves
	 * rather than copies.
	 */
	private List<MPAssetBean> products;
	private List<MPAssetBean> timeDeposit;
	/**
	 * The import binds this field to com.galbenex.loan.bean.MPUserAssetInfoBean, not to the
	 * same-named class in this package that MPLoanMsgBean uses, so the two beans hold different
	 * summary types.
	 */
	private MPUserAssetInfoBean userAssetInfo;
	
	private double quota;
	/**
	 * Defaults to false, and popup_info stays null unless set; nothing here requires popup_info to
	 * be present when show_popup is true.
	 */
	private boolean show_popup;
	private MPTipsBean popup_info;
	
	public List<MPAssetBean> getProducts() {
		return products;
	}
	public void setProducts(List<MPAssetBean> products) {
		this.products = products;
	}
	public List<MPAssetBean> getTimeDeposit() {
		return timeDeposit;
	}
	public void setTimeDeposit(List<MPAssetBean> timeDeposit) {
		this.timeDeposit = timeDeposit;
	}
	public MPUserAssetInfoBean getUserAssetInfo() {
		return userAssetInfo;
	}
	public void setUserAssetInfo(MPUserAssetInfoBean userAssetInfo) {
		this.userAssetInfo = userAssetInfo;
	}
	public double getQuota() {
		return quota;
	}
	public void setQuota(double quota) {
		this.quota = quota;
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
}
