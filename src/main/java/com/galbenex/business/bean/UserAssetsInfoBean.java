/*
 * Holds one user's asset and earnings figures as plain fields, each read and written through its
 * own getter and setter, plus a few flags, a header string and a nested matching-asset bean.
 * Setters store whatever they receive, while many money getters floor a negative stored value at
 * zero, so a field and the value read back can differ. Unclamped getters such as expectedEarning
 * or holdingAsset pass negatives through. Implementing Serializable lets instances go through Java
 * serialization.
 */
package com.galbenex.business.bean;

import java.io.Serializable;

/**
 * 功能 ：用户资产--实体类
 */

public class UserAssetsInfoBean implements Serializable{

    private double totalAmount;//总额（资产累计收益总金额）
    private double totalAmountNoFreeze;//非冻结得总收益
    private double totalAsset;//总资产
    private double balance;//可用余额
    private double freeze;//冻结资金
    private double expectedEarning;//待回款收益
    private double lastDayGain;//昨日收益
    private double lastDayTotalEarning;//昨日总收益
    private double lastDayPlatformEarning;//昨日平台收益
    private double lastDayGainEarning;//昨日收益
    private double lastDayDemandEarning;//昨日货币收益
    /**
     * Read through getLastDayTimeEarning, which floors negative values at zero like most of the
     * last-day fields.
     */
    private double lastDayTimeEarning;
    private double demandLastDayGain;//昨日收益（现金）
    private double expectedLastDayGain;//预约昨日收益
    private double userDemandTotalQuota;//累计现金收益
    private double userTimeTotalQuota;//累计计划收益
    private double synRate;//昨日同步利率
    /**
     * Free text with no default, so getHeaderMessage returns null until setHeaderMessage is
     * called.
     */
    private String headerMessage;
    private double assetExpectedValue;//资产预计价值
    private double holdingAsset;
    private double accruedInterest; // 累计利息
    private boolean showNewPackEntrance;//是否为显示新手礼包
    /**
     * The field name starts with "is", so its accessor pair is isCalLastDayEarning and
     * setCalLastDayEarning rather than a getter named after the field.
     */
    private boolean isCalLastDayEarning;



    /**
     * Floors negatives at zero: after setAccumulatedEarning(-3.2) this returns 0, after
     * setAccumulatedEarning(15.8) it returns 15.8. NaN fails the "< 0" test and is returned
     * unchanged.
     */
    public double getAccumulatedEarning() {
        if (accumulatedEarning < 0) {
            return  0;
        }
        return accumulatedEarning;
    }

    /**
     * Stores the raw value, negatives included; only the getter clamps.
     */
    public void setAccumulatedEarning(double accumulatedEarning) {
        this.accumulatedEarning = accumulatedEarning;
    }

    /**
     * Declared after its accessors, which Java allows; field order has no effect on behaviour.
     */
    private double accumulatedEarning; //累计收益

