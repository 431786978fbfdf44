/*
 * Holds a user's membership state: level number and name, the level's added rate, a member flag,
 * message lines, an expiry date string, and exchange settings with an amount and a remaining
 * invest amount. Fields are stored and returned unchanged. The exchange amount and the remaining
 * invest amount each have two readers, a get method and an is method, that return the same field.
 */
package com.galbenex.opensource.bean;

import java.util.ArrayList;

public class VipInfoBean {
    /**
     * Reads 0 when never set; no range is enforced by the setter.
     */
    private int userLevel; //会员等级
    private String userLevelName;
    /**
     * A double, so callers should round or format it for display rather than print it raw.
     */
    private double userLevelAddRate; // 会员加息
    /**
     * Accessors isVip and setVip expose this field under the JavaBeans property name vip.
     */
    private boolean isVip; //是否会员
    /**
     * Declared as ArrayList, so the setter needs that concrete type; the getter returns the stored
     * list itself or null.
     */
    private ArrayList<String> vipMessages; // 会员信息
    /**
     * Kept as a string; nothing here parses it or compares it with the current date.
     */
    private String vipExpireDate; //会员过期日期
    /**
     * 是否展示兑换按钮
     */
    private boolean canExchange;
    private TipsBean exchangePopup;//兑换弹窗显示的文案
    /**
     * An int, so fractional amounts cannot be held here, unlike needInvestAmount, which is a
     * double.
     */
    private int exchangeAmount; // 兑换金额
    private double needInvestAmount;//还需出借的金额

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserLevelName() {
        return userLevelName;
    }

    public void setUserLevelName(String userLevelName) {
        this.userLevelName = userLevelName;
    }

    public double getUserLevelAddRate() {
        return userLevelAddRate;
    }

    public void setUserLevelAddRate(double userLevelAddRate) {
        this.userLevelAddRate = userLevelAddRate;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public ArrayList<String> getVipMessages() {
        return vipMessages;
    }

    public void setVipMessages(ArrayList<String> vipMessages) {
        this.vipMessages = vipMessages;
    }

    public String getVipExpireDate() {
        return vipExpireDate;
    }

    public void setVipExpireDate(String vipExpireDate) {
        this.vipExpireDate = vipExpireDate;
    }

    public boolean isCanExchange() {
        return canExchange;
    }

    public void setCanExchange(boolean canExchange) {
        this.canExchange = canExchange;
    }

    public TipsBean getExchangePopup() {
        return exchangePopup;
    }

    public void setExchangePopup(TipsBean exchangePopup) {
        this.exchangePopup = exchangePopup;
    }

    public int getExchangeAmount() {
        return exchangeAmount;
    }

    public double getNeedInvestAmount() {
        return needInvestAmount;
    }

    /**
     * Returns the same value as getExchangeAmount; both read exchangeAmount.
     */
    public int isExchangeAmount() {
        return exchangeAmount;
    }

    public void setExchangeAmount(int exchangeAmount) {
        this.exchangeAmount = exchangeAmount;
    }

    /**
     * Returns the same double as getNeedInvestAmount; both read needInvestAmount.
     */
    public double isNeedInvestAmount() {
        return needInvestAmount;
    }

    public void setNeedInvestAmount(double needInvestAmount) {
        this.needInvestAmount = needInvestAmount;
    }
}
