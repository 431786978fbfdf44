/*
 * Holds app-wide settings that are read without a logged-in user: a popup flag and its content,
 * page versions, banners, holiday and blessing texts, activities, invite, customer-service and
 * loan switches, and several nested setting objects. It is a plain Serializable holder in which
 * every accessor reads or writes one field with no logic. Object and list fields stay null until
 * their setters run, and booleans read false. Accessor names copy the field names, underscores
 * included, so renaming a field means renaming its accessors as well.
 */
package com.galbenex.loan.bean;

import com.galbenex.bean.MPBannerConfigBean;

import java.io.Serializable;
import java.util.List;

/**
 * 不需要登录 得配置信息
 */
public class MPConfigBean implements Serializable {

	private boolean isInvite;// 邀请注册按钮是否被点击过
	private boolean show_popup;// 弹出提示是否显示
	private MPTipsBean popup_info;// 弹出提示的内容
	/**
	 * A list of page version entries; a null list and an empty one are kept as different states,
	 * since no default is assigned.
	 */
	private List<MPPageVersionBean> pageVersion;
	/**
	 * Uses the same MPBannerConfigBean type that bannerConfig holds singly, but as a list; the two
	 * fields are set and read separately and neither fills the other.
	 */
	private List<MPBannerConfigBean> banner;

	/**
	 * Stored as one String, not a List, so splitting it into separate holidays happens outside
	 * this class.
	 */
	private String holiday;// 节日列表
	private String blessing;// 节日祝福语
	private List<ActivityBean> activitys;// 活动信息
	private ShowInviteBean showInvite;// 是否显示邀请对象
	private boolean show_customer_service;// 是否显示客服小按钮
	private String wechatFollow;// 微信关注跳转页面
	private String register_msg;
	private MPBannerConfigBean bannerConfig;
	private QuestionNaireBean questionnaire;
	private boolean loanSwitch;
	private LoanBigKoalaBean bigKoala;

	private TreasureHuntIconInfo treasure_hunt_icon_info;

	private MPUserStateBean userState;
	private String staticInfo;
	private ShareBean shareInfo;

	private ActivityPopupRuleBean activityPopupRule;

	public ShareBean getShareInfo() {
		return shareInfo;
	}

	public void setShareInfo(ShareBean shareInfo) {
		this.shareInfo = shareInfo;
	}

	/**
	 * Returns the stored list reference itself, so a caller that changes the list changes this
	 * bean's state as well.
	 */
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

	/**
	 * Under JavaBeans naming this getter maps to a property named invite, while setIsInvite below
	 * maps to isInvite, so reflection that pairs getters with setters sees them as two different
	 * properties.
	 */
	public boolean isInvite() {
		return isInvite;
	}

	public void setIsInvite(boolean isinvite) {
		this.isInvite = isinvite;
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

	public List<ActivityBean> getActivitys() {
		return activitys;
	}

	public void setActivitys(List<ActivityBean> activitys) {
		this.activitys = activitys;
	}

	public ShowInviteBean getShowInvite() {
		return showInvite;
	}

	public void setShowInvite(ShowInviteBean showInvite) {
		this.showInvite = showInvite;
	}

	public boolean isShow_customer_service() {
		return show_customer_service;
	}

	public void setShow_customer_service(boolean show_customer_service) {
		this.show_customer_service = show_customer_service;
	}

	public String getWechatFollow() {
		return wechatFollow;
	}

	public void setWechatFollow(String wechatFollow) {
		this.wechatFollow = wechatFollow;
	}

	public QuestionNaireBean getQuestionnaire() {
		return questionnaire;
	}

	public void setQuestionnaire(QuestionNaireBean questionnaire) {
		this.questionnaire = questionnaire;
	}

	public boolean isLoanSwitch() {
		return loanSwitch;
	}

	public void setLoanSwitch(boolean loanSwitch) {
		this.loanSwitch = loanSwitch;
	}

	public TreasureHuntIconInfo getTreasure_hunt_icon_info() {
		return treasure_hunt_icon_info;
	}

	public void setTreasure_hunt_icon_info(TreasureHuntIconInfo treasure_hunt_icon_info) {
		this.treasure_hunt_icon_info = treasure_hunt_icon_info;
	}

	public ActivityPopupRuleBean getActivityPopupRule() {
		return activityPopupRule;
	}

	public void setActivityPopupRule(ActivityPopupRuleBean activityPopupRule) {
		this.activityPopupRule = activityPopupRule;
	}

	public LoanBigKoalaBean getBigKoala() {
		return bigKoala;
	}

	public void setBigKoala(LoanBigKoalaBean bigKoala) {
		this.bigKoala = bigKoala;
	}

}
