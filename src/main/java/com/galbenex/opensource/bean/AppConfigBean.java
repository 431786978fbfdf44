/*
 * Collects app-wide configuration into one serializable holder: nested beans for compliance
 * popups, login texts, sharing, web page settings, tabs and popups, plus boolean switches and a
 * few strings. Every member is a private field reached through a plain getter and setter, with no
 * validation, defaults or derived values. Booleans read false, operateDays reads 0, and object or
 * list fields read null until a setter runs, so callers must handle an unset or partial config.
 * Getters return the stored bean and list references themselves, so a change made through one is
 * seen by every holder of this instance.
 */
package com.galbenex.opensource.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 当前app的配置信息
 */

public class AppConfigBean implements Serializable {
    /**
     * 合规协议弹框信息
     */
    private ComplianceInfoBean complianceInfo;
    private LoginConfigBean loginConfig; // 登录页的配置数据
    /**
     * 是否展示弹窗
     */
    private boolean showPopup;
    /**
     * 是否展示客服按钮
     */
    private boolean showCustomerService;
    /**
     * 客服咨询电话
     */
    private String consumerHotline;
    /**
     * 微信号信息
     */
    private String wechatFollow;
    /**
     * 弹窗内容
     */
    private TipsBean popupInfo;
    /**
     * 分享信息
     */
    private ShareBean shareInfo;
    /**
     * 问卷调查 入口
     */
    private QuestionNaireBean questionnaire;
    private TreasureHuntIconInfo treasureHuntIconInfo; // 【寻宝】图标
    private StartBannerPictureBean startBannerPicture; // 启动页的banner 图
    /**
     * Under JavaBeans naming, the accessors isInvite and setInvite describe a property called
     * invite, not isInvite; keep that in mind if a mapper binds by field name or by accessor name.
     */
    private boolean isInvite; // 邀请有礼

    /**
     * Object companion to the isInvite flag; it may be null even when the flag is true, since
     * nothing here ties the two together.
     */
    private ShowInviteBean showInvite;
    /**
     * 是否隐藏新人弹窗
     */
    private boolean isHideNewUserPopup;

    /**
     * 是否展示赎回区域
     */
    private boolean showRedeemArea;

    /**
     * Stored apart from showRedeemArea; neither setter changes the other flag, so both must be set
     * on their own.
     */
    private boolean defaultDisplayRedeemArea;

    /**
     * 【债权排序】功能是否开启
     */
    private boolean showDebtSort;

    /**
     * 登录与注册等展示协议的开关
     */
    private String agreementSwitch;

    /**
     * 显示【帮助中心】
     */
    private boolean showHelpCentre;

    /**
     * 配置webview地址
     */
    private WebPageConfigBean webPageConfig;

    /**
     * Kept as text rather than a numeric type; a caller that needs to calculate with it must parse
     * it and handle a null or non-numeric value.
     */
    private String signUpExMoney;

    /**
     * 运营天数
     */
    private int operateDays;

    /**
     * 弹窗配置
     */
    private List<PopupConfigBean> popupConfigure;
    /**
     * app底部tab配置
     */
    private List<TabItemsBean> tabItems;
    /**
     * 引导活动页面
     */
    private GuideActivityPageBean guideActivityPage;

    /**
     * Reads false when never set, so the new flow is off unless the config turns it on.
     */
    private boolean newInvestProcess;  //是否使用新的购买流程

    private boolean showTransferRecharge; //是否展示转账充值

    /**
     * Returns null when the config carries no compliance section; ComplianceInfoBean then supplies
     * the popup for each screen.
     */
    public ComplianceInfoBean getComplianceInfo() {
        return complianceInfo;
    }

    public void setComplianceInfo(ComplianceInfoBean complianceInfo) {
        this.complianceInfo = complianceInfo;
    }

    public LoginConfigBean getLoginConfig() {
        return loginConfig;
    }

    public void setLoginConfig(LoginConfigBean loginConfig) {
        this.loginConfig = loginConfig;
    }

    public boolean isShowPopup() {
        return showPopup;
    }

    public void setShowPopup(boolean showPopup) {
        this.showPopup = showPopup;
    }

    public boolean isShowCustomerService() {
        return showCustomerService;
    }

    public void setShowCustomerService(boolean showCustomerService) {
        this.showCustomerService = showCustomerService;
    }

    public String getConsumerHotline() {
        return consumerHotline;
    }

    public void setConsumerHotline(String consumerHotline) {
        this.consumerHotline = consumerHotline;
    }

    public String getWechatFollow() {
        return wechatFollow;
    }

    public void setWechatFollow(String wechatFollow) {
        this.wechatFollow = wechatFollow;
    }

