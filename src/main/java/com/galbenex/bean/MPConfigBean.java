/*
 * Collects display settings: popup data, banners, invite and share data, user state, several text
 * fields and a list of page versions. All fields start null or false, and the setters store values
 * as given. MPBannerConfigBean appears both as a list and as a single bean.
 */
package com.galbenex.bean;

import java.io.Serializable;
import java.util.List;

public class MPConfigBean implements Serializable {

	private boolean show_popup;
	private MPTipsBean popup_info;
	/**
	 * The banner list and bannerConfig are separate fields, and setting one does not change the
	 * other.
	 */
	private List<MPBannerConfigBean> banner;
	/**
	 * Uses the same is-getter and setIsInvite setter pattern as isRecommend in MPAssetBean.
	 */
	private boolean isInvite;
	private String register_msg;
	private MPBannerConfigBean bannerConfig;
	private String staticInfo;
	private MPUserStateBean userState;
	private MPShareInfoBean shareInfo;
	private String blessing;
	/**
	 * Kept as text. Nothing here parses it, and it is null until set.
	 */
	private String holiday;
	private List<MPPageVersionBean> pageVersion;
	
	public MPShareInfoBean getShareInfo() {
		return shareInfo;
	}
	public void setShareInfo(MPShareInfoBean shareInfo) {
		this.shareInfo = shareInfo;
	}

	public List<MPPageVersionBean> getPageVersion() {
		return pageVersion;
	}
	public void setPageVersion(List<MPPageVersionBean> pageVersion) {
		this.pageVersion = pageVersion;
	}

	public MPUserStateBean getUserState() {
		return userState;
	}
	public void setUserState(MPUserStateBean userState) {
		this.userState = userState;
	}
	public String getStaticInfo() {
		return staticInfo;
	}
	public void setStaticInfo(String staticInfo) {
		this.staticInfo = staticInfo;
	}
	public MPBannerConfigBean getBannerConfig() {
		return bannerConfig;
	}
	public void setBannerConfig(MPBannerConfigBean bannerConfig) {
		this.bannerConfig = bannerConfig;
	}
	public boolean isInvite() {
		return isInvite;
	}
	public void setIsInvite(boolean isInvite) {
		this.isInvite = isInvite;
	}
	public List<MPBannerConfigBean> getBanner() {
		return banner;
	}
	public void setBanner(List<MPBannerConfigBean> banner) {
		this.banner = banner;
	}
	public String getRegister_msg() {
		return register_msg;
	}
	public void setRegister_msg(String register_msg) {
		this.register_msg = register_msg;
	}
	public boolean isShow_popup() {
		return show_popup;
	}
	public void setShow_popup(boolean show_popup) {
		this.show_popup = show_popup;
	}
	public MPTipsBean getPopup_info() {
		return popup_info;
	}
	public void setPopup_info(MPTipsBean popup_info) {
		this.popup_info = popup_info;
	}

	public String getHoliday() {
		return holiday;
	}

	public void setHoliday(String holiday) {
		this.holiday = holiday;
	}

	public String getBlessing() {
		return blessing;
	}

	public void setBlessing(String blessing) {
		this.blessing = blessing;
	}
	
	
}
