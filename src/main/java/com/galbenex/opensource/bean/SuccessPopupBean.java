/*
 * Serializable popup for a success page, made of an enabled flag and the ActivityActionBean it
 * leads to. action stays null when unset.
 */
package com.galbenex.opensource.bean;

import java.io.Serializable;

/**
 * 成功页弹窗
 */
public class SuccessPopupBean implements Serializable {
    private boolean enabled;
    private ActivityActionBean action;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ActivityActionBean getAction() {
        return action;
    }

    public void setAction(ActivityActionBean action) {
        this.action = action;
    }
}
