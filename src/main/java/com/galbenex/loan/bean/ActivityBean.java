/*
 * Serializable banner entry that pairs an image URL and a display flag with the ActivityActionBean
 * describing its action.
 */
package com.galbenex.loan.bean;

import java.io.Serializable;

/**
 * 活动信息
 */
public class ActivityBean implements Serializable {

	private String imageUrl;
	private boolean display;
	/**
	 * May be null; getAction returns the stored reference, not a copy.
	 */
	private ActivityActionBean action;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public boolean isDisplay() {
		return display;
	}

	public void setDisplay(boolean display) {
		this.display = display;
	}

	public ActivityActionBean getAction() {
		return action;
	}

	public void setAction(ActivityActionBean action) {
		this.action = action;
	}
}
