/*
 * Groups three CompliancePopupBean settings, for register, login and invest, with one risk tip
 * string. Each popup is an independent reference that may be null, and the class only stores and
 * returns them.
 */
package com.galbenex.opensource.bean;

/**
 * 风险协议等信息
 */

public class ComplianceInfoBean {
    /**
     * 注册弹框
     */
    private CompliancePopupBean registerPopup;
    /**
     * 登录协议弹窗
     */
    private CompliancePopupBean loginPopup;

    /**
     * 投资风险协议弹窗
     */
    private CompliancePopupBean investPopup;

    /**
     * 投资风险提示
     */
    private String investRiskTip;

    /**
     * Returns null when no register popup was set; check this before calling isEnable on the
     * result.
     */
    public CompliancePopupBean getRegisterPopup() {
        return registerPopup;
    }

    public void setRegisterPopup(CompliancePopupBean registerPopup) {
        this.registerPopup = registerPopup;
    }

    public CompliancePopupBean getLoginPopup() {
        return loginPopup;
    }

    public void setLoginPopup(CompliancePopupBean loginPopup) {
        this.loginPopup = loginPopup;
    }

    public CompliancePopupBean getInvestPopup() {
        return investPopup;
    }

    public void setInvestPopup(CompliancePopupBean investPopup) {
        this.investPopup = investPopup;
    }

    public String getInvestRiskTip() {
        return investRiskTip;
    }

    public void setInvestRiskTip(String investRiskTip) {
        this.investRiskTip = investRiskTip;
    }
}