    public TipsBean getPopupInfo() {
        return popupInfo;
    }

    public void setPopupInfo(TipsBean popupInfo) {
        this.popupInfo = popupInfo;
    }

    public ShareBean getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    public QuestionNaireBean getQuestionnaire() {
        return questionnaire;
    }

    public void setQuestionnaire(QuestionNaireBean questionnaire) {
        this.questionnaire = questionnaire;
    }

    public TreasureHuntIconInfo getTreasureHuntIconInfo() {
        return treasureHuntIconInfo;
    }

    public void setTreasureHuntIconInfo(TreasureHuntIconInfo treasureHuntIconInfo) {
        this.treasureHuntIconInfo = treasureHuntIconInfo;
    }

    public StartBannerPictureBean getStartBannerPicture() {
        return startBannerPicture;
    }

    public void setStartBannerPicture(StartBannerPictureBean startBannerPicture) {
        this.startBannerPicture = startBannerPicture;
    }

    public boolean isInvite() {
        return isInvite;
    }

    public void setInvite(boolean invite) {
        isInvite = invite;
    }

    public ShowInviteBean getShowInvite() {
        return showInvite;
    }

    public void setShowInvite(ShowInviteBean showInvite) {
        this.showInvite = showInvite;
    }

    public boolean isHideNewUserPopup() {
        return isHideNewUserPopup;
    }

    /**
     * Same is-prefix pattern as isInvite: this accessor pair names the property hideNewUserPopup.
     */
    public void setHideNewUserPopup(boolean hideNewUserPopup) {
        isHideNewUserPopup = hideNewUserPopup;
    }

    public boolean isShowRedeemArea() {
        return showRedeemArea;
    }

    public void setShowRedeemArea(boolean showRedeemArea) {
        this.showRedeemArea = showRedeemArea;
    }

    public boolean isDefaultDisplayRedeemArea() {
        return defaultDisplayRedeemArea;
    }

    public void setDefaultDisplayRedeemArea(boolean defaultDisplayRedeemArea) {
        this.defaultDisplayRedeemArea = defaultDisplayRedeemArea;
    }

    public boolean isShowDebtSort() {
        return showDebtSort;
    }

    public void setShowDebtSort(boolean showDebtSort) {
        this.showDebtSort = showDebtSort;
    }

    /**
     * A String rather than a boolean switch, so any comparison against it must handle null.
     */
    public String getAgreementSwitch() {
        return agreementSwitch;
    }

    public void setAgreementSwitch(String agreementSwitch) {
        this.agreementSwitch = agreementSwitch;
    }

    public boolean isShowHelpCentre() {
        return showHelpCentre;
    }

    public void setShowHelpCentre(boolean showHelpCentre) {
        this.showHelpCentre = showHelpCentre;
    }

    public WebPageConfigBean getWebPageConfig() {
        return webPageConfig;
    }

    public void setWebPageConfig(WebPageConfigBean webPageConfig) {
        this.webPageConfig = webPageConfig;
    }

    public String getSignUpExMoney() {
        return signUpExMoney;
    }

    public void setSignUpExMoney(String signUpExMoney) {
        this.signUpExMoney = signUpExMoney;
    }

    /**
     * Returns 0 when never set, which a caller cannot tell apart from a real value of zero.
     */
    public int getOperateDays() {
        return operateDays;
    }

    public void setOperateDays(int operateDays) {
        this.operateDays = operateDays;
    }

    /**
     * Returns the stored list itself or null; callers must check for null before iterating.
     */
    public List<PopupConfigBean> getPopupConfigure() {
        return popupConfigure;
    }

    public void setPopupConfigure(List<PopupConfigBean> popupConfigure) {
        this.popupConfigure = popupConfigure;
    }

    /**
     * Same as getPopupConfigure: the stored list or null, and its order is whatever order it was
     * set in.
     */
    public List<TabItemsBean> getTabItems() {
        return tabItems;
    }

    public void setTabItems(List<TabItemsBean> tabItems) {
        this.tabItems = tabItems;
    }

    public GuideActivityPageBean getGuideActivityPage() {
        return guideActivityPage;
    }

    public void setGuideActivityPage(GuideActivityPageBean guideActivityPage) {
        this.guideActivityPage = guideActivityPage;
    }

    public boolean isNewInvestProcess() {
        return newInvestProcess;
    }

    public void setNewInvestProcess(boolean newInvestProcess) {
        this.newInvestProcess = newInvestProcess;
    }

    public boolean isShowTransferRecharge() {
        return showTransferRecharge;
    }

    public void setShowTransferRecharge(boolean showTransferRecharge) {
        this.showTransferRecharge = showTransferRecharge;
    }
}
