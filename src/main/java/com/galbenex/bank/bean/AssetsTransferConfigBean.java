/*
 * Groups a tips string, popup text and two ActivityActionBean actions, top and bottom. Every
 * getter returns the stored value unchanged, so each may be null.
 */
package com.galbenex.bank.bean;

import com.galbenex.opensource.bean.ActivityActionBean;

public class AssetsTransferConfigBean {

    private String tips;
    private String popupText;
    /**
     * The two actions are separate references, and the same ActivityActionBean may be set in both.
     */
    private ActivityActionBean topAction;
    private ActivityActionBean bottomAction;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getPopupText() {
        return popupText;
    }

    public void setPopupText(String popupText) {
        this.popupText = popupText;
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
}
