/*
 * Connects the repayment-plan screen to its model: loadReceivedPayments asks ReceivedPaymentModel
 * for the plan, and the success and error methods update IReceivedPaymentView.
 */
package com.galbenex.business.presenter;

import com.galbenex.business.bean.ReceivedPaymentListBean;
import com.galbenex.business.model.ReceivedPaymentModel;
import com.galbenex.business.view.IReceivedPaymentView;
import com.galbenex.opensource.base.BasePresenter;

import javax.inject.Inject;

/**
 * 还款计划 Presenter
 */
public class ReceivedPaymentPresenter extends BasePresenter<IReceivedPaymentView, ReceivedPaymentModel> {
    /**
     * The model comes before the view here, the reverse of the base constructor call, and
     * ReceivedPaymentPresenter_Factory passes them in this order.
     */
    @Inject
    public ReceivedPaymentPresenter(ReceivedPaymentModel model, IReceivedPaymentView view) {
        super(view, model);
    }


    /**
     * 加载还款计划明细
     * @param b
     */
    public void loadReceivedPayments(boolean b) {
        // The boolean is forwarded unchanged to loadRepaymentPlan, with this presenter as the
        // target for results.
        model.loadRepaymentPlan(this,b);
    }

    /**
     * 显示还款计划明细
     * @param receivedPaymentListBean
     */
    public void showReceivedPayments(ReceivedPaymentListBean receivedPaymentListBean) {
        // Loading and refresh indicators are cleared before the data reaches the view.
        view.dismissLoading();
        view.onRefreshFinished();
        view.onReceivedPaymentsLoaded(receivedPaymentListBean);
    }


    /**
     * 显示错误消息
     * @param msg
     */
    public void showErrorMessage5(String msg) {
        view.dismissLoading();
        view.onRefreshFinished();
        view.showToast(msg);
        // onRequestFinished is called only on this error path, after the toast.
        view.onRequestFinished();
    }
}
