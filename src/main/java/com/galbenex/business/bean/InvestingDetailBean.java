/*
 * Pairs two lists of ProductBean groups, the original transfer grouping and the new one. Both are
 * null until their setters run.
 */
package com.galbenex.business.bean;

import java.util.List;

public class InvestingDetailBean {
	private List<ProductBean> originPortfolios; //原定转让分组
	private List<ProductBean> newPortfolios; //新转让分组

	public List<ProductBean> getOriginPortfolios() {
		return originPortfolios;
	}

	public void setOriginPortfolios(List<ProductBean> originPortfolios) {
		this.originPortfolios = originPortfolios;
	}

	public List<ProductBean> getNewPortfolios() {
		return newPortfolios;
	}

	public void setNewPortfolios(List<ProductBean> newPortfolios) {
		this.newPortfolios = newPortfolios;
	}

}
