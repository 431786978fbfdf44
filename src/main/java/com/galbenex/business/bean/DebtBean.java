/*
 * Holds one debt assignment listing: name, integer term, amount, three rates, and assignment and
 * product ids. The three rate getters clamp negative values to zero, while amount and term are
 * returned as stored.
 */
package com.galbenex.business.bean;

public class DebtBean {
    private String name;
    /**
     * Term is an int here, so a fractional term from a double source is truncated on assignment.
     */
    private int term;
    private double amount;
    private double baseRate;
    private double bonusRate;
    private double totalRate;
    private String assignmentId;
    private String productId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTerm() {
        return term;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getBaseRate() {
        // For example, a stored base rate of -0.5 reads as 0; NaN is not less than 0 and passes
        // through.
        return baseRate < 0 ? 0 : baseRate;
    }

    public void setBaseRate(double baseRate) {
        this.baseRate = baseRate;
    }

    public double getBonusRate() {
        return bonusRate < 0 ? 0 : bonusRate;
    }

    public void setBonusRate(double bonusRate) {
        this.bonusRate = bonusRate;
    }

    public double getTotalRate() {
        // The total rate is clamped on its own and is not computed from the base and bonus rates,
        // so it can differ from their sum.
        return totalRate < 0 ? 0 : totalRate;
    }

    public void setTotalRate(double totalRate) {
        this.totalRate = totalRate;
    }

    public String getAssignmentId() {
        return assignmentId;
    }

    public void setAssignmentId(String assignmentId) {
        this.assignmentId = assignmentId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

}
