/*
 * Carries an order id, the string ud and an OrderExtendBean of rebuy details, all stored and
 * returned as given.
 */
package com.galbenex.opensource.bean;

import java.io.Serializable;

/**
 * 订单信息
 */
public class OrderBean implements Serializable {
    /**
     * 订单id
     */
    private String orderId;
    private String ud;
    /**
     * Null when the order carries no extended data; OrderExtendBean holds the rebuy settings and
     * rules.
     */
    private OrderExtendBean extend;

    public String getUd() {
        return ud;
    }

    public void setUd(String ud) {
        this.ud = ud;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public OrderExtendBean getExtend() {
        return extend;
    }

    public void setExtend(OrderExtendBean extend) {
        this.extend = extend;
    }
}
