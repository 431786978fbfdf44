/*
 * Holds a total repayment amount whose getter never returns a negative value.
 */
package com.galbenex.business.bean;

public class AssetCalculatorBean {
    private double totalRepayment;

    public double getTotalRepayment() {
        // For example, a stored -3.2 reads as 0.
        return totalRepayment < 0 ? 0 : totalRepayment;
    }

    public void setTotalRepayment(double totalRepayment) {
        this.totalRepayment = totalRepayment;
    }

}
