/*
 * Pairs a recommendation note with a list of supported banks. The list is stored and returned as
 * the same reference, and is null until set.
 */
package com.galbenex.loan.bean;

import java.util.List;

public class SupportBankInfo {
	private String recommended_note;
	private List<SupportBankBean> bankList;

	public String getRecommended_note() {
		return recommended_note;
	}

	public void setRecommended_note(String recommended_note) {
		this.recommended_note = recommended_note;
	}

	public List<SupportBankBean> getBankList() {
		return bankList;
	}

	public void setBankList(List<SupportBankBean> bankList) {
		this.bankList = bankList;
	}

}
