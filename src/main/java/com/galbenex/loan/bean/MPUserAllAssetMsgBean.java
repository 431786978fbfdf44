/*
 * Holds a logged-in user's full asset view: an asset summary, separate lists for time deposits and
 * other products, a quota, a popup flag with its content, an activity text and top tips. The
 * fields are independent and the accessors hold no logic, so lists stay null rather than empty
 * until set.
 */
package com.galbenex.loan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户所有资产信息登录版，包括多个产品
 */
public class MPUserAllAssetMsgBean implements Serializable {

	private MPUserAssetInfoBean userAssetInfo;
	/**
	 * No import names MPAssetBean, so it resolves to the class of that name in
	 * com.galbenex.loan.bean, not com.galbenex.bean.
	 */
	private List<MPAssetBean> timeDeposit;
	private List<MPAssetBean> products;
	private double quota;
	private boolean show_popup;
	private MPTipsBean popup_info;
	private String activity_info;
	private BuyTipsBean topTips;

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

	public String getActivity_info() {
		return activity_info;
	}

	public void setActivity_info(String activity_info) {
		this.activity_info = activity_info;
	}

	public BuyTipsBean getTopTips() {
		return topTips;
	}

	public void setTopTips(BuyTipsBean topTips) {
		this.topTips = topTips;
	}

}
