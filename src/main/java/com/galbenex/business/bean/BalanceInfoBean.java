/*
 * Holds two balance-plus flags, open and shown, both false by default, and a description string
 * that is null until set.
 */
package com.galbenex.business.bean;

public class BalanceInfoBean {
    private boolean isOpenBalancePlus;
    private boolean isShowBalancePlus;
    private String desc;

    public boolean isOpenBalancePlus() {
        return isOpenBalancePlus;
    }

    public void setOpenBalancePlus(boolean isOpenBalancePlus) {
        this.isOpenBalancePlus = isOpenBalancePlus;
    }

    public boolean isShowBalancePlus() {
        return isShowBalancePlus;
    }

    public void setShowBalancePlus(boolean isShowBalancePlus) {
        this.isShowBalancePlus = isShowBalancePlus;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
