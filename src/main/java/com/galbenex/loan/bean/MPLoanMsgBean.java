/*
 * Pairs one user's asset summary with a list of recommended product entries, each an MPProInfoBean
 * holding an id and rate values. Both fields stay null until their setters run.
 */
package com.galbenex.loan.bean;

import java.io.Serializable;
import java.util.List;

public class MPLoanMsgBean implements Serializable {

	private MPUserAssetInfoBean userAssetInfo;
	private List<MPProInfoBean> prodInfo;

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
