/*
 * Serializable page of asset details: the current and total page numbers, a list of months and the
 * assets on that page. It has plain getters and setters only. The two lists stay null until they
 * are set, so callers check them before iterating.
 */
package com.galbenex.bean;

import com.galbenex.business.bean.MPAssetStatusBean;

import java.io.Serializable;
import java.util.List;

/**
 * 资产明细（分页）
 */
public class MPAssetDetailBean implements Serializable {

	private int current_page;// 当前页
	private int total_page;// 总页数
	private List<String> months;// 月份
	private List<MPAssetStatusBean> assets;// 资产

	public int getCurrent_page() {
		return current_page;
	}

	public void setCurrent_page(int current_page) {
		this.current_page = current_page;
	}

	public int getTotal_page() {
		return total_page;
	}

	public void setTotal_page(int total_page) {
		this.total_page = total_page;
	}

	public List<String> getMonths() {
		return months;
	}

	public void setMonths(List<String> months) {
		this.months = months;
	}

	public List<MPAssetStatusBean> getAssets() {
		return assets;
	}

	public void setAssets(List<MPAssetStatusBean> assets) {
		this.assets = assets;
	}
}
