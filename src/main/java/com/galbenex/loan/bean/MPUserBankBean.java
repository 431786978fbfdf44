/*
 * Serializable bound bank card: card number, name, bank, reserved phone, quota, image id and
 * verification status. String fields default to empty rather than null, so a bean from the no-arg
 * constructor can be displayed without null checks.
 */
package com.galbenex.loan.bean;

import java.io.Serializable;

/**
 * 用户绑定的银行卡
 */
public class MPUserBankBean implements Serializable {

	// 卡号
	private String account_number = "";
	// 银行名称
	private String name = "";
	/**
	 * Separate from name; the four-argument constructor fills the two from different arguments.
	 */
	private String bank = "";
	// 预留手机号
	private String phone = "";
	/**
	 * An int quota with no unit given; it reads 0 until set.
	 */
	private int bankQuota;
	private int imgId;
	// 审核状态 0 通过 1 审核中 其他 审核失败
	private int is_verify;

	public MPUserBankBean() {
	}

	/**
	 * Parameter order differs from field order: number, phone, bank, name. Swapping phone and bank
	 * still compiles, since all four are String.
	 */
	public MPUserBankBean(String account_number, String phone, String bank, String name) {
		this.account_number = account_number;
		this.phone = phone;
		this.bank = bank;
		this.name = name;
	}

	public String getAccount_number() {
		return account_number;
	}

	public void setAccount_number(String account_number) {
		this.account_number = account_number;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getBankQuota() {
		return bankQuota;
	}

	public void setBankQuota(int bankQuota) {
		this.bankQuota = bankQuota;
	}

	public int getImgId() {
		return imgId;
	}

	public void setImgId(int imgId) {
		this.imgId = imgId;
	}

	/**
	 * A fresh bean returns 0, the passed code, until setIs_verify is called.
	 */
	public int getIs_verify() {
		return is_verify;
	}

	public void setIs_verify(int is_verify) {
		this.is_verify = is_verify;
	}
}
