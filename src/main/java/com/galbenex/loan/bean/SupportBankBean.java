/*
 * Serializable description of a supported bank: name, code, recommendation flag, remark and two
 * LimitMoneyBean limits, one per transaction and one per day.
 */
package com.galbenex.loan.bean;

import java.io.Serializable;
import com.galbenex.business.bean.LimitMoneyBean;

/**
 * 支持的银行
 */
public class SupportBankBean implements Serializable {

	private String bankName;// 银行名称
	private String bankCode;// 银行代码
	/**
	 * An int rather than a boolean; no values are defined here beyond the default 0.
	 */
	private int recommended;// 是否推荐
	private String remark;// 备注
	/**
	 * Both limits stay null until set, and serializing this bean with a non-null limit needs
	 * LimitMoneyBean to be Serializable as well.
	 */
	private LimitMoneyBean payments;// 单笔限额
	private LimitMoneyBean payments_day;// 单日限额

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public int getRecommended() {
		return recommended;
	}

	public void setRecommended(int recommended) {
		this.recommended = recommended;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public LimitMoneyBean getPayments() {
		return payments;
	}

	public void setPayments(LimitMoneyBean payments) {
		this.payments = payments;
	}

	public LimitMoneyBean getPayments_day() {
		return payments_day;
	}

	public void setPayments_day(LimitMoneyBean payments_day) {
		this.payments_day = payments_day;
	}
}
