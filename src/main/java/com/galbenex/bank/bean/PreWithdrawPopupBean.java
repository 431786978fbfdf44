/*
 * Read-only holder for the popup shown before a withdrawal: an enable flag, a title, content, and
 * separate actions for confirm and cancel. It has only getters, so enable stays false and the rest
 * stay null unless the fields are filled without setters.
 */
package com.galbenex.bank.bean;

import com.galbenex.opensource.bean.ActivityActionBean;

/**
 * 提现前的提示弹窗
 */
public class PreWithdrawPopupBean {
    private boolean enable;
    private String title;
    private String content;
    private ActivityActionBean action;
    private ActivityActionBean cancelAction;

    public boolean isEnable() {
        return enable;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public ActivityActionBean getAction() {
        return action;
    }

    public ActivityActionBean getCancelAction() {
        return cancelAction;
    }
}
