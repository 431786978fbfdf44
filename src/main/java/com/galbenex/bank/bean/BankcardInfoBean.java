/*
 * Describes one bank card: display and raw bank name and number, holder name, mobile, status, tips
 * and quotas. The getters for bankStr, realName, accountNumber, accountNumberStr and bank turn
 * null or empty values into "", so BankOtherAdapter can pass them on directly. getLowQuotaLimit
 * clamps negatives to zero, and every other getter returns the stored value, which may be null.
 */
package com.galbenex.bank.bean;

import android.text.TextUtils;

public class BankcardInfoBean {

    /**
     * bankStr and accountNumberStr are the texts BankOtherAdapter shows, while bank is the value
     * it passes to BankcardUtil for the logo and background.
     */
    private String bankStr;
    private String realName;
    private String accountNumber;
    private String accountNumberStr;
    private String bank;
    private String mobile;
    private double lowQuotaLimit;
    private String bankTips;
    private boolean hasBankcardHistory;
    private String bankStatus;
    private String tips;
    private String quotaStr;
    /**
     * quotaPerDay and quotaPerDayLimit are separate fields with separate accessors, and none of
     * the three quota doubles is clamped.
     */
    private double quotaPerDay;
    private double quotaPerDayLimit;
    private double quotaPerTransaction;
    private String bankcode;
    private String bankcardId;

    public double getQuotaPerDay() {
        return quotaPerDay;
    }

    public void setQuotaPerDay(double quotaPerDay) {
        this.quotaPerDay = quotaPerDay;
    }

    public double getQuotaPerDayLimit() {
        return quotaPerDayLimit;
    }

    public void setQuotaPerDayLimit(double quotaPerDayLimit) {
        this.quotaPerDayLimit = quotaPerDayLimit;
    }

    public double getQuotaPerTransaction() {
        return quotaPerTransaction;
    }

    public void setQuotaPerTransaction(double quotaPerTransaction) {
        this.quotaPerTransaction = quotaPerTransaction;
    }

    public String getQuotaStr() {
        return quotaStr;
    }

    public void setQuotaStr(String quotaStr) {
        this.quotaStr = quotaStr;
    }

    public String getBankStr() {
        // TextUtils.isEmpty treats null and "" alike, so both return "".
        if (TextUtils.isEmpty(bankStr)) {
            return "";
        }
        return bankStr;
    }

    public void setBankStr(String bankStr) {
        this.bankStr = bankStr;
    }

    public String getRealName() {
        if (TextUtils.isEmpty(realName)) {
            return "";
        }
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAccountNumber() {
        if (TextUtils.isEmpty(accountNumber)) {
            return "";
        }
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountNumberStr() {
        if (TextUtils.isEmpty(accountNumberStr)) {
            return "";
        }
        return accountNumberStr;
    }

    public void setAccountNumberStr(String accountNumberStr) {
        this.accountNumberStr = accountNumberStr;
    }

    public String getBank() {
        if (TextUtils.isEmpty(bank)) {
            return "";
        }
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getMobile() {
        // Unlike the name and number getters, this returns null when unset.
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public double getLowQuotaLimit() {
        // For example, -100 reads as 0 and 500 as 500; the stored value is unchanged.
        if (lowQuotaLimit < 0) {
            return 0;
        }
        return lowQuotaLimit;
    }

    public void setLowQuotaLimit(double lowQuotaLimit) {
        this.lowQuotaLimit = lowQuotaLimit;
    }


    public String getBankStatus() {
        return bankStatus;
    }

    public void setBankStatus(String bankStatus) {
        this.bankStatus = bankStatus;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getBankcode() {
        return bankcode;
    }

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }

    public String getBankTips() {
        return bankTips;
    }

    public void setBankTips(String bankTips) {
        this.bankTips = bankTips;
    }

    public boolean isHasBankcardHistory() {
        // Separate from BankcardPreBean.hasBankcardHistory; setting one never changes the other.
        return hasBankcardHistory;
    }

    public void setHasBankcardHistory(boolean hasBankcardHistory) {
        this.hasBankcardHistory = hasBankcardHistory;
    }

    public String getBankcardId() {
        return bankcardId;
    }

    public void setBankcardId(String bankcardId) {
        this.bankcardId = bankcardId;
    }
}
