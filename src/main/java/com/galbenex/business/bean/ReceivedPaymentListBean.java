/*
 * Holds two lists of ReceivedPaymentBean, the full list and canExitList. The getters hand back the
 * stored lists as they are, null if never set, and nothing here keeps the two lists in step.
 */
package com.galbenex.business.bean;

import java.util.List;

public class ReceivedPaymentListBean {
    private List<ReceivedPaymentBean> list;
    private List<ReceivedPaymentBean> canExitList;

    public List<ReceivedPaymentBean> getList() {
        return list;
    }

    public void setList(List<ReceivedPaymentBean> list) {
        this.list = list;
    }

    public List<ReceivedPaymentBean> getCanExitList() {
        return canExitList;
    }

    public void setCanExitList(List<ReceivedPaymentBean> canExitList) {
        this.canExitList = canExitList;
    }
}
