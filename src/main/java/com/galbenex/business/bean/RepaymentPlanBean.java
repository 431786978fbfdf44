/*
 * Carries a repayment plan: expected and actual totals for amount and interest, plus the list of
 * ReceivedPaymentBean entries. Unlike RepaymentCalcBean, none of these getters clamp negatives. No
 * code here derives the totals from the list, so they hold whatever was set and can disagree with
 * it.
 */
package com.galbenex.business.bean;

import java.util.List;

public class RepaymentPlanBean {
    private double expectTotalAmount;
    private double totalAmount;
    /**
     * getList returns this same reference, so changes made to the returned list change the plan;
     * null until setList is called.
     */
    private List<ReceivedPaymentBean> list;
    private double expectTotalInterest;
    private double totalInterest;

    public double getExpectTotalAmount() {
        return expectTotalAmount;
    }

    public void setExpectTotalAmount(double expectTotalAmount) {
        this.expectTotalAmount = expectTotalAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public List<ReceivedPaymentBean> getList() {
        return list;
    }

    public void setList(List<ReceivedPaymentBean> list) {
        this.list = list;
    }

    public double getExpectTotalInterest() {
        return expectTotalInterest;
    }

    public void setExpectTotalInterest(double expectTotalInterest) {
        this.expectTotalInterest = expectTotalInterest;
    }

    public double getTotalInterest() {
        return totalInterest;
    }

    public void setTotalInterest(double totalInterest) {
        this.totalInterest = totalInterest;
    }
}
