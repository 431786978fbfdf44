/*
 * Non-serializable splash-image settings: an enable flag, the image URL and a click-through link.
 */
package com.galbenex.loan.bean;

/**
 * 启动页图片
 */
public class SplashImageBean {

	/**
	 * Defaults to false, so an unset bean reads as disabled.
	 */
	private boolean enable;// 是否启用
	private String url;// 图片地址
	private String linkUrl;// 点击跳转链接

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
}
