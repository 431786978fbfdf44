/*
 * Holds two transfer amounts, the transferable and the in-transfer totals, returned as stored with
 * no clamping of negative values.
 */
package com.galbenex.business.bean;

public class CanTransferBean {
    private double canTransferAmount;
    private double transferingAmount;

    public double getCanTransferAmount() {
        return canTransferAmount;
    }

    public void setCanTransferAmount(double canTransferAmount) {
        this.canTransferAmount = canTransferAmount;
    }

    public double getTransferingAmount() {
        return transferingAmount;
    }

    public void setTransferingAmount(double transferingAmount) {
        this.transferingAmount = transferingAmount;
    }
}
