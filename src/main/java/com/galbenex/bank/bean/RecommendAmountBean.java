/*
 * Holds one recommended top-up amount; with no setter, amount stays 0.0 unless it is filled
 * directly.
 */
package com.galbenex.bank.bean;

/**
 * 推荐充值金额
 */
public class RecommendAmountBean {
    private double amount;

    public double getAmount() {
        return amount;
    }
}
