/*
 * Serializable invite-friends entry holding a title, detail text and a link URL, each null until
 * set.
 */
package com.galbenex.loan.bean;

import java.io.Serializable;

/**
 * 邀请好友入口
 */
public class ShowInviteBean implements Serializable {

	private String title;
	private String detail;
	private String linkUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	/**
	 * Returned as stored; no URL validation happens here.
	 */
	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
}
