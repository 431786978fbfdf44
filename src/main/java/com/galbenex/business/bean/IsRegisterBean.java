/*
 * Reports whether an account is already registered, the client system it registered on, a download
 * address and a button hint. It is a plain value holder that does no checking.
 */
package com.galbenex.business.bean;

/**
 * qq是否已经注册
 *
 */
public class IsRegisterBean {
	private boolean isRegister;//qq与否注册
	private String registerSystem; //注册的渠道：ios，android
	private String downloadUrl; //ios的下载地址
	private String tips; //按钮提示信息
	/**
	 * The accessors are isRegister and setIsRegister, not setRegister, which bean-name matching
	 * tools treat as different property names.
	 */
	public boolean isRegister() {
		return isRegister;
	}
	public void setIsRegister(boolean isRegister) {
		this.isRegister = isRegister;
	}
	public String getRegisterSystem() {
		return registerSystem;
	}
	public void setRegisterSystem(String registerSystem) {
		this.registerSystem = registerSystem;
	}
	public String getDownloadUrl() {
		return downloadUrl;
	}
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
	public String getTips() {
		return tips;
	}
	public void setTips(String tips) {
		this.tips = tips;
	}
}
