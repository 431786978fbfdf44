/*
 * Serializable content of a tip dialog: title, body, the confirm and cancel texts, and two
 * ActivityActionBean jumps, one for the confirm button and one for the right-hand button. Both
 * actions stay null unless set.
 */
package com.galbenex.opensource.bean;

import java.io.Serializable;

/**
 * 提示弹框内容
 */
public class TipsBean implements Serializable {
    private String title;
    private String content;
    /**
     * sureText and cancelText are labels only; the jumps come from the action fields.
     */
    private String sureText;
    private String cancelText;
    /**
     * 确定按钮的跳转
     */
    private ActivityActionBean action;
    /**
     * 右侧按钮的跳转
     */
    private ActivityActionBean rightAction;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSureText() {
        return sureText;
    }

    public void setSureText(String sureText) {
        this.sureText = sureText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public ActivityActionBean getAction() {
        return action;
    }

    public void setAction(ActivityActionBean action) {
        this.action = action;
    }

    /**
     * A separate jump from action, so two buttons can lead to different places.
     */
    public ActivityActionBean getRightAction() {
        return rightAction;
    }

    public void setRightAction(ActivityActionBean rightAction) {
        this.rightAction = rightAction;
    }
}
