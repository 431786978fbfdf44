/*
 * Plain holder for one day's earning: the date as an unparsed string and the amount as a double.
 */
package com.galbenex.business.bean;

/**
 * 某一天的收益
 */
public class EarningBean {
    private String date;
    private double amount;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
