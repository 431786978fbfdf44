/*
 * Serializable holder for one reward result: an integer type code, a special display string, a
 * prompt message and the action for its button. It has plain getters and setters and checks none
 * of the values.
 */
package com.galbenex.business.bean;

import com.galbenex.opensource.bean.ActivityActionBean;

import java.io.Serializable;

public class RandomRewardBean implements Serializable {
    //红包类型
    private int rewardType;
    //特殊显示
    private String specialStr;
    //msg 提示文字
    private String msg;
    //buttonAction 按钮跳转链接
    private ActivityActionBean buttonAction;

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public String getSpecialStr() {
        return specialStr;
    }

    public void setSpecialStr(String specialStr) {
        this.specialStr = specialStr;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored ActivityActionBean reference itself, so changes made through it show in
     * this bean; null when never set.
     */
    public ActivityActionBean getButtonAction() {
        return buttonAction;
    }

    public void setButtonAction(ActivityActionBean buttonAction) {
        this.buttonAction = buttonAction;
    }
}
