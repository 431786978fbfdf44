/*
 * Carries the display data for one investable product, as text ready to show: total rate, group
 * type, VIP extra rate, term and term style. It also holds a list of tags, sold-out and coupon
 * flags, a product id and a remaining time. Every accessor stores or returns the field unchanged,
 * with no parsing or validation. It is Serializable, so an instance can be passed whole through
 * standard Java serialization.
 */
package com.galbenex.business.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 这个bean是与后台联测中helper中产品bean。主要包括：收益率，标签，产品期限
 *
 */
public class InvestProductBean implements Serializable{
	private String totalRateStr; //综合收益率
	private String groupType; //产品组合类型
	/**
	 * Always stored if given. Whether it is shown depends on groupType and is decided outside this
	 * class.
	 */
	private String vipRateStr; //vip额外收益（当组合类型为优享计划时需要显示）
	private String termStr;	//产品期限
	private String termDescStr;	//产品期限的显示样式
	private List<ProductTagBean> tags;//拥有的标签
	/**
	 * Its accessors are isSoldOut and setSoldOut, dropping the field's own "is" prefix in the
	 * setter, which is the JavaBeans boolean convention.
	 */
	private boolean isSoldOut; //当前的项目是否已经售罄
	private String productId; //产品ID(展期的时候需要，因为本次不需要，即有产品ID)
	/**
	 * A long with no unit conversion here; it is passed through exactly as set.
	 */
	private long remainTime; //活期产品距离结束半年的时间
	private boolean hasTicket;//true存在满减券


	/**
	 * Null until setTags is called, so callers iterating tags must handle null.
	 */
	public List<ProductTagBean> getTags() {
		return tags;
	}

	public void setTags(List<ProductTagBean> tags) {
		this.tags = tags;
	}

	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public boolean isSoldOut() {
		return isSoldOut;
	}

	public void setSoldOut(boolean isSoldOut) {
		this.isSoldOut = isSoldOut;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getTotalRateStr() {
		return totalRateStr;
	}


	public void setTotalRateStr(String totalRateStr) {
		this.totalRateStr = totalRateStr;
	}


	public String getVipRateStr() {
		return vipRateStr;
	}


	public void setVipRateStr(String vipRateStr) {
		this.vipRateStr = vipRateStr;
	}


	public String getTermDescStr() {
		return termDescStr;
	}


	public void setTermDescStr(String termDescStr) {
		this.termDescStr = termDescStr;
	}


	public String getTermStr() {
		return termStr;
	}


	public void setTermStr(String termStr) {
		this.termStr = termStr;
	}

	public long getRemainTime() {
		return remainTime;
	}

	public void setRemainTime(long remainTime) {
		this.remainTime = remainTime;
	}


	public boolean isHasTicket() {
		return hasTicket;
	}

	public void setHasTicket(boolean hasTicket) {
		this.hasTicket = hasTicket;
	}
}
