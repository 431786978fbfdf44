/*
 * Extends IBaseView with two calls: one delivers the received-payment list bean, the other ends
 * refreshing.
 */
package com.galbenex.business.view;

import com.galbenex.business.bean.ReceivedPaymentListBean;
import com.galbenex.opensource.base.IBaseView;

/**
 * 回款日历的视图接口
 */
public interface IReceivedPaymentView extends IBaseView {

    void onReceivedPaymentsLoaded(ReceivedPaymentListBean receivedPaymentListBean);

    void onRefreshFinished();
}