    public double getTotalAmount() {
        if (totalAmount < 0) {
            return  0;
        }
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Same zero floor as the other total getters: a stored -100 reads back as 0.
     */
    public double getTotalAsset() {
        if(totalAsset < 0)
            return 0;
        return totalAsset;
    }

    public void setTotalAsset(double totalAsset) {
        this.totalAsset = totalAsset;
    }

    /**
     * Example: setBalance(-12.5) then getBalance() gives 0, while setBalance(30) gives 30.
     */
    public double getBalance() {
        if (balance < 0) {
            return  0;
        }
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getFreeze() {
        if (freeze < 0) {
            return 0;
        }
        return freeze;
    }

    public void setFreeze(double freeze) {
        this.freeze = freeze;
    }

    /**
     * Not clamped, so a negative expected earning reaches the caller as is.
     */
    public double getExpectedEarning() {
        return expectedEarning;
    }

    public void setExpectedEarning(double expectedEarning) {
        this.expectedEarning = expectedEarning;
    }

    /**
     * Unlike getLastDayGainEarning and getDemandLastDayGain, this returns negatives unchanged.
     */
    public double getLastDayGain() {
        return lastDayGain;
    }

    public void setLastDayGain(double lastDayGain) {
        this.lastDayGain = lastDayGain;
    }

    public double getUserDemandTotalQuota() {
        return userDemandTotalQuota;
    }

    public void setUserDemandTotalQuota(double userDemandTotalQuota) {
        this.userDemandTotalQuota = userDemandTotalQuota;
    }

    public double getUserTimeTotalQuota() {
        return userTimeTotalQuota;
    }

    public void setUserTimeTotalQuota(double userTimeTotalQuota) {
        this.userTimeTotalQuota = userTimeTotalQuota;
    }

    /**
     * Returned exactly as stored, with no scaling or rounding.
     */
    public double getSynRate() {
        return synRate;
    }

    public void setSynRate(double synRate) {
        this.synRate = synRate;
    }

    public double getAssetExpectedValue() {
        return assetExpectedValue;
    }

    public void setAssetExpectedValue(double assetExpectedValue) {
        this.assetExpectedValue = assetExpectedValue;
    }

    /**
     * A stored -0.5 reads back as 0.
     */
    public double getDemandLastDayGain() {
        if (demandLastDayGain < 0) {
            return  0;
        }
        return demandLastDayGain;
    }

    public void setDemandLastDayGain(double demandLastDayGain) {
        this.demandLastDayGain = demandLastDayGain;
    }

    public double getExpectedLastDayGain() {
        if (expectedLastDayGain < 0) {
          return 0;
        }
        return expectedLastDayGain;
    }

    public void setExpectedLastDayGain(double expectedLastDayGain) {
        this.expectedLastDayGain = expectedLastDayGain;
    }

    /**
     * Accessed through getDeposit_amount and setDeposit_amount, named with the underscore; its
     * getter does not clamp.
     */
    private double deposit_amount;


    /**
     * Accessed through isEarning_calculating and setEarning_calculating; both flags default to
     * false.
     */
    private boolean earning_calculating;
    private boolean lessGain;

    public boolean isShowNewPackEntrance() {
        return showNewPackEntrance;
    }

    public void setShowNewPackEntrance(boolean showNewPackEntrance) {
        this.showNewPackEntrance = showNewPackEntrance;
    }

    public double getDeposit_amount() {
        return deposit_amount;
    }

    public void setDeposit_amount(double deposit_amount) {
        this.deposit_amount = deposit_amount;
    }

    public boolean isEarning_calculating() {
        return earning_calculating;
    }

    public void setEarning_calculating(boolean earning_calculating) {
        this.earning_calculating = earning_calculating;
    }

    public boolean isLessGain() {
        return lessGain;
    }

    public void setLessGain(boolean lessGain) {
        this.lessGain = lessGain;
    }

    public String getHeaderMessage() {
        return headerMessage;
    }

    /**
     * Zero floor: a stored -20 reads as 0, a stored 20 as 20.
     */
    public double getOldAccountBalance() {
        if (oldAccountBalance < 0) {
            return 0;
        }
        return oldAccountBalance;
    }

    public void setOldAccountBalance(double oldAccountBalance) {
        this.oldAccountBalance = oldAccountBalance;
    }

    private double oldAccountBalance;  //老账户余额

    public void setHeaderMessage(String headerMessage) {
        this.headerMessage = headerMessage;
    }

    public double getLastDayTotalEarning() {
        if (lastDayTotalEarning < 0) {
           return 0;
        }
        return lastDayTotalEarning;
    }

    public void setLastDayTotalEarning(double lastDayTotalEarning) {
        this.lastDayTotalEarning = lastDayTotalEarning;
    }

    public double getLastDayPlatformEarning() {
        if (lastDayPlatformEarning < 0) {
           return 0;
        }
        return lastDayPlatformEarning;
    }

    public void setLastDayPlatformEarning(double lastDayPlatformEarning) {
        this.lastDayPlatformEarning = lastDayPlatformEarning;
    }

    public double getLastDayGainEarning() {
        if (lastDayGainEarning < 0) {
            return  0;
        }
        return lastDayGainEarning;
    }

    public void setLastDayGainEarning(double lastDayGainEarning) {
        this.lastDayGainEarning = lastDayGainEarning;
    }

    public double getLastDayDemandEarning() {
        if(lastDayDemandEarning < 0)
            return  0;
        return lastDayDemandEarning;
    }

    public void setLastDayDemandEarning(double lastDayDemandEarning) {
        this.lastDayDemandEarning = lastDayDemandEarning;
    }

    /**
     * Returns the stored flag, false until setCalLastDayEarning(true) is called.
     */
    public boolean isCalLastDayEarning() {
        return isCalLastDayEarning;
    }

    public void setCalLastDayEarning(boolean calLastDayEarning) {
        isCalLastDayEarning = calLastDayEarning;
    }

    public double getLastDayTimeEarning() {
        if (lastDayTimeEarning < 0) {
            return 0;
        }
        return lastDayTimeEarning;
    }

    public void setLastDayTimeEarning(double lastDayTimeEarning) {
        this.lastDayTimeEarning = lastDayTimeEarning;
    }

    /**
     * Null until set; the getter returns the same reference, so changes made through it show up in
     * this bean.
     */
    private MatchingAssetBean matchingAsset;

    public MatchingAssetBean getMatchingAsset() {
        return matchingAsset;
    }

    public void setMatchingAsset(MatchingAssetBean matchingAsset) {
        this.matchingAsset = matchingAsset;
    }

    /**
     * Not clamped, unlike getTotalAmount, so comparing the two can mix a floored value with a
     * negative one.
     */
    public double getTotalAmountNoFreeze() {
        return totalAmountNoFreeze;
    }

    public void setTotalAmountNoFreeze(double totalAmountNoFreeze) {
        this.totalAmountNoFreeze = totalAmountNoFreeze;
    }

    public double getHoldingAsset() {
        return holdingAsset;
    }

    public void setHoldingAsset(double holdingAsset) {
        this.holdingAsset = holdingAsset;
    }


    /**
     * Last of the clamped getters: negatives read as 0.
     */
    public double getAccruedInterest() {
        if (accruedInterest < 0) {
            return 0;
        }
        return accruedInterest;
    }

    public void setAccruedInterest(double accruedInterest) {
        this.accruedInterest = accruedInterest;
    }
}
