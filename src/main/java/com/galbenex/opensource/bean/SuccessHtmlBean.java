/*
 * Carries the result of a successful operation such as a purchase or rebuy: HTML with a tip, top
 * and bottom activity actions, the amount, a channel, a return URL, a success popup and a success
 * display. It overlaps SuccessResultBean, which also has tips, topAction, bottomAction and
 * successPopup, but the two objects are separate and setting a field on one does not change the
 * other.
 */
package com.galbenex.opensource.bean;

import java.io.Serializable;

/**
 * 购买，续投，等操作行为的成功回调的html字段
 */

public class SuccessHtmlBean implements Serializable {
    /**
     * 提示信息。
     */
    private String tips;
    /**
     * 购买结果的html
     */
    private String html;
    /**
     * 顶部活动奖励
     */
    private ActivityActionBean topAction;
    /**
     * 底部活动奖励
     */
    private ActivityActionBean bottomAction;
    /**
     * 购买金额
     */
    private double amount;
    /**
     * Free-form string; no values are defined or checked here.
     */
    private String channel;
    /**
     * Stored as text and never parsed or checked as a URL in this class.
     */
    private String returnUrl;
    /**
     * 成功提示
     */
    private SuccessPopupBean successPopup;


    /**
     * 成功页面展示数据
     */
    private SuccessResultBean successDisplay;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public ActivityActionBean getTopAction() {
        return topAction;
    }

    public void setTopAction(ActivityActionBean topAction) {
        this.topAction = topAction;
    }

    public ActivityActionBean getBottomAction() {
        return bottomAction;
    }

    public void setBottomAction(ActivityActionBean bottomAction) {
        this.bottomAction = bottomAction;
    }

    /**
     * Returns a double, so adding 0.1 and 0.2 reads back as 0.30000000000000004; round or format
     * before display. Reads 0.0 when never set.
     */
    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public SuccessPopupBean getSuccessPopup() {
        return successPopup;
    }

    public void setSuccessPopup(SuccessPopupBean successPopup) {
        this.successPopup = successPopup;
    }

    /**
     * Null when unset; when present it holds the fuller success page data described by
     * SuccessResultBean.
     */
    public SuccessResultBean getSuccessDisplay() {
        return successDisplay;
    }

    public void setSuccessDisplay(SuccessResultBean successDisplay) {
        this.successDisplay = successDisplay;
    }
}
