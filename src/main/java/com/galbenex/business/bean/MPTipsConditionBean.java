/*
 * Serializable wrapper around a single double quota, held as MPFixTCurrentTBean's popup condition;
 * it reads 0.0 until set.
 */
package com.galbenex.business.bean;

import java.io.Serializable;

public class MPTipsConditionBean implements Serializable {
    private double quota;

    public double getQuota() {
        return quota;
    }

    public void setQuota(double quota) {
        this.quota = quota;
    }
}
