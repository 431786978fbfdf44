/*
 * Serializable content of a blocking popup: an enable flag, the text to show and the
 * ActivityActionBean it leads to. All fields are stored as given, and action stays null unless
 * set.
 */
package com.galbenex.opensource.bean;

import java.io.Serializable;

/**
 * 阻断弹窗（code 为 10 时返回）
 */
public class BlockPopupBean implements Serializable {
    private boolean enable;
    private String content;
    private ActivityActionBean action;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ActivityActionBean getAction() {
        return action;
    }

    public void setAction(ActivityActionBean action) {
        this.action = action;
    }
}
