/*
 * Holds web page settings as six WebPageBean fields: recharge, withdraw, repaymentCalendar,
 * bankCard, lazyInvest and invest. Each field has a String constant whose text equals the field
 * name, such as CONFIG_RECHARGE for recharge, but no method here looks a field up by those keys,
 * so any key-based lookup must map them itself. Every field reads null until set.
 */
package com.galbenex.opensource.bean;

/**
 * webview 页面地址配置
 */

public class WebPageConfigBean {

    /**
     * 配置充值的h5地址
     */
    public static final String CONFIG_RECHARGE = "recharge";
    /**
     * 普通提现地址
     */
    public static final String CONFIG_WITHDRAW = "withdraw";
    /**
     * 回款日历
     */
    public static final String CONFIG_REPAYMENTCALENDAR = "repaymentCalendar";
    /**
     * 添加银行卡H5
     */
    public static final String CONFIG_BANK_CARD = "bankCard";
    /**
     * 懒人出借
     */
    public static final String CONFIG_LAZY_INVEST = "lazyInvest";
    /**
     * 出借
     */
    public static final String CONFIG_INVEST = "invest";

    /**
     * 充值使用的地址
     */
    private WebPageBean recharge;

    /**
     * 普通提现可以使用的地址
     */
    private WebPageBean withdraw;

    /**
     * 回款日历
     */
    private WebPageBean repaymentCalendar;

    /**
     * 添加银行卡H5
     */

    private WebPageBean bankCard;

    /**
     * 懒人出借
     */
    private WebPageBean lazyInvest;

    /**
     * 出借
     */
    private WebPageBean invest;

    /**
     * Null when no recharge page was configured; check before using the returned WebPageBean.
     */
    public WebPageBean getRecharge() {
        return recharge;
    }

    public void setRecharge(WebPageBean recharge) {
        this.recharge = recharge;
    }

    public WebPageBean getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(WebPageBean withdraw) {
        this.withdraw = withdraw;
    }

    /**
     * Matches the key CONFIG_REPAYMENTCALENDAR, whose text is repaymentCalendar in the same letter
     * case as this field.
     */
    public WebPageBean getRepaymentCalendar() {
        return repaymentCalendar;
    }

    public void setRepaymentCalendar(WebPageBean repaymentCalendar) {
        this.repaymentCalendar = repaymentCalendar;
    }

    public WebPageBean getBankCard() {
        return bankCard;
    }

    public void setBankCard(WebPageBean bankCard) {
        this.bankCard = bankCard;
    }

    public WebPageBean getLazyInvest() {
        return lazyInvest;
    }

    public void setLazyInvest(WebPageBean lazyInvest) {
        this.lazyInvest = lazyInvest;
    }

    public WebPageBean getInvest() {
        return invest;
    }

    /**
     * Replaces the stored reference; passing null clears the invest entry.
     */
    public void setInvest(WebPageBean invest) {
        this.invest = invest;
    }
}
