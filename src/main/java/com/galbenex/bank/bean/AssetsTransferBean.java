/*
 * Plain data holder for balance and withdrawal figures, the bound card, its config, two VIP info
 * objects, recommended amounts, a withdrawal record, tips and a pre-withdraw popup. Setters store
 * values as given. Only getBalance, getWithdrawQuota and getWithdrawQuotaLimit change what they
 * return, clamping negatives to zero. Every other getter returns the stored value, which for
 * object fields may be null.
 */
package com.galbenex.bank.bean;

import com.galbenex.opensource.bean.VipInfoBean;

import java.util.List;

public class AssetsTransferBean {

    /**
     * Written by both setIsExpand and setExpand, which do the same thing.
     */
    private boolean isExpand;
    /**
     * Stored apart from bankcard, so this flag and a null or non-null bankcard can disagree.
     */
    private boolean hasBankcard;
    private double balance;
    private double withdrawQuota;
    private double withdrawQuotaLimit;
    private String withdrawQuotaStr;
    private BankcardInfoBean bankcard;
    private AssetsTransferConfigBean config;
    private double withdrawFee;
    private double withdrawReachDay;
    private VipInfoBean topLevelInfo;
    private VipInfoBean levelNoWithdrawLimitInfo;
    private boolean noWithdrawFee;
    private List<RecommendAmountBean> recommendAmount;
    private WithdrawRecordBean record;
    private boolean isVip;
    private String withdrawTips;
    private PreWithdrawPopupBean preWithdrawPopup;

    public boolean isExpand() {
        return isExpand;
    }

    public void setIsExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isHasBankcard() {
        return hasBankcard;
    }

    public void setHasBankcard(boolean hasBankcard) {
        this.hasBankcard = hasBankcard;
    }

    /**
     * A negative stored value reads as 0: a balance of -3.5 returns 0 and 12.8 returns 12.8, while
     * the field itself keeps -3.5.
     */
    public double getBalance() {
        if (balance < 0) {
            return 0;
        }
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    /**
     * Uses the same clamp as getBalance, so -1 reads as 0.
     */
    public double getWithdrawQuota() {
        if (withdrawQuota < 0) {
            return 0;
        }
        return withdrawQuota;
    }

    public void setWithdrawQuota(double withdrawQuota) {
        this.withdrawQuota = withdrawQuota;
    }

    /**
     * Clamped on its own; neither withdrawQuota nor withdrawQuotaLimit is checked against the
     * other.
     */
    public double getWithdrawQuotaLimit() {
        if (withdrawQuotaLimit < 0) {
            return 0;
        }
        return withdrawQuotaLimit;
    }

    public void setWithdrawQuotaLimit(double withdrawQuotaLimit) {
        this.withdrawQuotaLimit = withdrawQuotaLimit;
    }

    /**
     * Not derived from withdrawQuota, so the text can differ from the clamped number or be null.
     */
    public String getWithdrawQuotaStr() {
        return withdrawQuotaStr;
    }

    public void setWithdrawQuotaStr(String withdrawQuotaStr) {
        this.withdrawQuotaStr = withdrawQuotaStr;
    }

    public BankcardInfoBean getBankcard() {
        return bankcard;
    }

    public void setBankcard(BankcardInfoBean bankcard) {
        this.bankcard = bankcard;
    }

    public AssetsTransferConfigBean getConfig() {
        return config;
    }

    public void setConfig(AssetsTransferConfigBean config) {
        this.config = config;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    /**
     * Not clamped, so a negative fee is returned as stored; the separate noWithdrawFee flag does
     * not zero this value.
     */
    public double getWithdrawFee() {
        return withdrawFee;
    }

    public void setWithdrawFee(double withdrawFee) {
        this.withdrawFee = withdrawFee;
    }

    /**
     * Returned as a raw double with no rounding or clamping.
     */
    public double getWithdrawReachDay() {
        return withdrawReachDay;
    }

    public void setWithdrawReachDay(double withdrawReachDay) {
        this.withdrawReachDay = withdrawReachDay;
    }

    public VipInfoBean getTopLevelInfo() {
        return topLevelInfo;
    }

    public void setTopLevelInfo(VipInfoBean topLevelInfo) {
        this.topLevelInfo = topLevelInfo;
    }

    public VipInfoBean getLevelNoWithdrawLimitInfo() {
        return levelNoWithdrawLimitInfo;
    }

    public void setLevelNoWithdrawLimitInfo(VipInfoBean levelNoWithdrawLimitInfo) {
        this.levelNoWithdrawLimitInfo = levelNoWithdrawLimitInfo;
    }

    public boolean isNoWithdrawFee() {
        return noWithdrawFee;
    }

    public void setNoWithdrawFee(boolean noWithdrawFee) {
        this.noWithdrawFee = noWithdrawFee;
    }

    /**
     * Returns the stored list itself, whose element type is the one RechargeNumsAdapter renders;
     * it may be null.
     */
    public List<RecommendAmountBean> getRecommendAmount() {
        return recommendAmount;
    }

    public void setRecommendAmount(List<RecommendAmountBean> recommendAmount) {
        this.recommendAmount = recommendAmount;
    }

    public WithdrawRecordBean getRecord() {
        return record;
    }

    public void setRecord(WithdrawRecordBean record) {
        this.record = record;
    }

    /**
     * isVip and setVip serve as the bean accessors for the field named isVip.
     */
    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public String getWithdrawTips() {
        return withdrawTips;
    }

    public void setWithdrawTips(String withdrawTips) {
        this.withdrawTips = withdrawTips;
    }

    public PreWithdrawPopupBean getPreWithdrawPopup() {
        return preWithdrawPopup;
    }

    public void setPreWithdrawPopup(PreWithdrawPopupBean preWithdrawPopup) {
        this.preWithdrawPopup = preWithdrawPopup;
    }
}
