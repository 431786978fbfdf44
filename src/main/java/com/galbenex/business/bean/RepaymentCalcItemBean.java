/*
 * Holds one named line of a repayment calculation with an amount and a percentage. Both read as 0
 * when stored negative, and the setters store whatever they are given.
 */
package com.galbenex.business.bean;

public class RepaymentCalcItemBean {
    private String name;
    private double amount;
    private double percentage;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getAmount() {
        if (amount<0){
            return 0;
        }

        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * A stored -0.5 reads as 0, but there is no upper cap, so 150 comes back as 150.
     */
    public double getPercentage() {
        if (percentage<0){
            return 0;
        }

        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }
}
