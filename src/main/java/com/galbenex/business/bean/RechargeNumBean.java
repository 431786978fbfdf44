/*
 * Pairs a name with a recharge amount held as a double. It can be built empty and filled by
 * setters, or filled at once through the two-argument constructor.
 */
package com.galbenex.business.bean;

/**
 * 历史充值列表模型
 */
public class RechargeNumBean {
    private String name;
    private double rechargeNum;

    public RechargeNumBean() {
    }

    /**
     * The explicit super() call adds nothing beyond the implicit one; the no-arg constructor
     * leaves name null and rechargeNum at 0.0.
     */
    public RechargeNumBean(String name, double rechargeNum) {
        super();
        this.name = name;
        this.rechargeNum = rechargeNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getRechargeNum() {
        return rechargeNum;
    }

    public void setRechargeNum(double rechargeNum) {
        this.rechargeNum = rechargeNum;
    }
}
