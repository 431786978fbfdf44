/*
 * Pairs one user asset summary with a list of product entries, both serializable and both null
 * until set.
 */
package com.galbenex.bean;

import java.io.Serializable;
import java.util.List;

public class MPLoanMsgBean implements Serializable {
	private MPUserAssetInfoBean userAssetInfo;
	/**
	 * The list is stored and returned as the same reference, so edits made through the getter
	 * change this bean's contents.
	 */
	private List<MPProInfoBean>	prodInfo;
	
	public MPUserAssetInfoBean getUserAssetInfo() {
		return userAssetInfo;
	}
	public void setUserAssetInfo(MPUserAssetInfoBean userAssetInfo) {
		this.userAssetInfo = userAssetInfo;
	}
	public List<MPProInfoBean> getProdInfo() {
		return prodInfo;
	}
	public void setProdInfo(List<MPProInfoBean> prodInfo) {
		this.prodInfo = prodInfo;
	}
}
