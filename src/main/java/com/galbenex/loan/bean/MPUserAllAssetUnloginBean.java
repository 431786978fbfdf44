/*
 * Holds the product list shown to a user who is not logged in, as MPAssetUnloginBean entries; it
 * stays null until setProdInfo runs.
 */
package com.galbenex.loan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户所有资产信息未登录版，包括多个产品
 */
public class MPUserAllAssetUnloginBean implements Serializable {

	private List<MPAssetUnloginBean> prodInfo;

	public List<MPAssetUnloginBean> getProdInfo() {
		return prodInfo;
	}

	public void setProdInfo(List<MPAssetUnloginBean> prodInfo) {
		this.prodInfo = prodInfo;
	}

}
