/*
 * Logged-in user record: uid, token, phone, real name, ID card, creation time, deposit amount,
 * verification and pay-password flags, and bound cards. Strings default to empty, the Booleans to
 * false and the card list to an empty ArrayList, so a fresh model reads as an unverified user with
 * no cards.
 */
package com.galbenex.loan.http.model;

import com.galbenex.loan.bean.MPUserBankBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录后保存的用户信息
 */
public class UserinfoModel {

	private String uid = "";
	private String token = "";
	private String phone = "";
	private String real_name = "";
	private String id_card = "";
	private String createdAt = "";
	private double deposit_amount;
	/**
	 * Boxed Booleans: a setter given null stores null, and unboxing that in a condition throws
	 * NullPointerException.
	 */
	private Boolean is_verify = false;
	private Boolean hasPayPassword = false;
	private List<MPUserBankBean> bankcards = new ArrayList<MPUserBankBean>();

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getId_card() {
		return id_card;
	}

	public void setId_card(String id_card) {
		this.id_card = id_card;
	}

	/**
	 * createdAt and deposit_amount have no setters, so only code writing the fields directly
	 * changes them from their defaults.
	 */
	public String getCreatedAt() {
		return createdAt;
	}

	public double getDeposit_amount() {
		return deposit_amount;
	}

	public Boolean is_verify() {
		return is_verify;
	}

	public void setIs_verify(Boolean is_verify) {
		this.is_verify = is_verify;
	}

	public Boolean isHasPayPassword() {
		return hasPayPassword;
	}

	public void setHasPayPassword(Boolean hasPayPassword) {
		this.hasPayPassword = hasPayPassword;
	}

	/**
	 * Returns the live list, so adding to it changes this model.
	 */
	public List<MPUserBankBean> getBankcards() {
		return bankcards;
	}

	/**
	 * Replaces the reference, and a null argument is stored as is.
	 */
	public void setBankcards(List<MPUserBankBean> bankcards) {
		this.bankcards = bankcards;
	}
}
