/*
 * Holds one exchangeable reward: a key, name and description, an integer amount, a bonus rate and
 * an integer minimum quota. Every getter returns exactly what was set, with no clamping, so
 * negative or zero values pass through, and strings are null until set.
 */
package com.galbenex.business.bean;

public class ExchangeBean {
    private String rewardKey;
    /**
     * Amount and minimum quota are ints, so a fractional source value is truncated when it is
     * assigned here.
     */
    private int amount;
    private String description;
    /**
     * Stored as a double with no range check, unlike the clamped rates in DebtBean.
     */
    private double bonusRate;
    private int minQuota;
    private String rewardName;

    public String getRewardKey() {
        return rewardKey;
    }

    public void setRewardKey(String rewardKey) {
        this.rewardKey = rewardKey;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getBonusRate() {
        return bonusRate;
    }

    public void setBonusRate(double bonusRate) {
        this.bonusRate = bonusRate;
    }

    public int getMinQuota() {
        return minQuota;
    }

    public void setMinQuota(int minQuota) {
        this.minQuota = minQuota;
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }
}
