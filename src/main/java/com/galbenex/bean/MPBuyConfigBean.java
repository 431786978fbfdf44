/*
 * Groups the data for a purchase view in one bean: lists of products, portfolios and buy rules,
 * popup data, quota totals, a match mode, an expand flag, and nested user-asset and bank-quota
 * beans. Every object field starts null and every number starts at 0. The setters store values as
 * given, with no checks between related fields.
 */
package com.galbenex.bean;

import java.io.Serializable;
import java.util.List;
import com.galbenex.loan.bean.MPBuyRule;
import com.galbenex.loan.bean.MPProductsBean;
import com.galbenex.loan.bean.MPTipsBean;
import com.galbenex.loan.bean.MPUserAssetInfoBean;
import com.galbenex.loan.bean.MPUserProlios;

public class MPBuyConfigBean implements Serializable{

	/**
	 * Nothing here ties this flag to whether popup_info is set.
	 */
	private boolean show_popup;
	private List<MPProductsBean> products;
	private int matchMode;
	/**
	 * Like isRecommend in MPAssetBean, this field pairs an is-prefixed getter with setIsExpand.
	 */
	private boolean isExpand;
	/**
	 * The field name is capitalised, so mappers that work from fields use the key
	 * "BankQuotaConfig" while the accessors imply "bankQuotaConfig".
	 */
	private MPBankQuotaConfig  BankQuotaConfig;
	private MPUserAssetInfoBean userAssetInfo;
	private double userDemandTotalQuota;
	private double userTimeTotalQuota;
	/**
	 * The field name is capitalised, so field-based mapping uses the key "Portfolios".
	 */
	private List<MPUserProlios> Portfolios;
	private MPTipsBean popup_info;
	private List<MPBuyRule> buyRule;
	
	
	public List<MPBuyRule> getBuyRule() {
		return buyRule;
	}
	public void setBuyRule(List<MPBuyRule> buyRule) {
		this.buyRule = buyRule;
	}
	public MPBankQuotaConfig getBankQuotaConfig() {
		return BankQuotaConfig;
	}
	public void setBankQuotaConfig(MPBankQuotaConfig bankQuotaConfig) {
		// No this. is needed, because the parameter is the lowercase bankQuotaConfig and
		// BankQuotaConfig names the field.
		BankQuotaConfig = bankQuotaConfig;
	}
	public boolean isExpand() {
		return isExpand;
	}
	public void setIsExpand(boolean isExpand) {
		this.isExpand = isExpand;
	}
	public int getMatchMode() {
		return matchMode;
	}
	public void setMatchMode(int matchMode) {
		this.matchMode = matchMode;
	}
	public double getUserDemandTotalQuota() {
		return userDemandTotalQuota;
	}
	public void setUserDemandTotalQuota(double userDemandTotalQuota) {
		this.userDemandTotalQuota = userDemandTotalQuota;
	}
	public double getUserTimeTotalQuota() {
		return userTimeTotalQuota;
	}
	public void setUserTimeTotalQuota(double userTimeTotalQuota) {
		this.userTimeTotalQuota = userTimeTotalQuota;
	}
	
	public MPUserAssetInfoBean getUserAssetInfo() {
		return userAssetInfo;
	}
	public void setUserAssetInfo(MPUserAssetInfoBean userAssetInfo) {
		this.userAssetInfo = userAssetInfo;
	}
	public List<MPProductsBean> getProducts() {
		return products;
	}
	public void setProducts(List<MPProductsBean> products) {
		this.products = products;
	}
	public List<MPUserProlios> getPortfolios() {
		return Portfolios;
	}
	public void setPortfolios(List<MPUserProlios> portfolios) {
		this.Portfolios = portfolios;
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
