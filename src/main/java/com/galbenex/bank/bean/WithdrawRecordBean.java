/*
 * Pairs the label of the withdrawal-record hint with the action attached to it; both values can
 * only be read.
 */
package com.galbenex.bank.bean;

import com.galbenex.opensource.bean.ActivityActionBean;

/**
 * 提现页顶部的提现记录提示
 */
public class WithdrawRecordBean {
    private String name;
    private ActivityActionBean action;

    public String getName() {
        return name;
    }

    public ActivityActionBean getAction() {
        return action;
    }
}
