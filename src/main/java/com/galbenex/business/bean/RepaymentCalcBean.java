/*
 * Bundles a list of RepaymentCalcItemBean lines with a total amount. The total is stored on its
 * own and is not summed from the list.
 */
package com.galbenex.business.bean;

import java.util.List;

public class RepaymentCalcBean {
    private List<RepaymentCalcItemBean> list;
    private double totalAmount;

    public List<RepaymentCalcItemBean> getList() {
        return list;
    }

    public void setList(List<RepaymentCalcItemBean> list) {
        this.list = list;
    }

    /**
     * A negative stored total reads as 0, so -12.5 gives 0, while 0 and 30.0 pass through
     * unchanged.
     */
    public double getTotalAmount() {
        if (totalAmount<0){
            return 0;
        }

        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
