/*
 * Holds one automatic-investment payment as a timestamp and an amount. Both are primitives, so an
 * unset bean reads as 0 and 0.0.
 */
package com.galbenex.business.bean;

/**
 * 自动投资的回款
 */
public class LazyPaymentBean {
    private long timestamp;
    private double amount;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
