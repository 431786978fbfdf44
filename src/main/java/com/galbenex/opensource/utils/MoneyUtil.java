/*
 * Estimates interest earnings, using either an equal-installment formula over whole months or
 * simple daily interest over a 365-day year.
 */
package com.galbenex.opensource.utils;

/**
 * 描述：
 * 利息计算
 */
public class MoneyUtil {
    public static double calEqualExceptEarningEachMonth(double amount, double annualRate, int per) {
        //days are rounded to whole months
        int month = (per + 15) / 30;
        // This is the monthly installment with r = annualRate / 12. For amount 12000, annualRate
        // 0.12 and per 50 days, month is 2 and r is 0.01, giving about 6090.15 per month.
        double eachCap = amount * (annualRate / 12 * Math.pow(1 + annualRate / 12, month)) / (Math.pow(1 + annualRate / 12, month) - 1);
        return eachCap;
    }

    public static double calEqualExceptEarning(double amount, double annualRate, int per) {
        //days are rounded to whole months
        int month = (per + 15) / 30;
        double eachCap = amount * (annualRate / 12 * Math.pow(1 + annualRate / 12, month)) / (Math.pow(1 + annualRate / 12, month) - 1);
        // Interest is all installments minus the principal; with the numbers above, 6090.15 × 2 −
        // 12000 ≈ 180.30.
        return eachCap * month - amount;
    }

    public static double calNormalExceptEarning(double amount, double annualRate, int per) {
        // For 36500 at 0.1 over 30 days this gives 300.
        return amount * annualRate / 365 * (per);
    }

    public static double calSmartExceptEarning(double amount, double annualRate, int per) {
        return amount * annualRate / 365 * (per);
    }
}
