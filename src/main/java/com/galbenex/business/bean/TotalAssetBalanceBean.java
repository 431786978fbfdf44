/*
 * Records, for one date string, a total asset figure and a balance. Both are doubles, read and
 * written with no checks or clamping, so negative values pass through.
 */
package com.galbenex.business.bean;

/**
 * 总资产余额信息
 */
public class TotalAssetBalanceBean {

    /**
     * The date is kept as text, so nothing here parses it or checks its format.
     */
    private String date;
    private double totalAsset;
    private double balance;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getTotalAsset() {
        return totalAsset;
    }

    public void setTotalAsset(double totalAsset) {
        this.totalAsset = totalAsset;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
