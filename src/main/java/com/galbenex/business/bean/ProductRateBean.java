/*
 * Holds a product's total rate as a serializable double, 0.0 until set.
 */
package com.galbenex.business.bean;

import java.io.Serializable;

/**
 * 产品的分段利率
 */
public class ProductRateBean implements Serializable {
    private double totalRate;

    public double getTotalRate() {
        return totalRate;
    }

    public void setTotalRate(double totalRate) {
        this.totalRate = totalRate;
    }
}
