/*
 * Plain holder of an int count and a double total, each with a getter and setter. Both start at
 * zero, and the class is not Serializable, unlike its neighbours.
 */
package com.galbenex.business.bean;

public class MatchingAssetBean {

    private int    count;
    private double totalNum;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(double totalNum) {
        this.totalNum = totalNum;
    }

}
