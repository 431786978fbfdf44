/*
 * Holds six strings that describe one banner's picture, texts and target link. Each starts null
 * and is stored and returned as given, with no checks. MPConfigBean keeps one of these as
 * bannerConfig and a list of them as banner.
 */
package com.galbenex.bean;

import java.io.Serializable;

public class MPBannerConfigBean implements Serializable {

	/**
	 * Link fields are plain strings, and nothing here parses or validates them as URLs.
	 */
	private String picLink;
	private String buttonText;
	private String bubble;
	private String bottomText;
	private String jumpLink;
	private String title;
	
	public String getPicLink() {
		return picLink;
	}
	public void setPicLink(String picLink) {
		this.picLink = picLink;
	}
	public String getButtonText() {
		return buttonText;
	}
	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}
	public String getBubble() {
		return bubble;
	}
	public void setBubble(String bubble) {
		this.bubble = bubble;
	}
	public String getBottomText() {
		return bottomText;
	}
	public void setBottomText(String bottomText) {
		this.bottomText = bottomText;
	}
	public String getJumpLink() {
		return jumpLink;
	}
	public void setJumpLink(String jumpLink) {
		this.jumpLink = jumpLink;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
