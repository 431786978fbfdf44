/*
 * Groups an asset's product info, its repayment plan and an order into one object, each stored and
 * returned by reference with no null checks.
 */
package com.galbenex.business.bean;

import com.galbenex.opensource.bean.OrderBean;

public class AssetsDetailBean {
    /**
     * Reuses AssetBean, so reads of its amount fields get the same negative-to-zero clamp.
     */
    private AssetBean productInfo;
    private RepaymentPlanBean repaymentPlan;
    private OrderBean order;

    public AssetBean getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(AssetBean productInfo) {
        this.productInfo = productInfo;
    }

    public RepaymentPlanBean getRepaymentPlan() {
        return repaymentPlan;
    }

    public void setRepaymentPlan(RepaymentPlanBean repaymentPlan) {
        this.repaymentPlan = repaymentPlan;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }
}
