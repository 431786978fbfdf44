/*
 * Holds an extra-money configuration for one product id: two lists of Long values, returned and
 * stored by reference. It is Serializable, so its lists must be serializable for an instance to
 * serialize.
 */
package com.galbenex.business.bean;

import java.io.Serializable;
import java.util.List;

public class ExMoneyConfigBean implements Serializable {

    /**
     * The getter and setter keep the underscore in the field name.
     */
    private List<Long> ex_money;

    private List<Long> amount_up;

    private String product_id;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    /**
     * Returns the stored list itself; callers that change it change this bean.
     */
    public List<Long> getEx_money() {
        return ex_money;
    }

    public void setEx_money(List<Long> ex_money) {
        this.ex_money = ex_money;
    }

    public List<Long> getAmount_up() {
        return amount_up;
    }

    public void setAmount_up(List<Long> amount_up) {
        this.amount_up = amount_up;
    }
}
