/*
 * Holds a single long threshold, the minimum total assets for a level, with a plain getter and
 * setter.
 */
package com.galbenex.business.bean;

public class LevelConditionBean {
    private long totalAssetMin; //最小资产数

    public long getTotalAssetMin() {
        return totalAssetMin;
    }

    public void setTotalAssetMin(long totalAssetMin) {
        this.totalAssetMin = totalAssetMin;
    }
}
