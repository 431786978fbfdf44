/*
 * Loads the repayment plan list for a ReceivedPaymentPresenter and gives the presenter either the
 * ReceivedPaymentListBean or an error message. The request runs on the io scheduler, and both
 * callbacks run on the Android main thread.
 */
package com.galbenex.business.model;

import android.content.Context;

import com.galbenex.business.bean.ReceivedPaymentListBean;
import com.galbenex.business.http.RetrofitService;
import com.galbenex.business.presenter.ReceivedPaymentPresenter;
import com.galbenex.opensource.base.BaseHttpService;
import com.galbenex.opensource.base.BaseModel;
import com.galbenex.opensource.http.Api;
import com.galbenex.opensource.http.HttpResponseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ReceivedPaymentModel extends BaseModel<RetrofitService> {

    @Inject
    public ReceivedPaymentModel(Context context, BaseHttpService<RetrofitService> httpService) {
        super(context, httpService);
    }

    public void loadRepaymentPlan(final ReceivedPaymentPresenter presenter, boolean isloading) {
        // isloading is passed unchanged to setLoading before the request is sent, so the caller
        // decides the loading state for this load.
        presenter.setLoading(isloading);
        httpService.service()
                .getRePaymentPlanListTask(Api.getUrl(Api.REPAYMENT_PLAN_LIST, 1, ""))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver(presenter) {
                    @Override
                    protected void onResponseSuccess(Object object) {
                        // The cast assumes a ReceivedPaymentListBean. A null response reaches
                        // showReceivedPayments as null, and any other type throws
                        // ClassCastException.
                        onReceivedPayments((ReceivedPaymentListBean) object);
                    }

                    protected void onReceivedPayments(ReceivedPaymentListBean receivedPayments) {
                        presenter.showReceivedPayments(receivedPayments);
                    }

                    @Override
                    protected void onResponseFailure(String msg) {
                        // Failures are reported through showErrorMessage5 with the message from
                        // the observer.
                        presenter.showErrorMessage5(msg);
                    }
                });
    }
}
