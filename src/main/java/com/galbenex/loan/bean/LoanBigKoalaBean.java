/*
 * Serializable model with two picture links, one for logged-in and one for logged-out users, plus
 * a shared ActivityActionBean.
 */
package com.galbenex.loan.bean;

import java.io.Serializable;

/**
 * 借款页大图：登录前后显示不同的图片
 */
public class LoanBigKoalaBean implements Serializable {

	/**
	 * This bean holds both links and chooses neither; the reader picks one by login state.
	 */
	private String loginPicLink;
	private String unloginPicLink;
	private ActivityActionBean action;

	public String getLoginPicLink() {
		return loginPicLink;
	}

	public void setLoginPicLink(String loginPicLink) {
		this.loginPicLink = loginPicLink;
	}

	public String getUnloginPicLink() {
		return unloginPicLink;
	}

	public void setUnloginPicLink(String unloginPicLink) {
		this.unloginPicLink = unloginPicLink;
	}

	public ActivityActionBean getAction() {
		return action;
	}

	public void setAction(ActivityActionBean action) {
		this.action = action;
	}
}
