/*
 * Holds the extended settings of an order, mostly about rebuy: display and status strings, a type,
 * a description and an OrderRebuyRuleBean of terms. Status-like fields are strings, and the class
 * supplies constants for comparing them. Nothing is validated, so a caller should call equals on
 * the constant, for example ENABLED.equals(getDisplay()), which gives false rather than throwing
 * when the field is null.
 */
package com.galbenex.opensource.bean;

import java.io.Serializable;

public class OrderExtendBean implements Serializable {
    /**
     * Candidate values for the string flags; nothing in this class reads or applies them.
     */
    public static final String ENABLED = "enabled";
    public static final String DISABLED = "disabled";
    /**
     * A value for rebuyType comparisons; nothing here checks that rebuyType holds it.
     */
    public static final String TYPE_ORDER_REBUY = "orderRebuy";
    private String display;  //是否展示
    private String payment;
    private String rebuyDesc;  //续投说明文字
    private String rebuyType;   //续投类型
    private String rebuyStatus; //续投状态
    private OrderRebuyRuleBean rebuyRule;

    public String getRebuyStatus() {
        return rebuyStatus;
    }

    public void setRebuyStatus(String rebuyStatus) {
        this.rebuyStatus = rebuyStatus;
    }

    public String getRebuyType() {
        return rebuyType;
    }

    public void setRebuyType(String rebuyType) {
        this.rebuyType = rebuyType;
    }

    public OrderRebuyRuleBean getRebuyRule() {
        return rebuyRule;
    }

    public void setRebuyRule(OrderRebuyRuleBean rebuyRule) {
        this.rebuyRule = rebuyRule;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getRebuyDesc() {
        return rebuyDesc;
    }

    public void setRebuyDesc(String rebuyDesc) {
        this.rebuyDesc = rebuyDesc;
    }
}
