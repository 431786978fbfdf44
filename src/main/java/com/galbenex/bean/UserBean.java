/*
 * Holds a signed-in user's data: id, phone, token, two flags and a list of bank cards. Unlike most
 * beans in this package it does not implement Serializable.
 */
package com.galbenex.bean;

import java.util.ArrayList;
import java.util.List;
import com.galbenex.loan.bean.MPUserBankBean;

public class UserBean {
	
	/**
	 * Strings default to empty and flags to false, so a new instance reads as an unverified user
	 * with no payment password.
	 */
	private String uid = "";
	private boolean is_verify = false;
	private String phone = "";
	private boolean hasPayPassword = false;
	private String token = "";
	
	/**
	 * Starts as an empty, mutable ArrayList, so getBankcards never returns null unless
	 * setBankcards stores null.
	 */
	private List<MPUserBankBean> bankcards = new ArrayList<MPUserBankBean>();
	
	public String getUid() {
		return uid;
	}
	
	public void setUid(String uid) {
		this.uid = uid;
	}
	
	public boolean isIs_verify() {
		return is_verify;
	}
	
	public void setIs_verify(boolean is_verify) {
		this.is_verify = is_verify;
	}
	
	public String getPhone() {
		return phone;
	}
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public boolean isHasPayPassword() {
		return hasPayPassword;
	}
	
	public void setHasPayPassword(boolean hasPayPassword) {
		this.hasPayPassword = hasPayPassword;
	}
	
	public String getToken() {
		return token;
	}
	
	public void setToken(String token) {
		this.token = token;
	}
	
	
	public List<MPUserBankBean> getBankcards() {
		// Returns the live list, so adding to it changes this user's cards directly.
		return bankcards;
	}
	
	public void setBankcards(List<MPUserBankBean> bankcards) {
		this.bankcards = bankcards;
	}
}
