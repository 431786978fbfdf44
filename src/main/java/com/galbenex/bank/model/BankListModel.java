/*
 * Loads bank-card prediction data for a BankListPresenter. loadBankList first sets the presenter's
 * loading state. It then sends bankCardPredict on the IO scheduler and handles the reply on the
 * Android main thread. Success passes the cast BankcardPreBean to showBankcardPre; failure passes
 * the message to showMessage.
 */
package com.galbenex.bank.model;

import android.content.Context;

import com.galbenex.bank.bean.BankcardPreBean;
import com.galbenex.bank.http.RetrofitService;
import com.galbenex.bank.presenter.BankListPresenter;
import com.galbenex.opensource.base.BaseHttpService;
import com.galbenex.opensource.base.BaseModel;
import com.galbenex.opensource.http.Api;
import com.galbenex.opensource.http.HttpResponseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class BankListModel extends BaseModel<RetrofitService> {

    @Inject
    public BankListModel(Context context, BaseHttpService<RetrofitService> httpService) {
        super(context, httpService);
    }

    /**
     * isShowProgress goes straight to setLoading before the request starts, so the caller decides
     * whether a progress indicator appears.
     */
    public void loadBankList(final BankListPresenter presenter, boolean isShowProgress) {
        presenter.setLoading(isShowProgress);

        // subscribeOn moves the network call off the caller's thread. observeOn brings the
        // callbacks back to the main thread, so the presenter can update views.
        httpService.service().bankCardPredict(Api.getUrl(Api.BANK_CARD_PREDICT, 4, "")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResponseObserver(presenter) {
            @Override
            protected void onResponseSuccess(Object invokeResultObj) {
                // The payload is cast to BankcardPreBean to match the Observable's declared type;
                // any other type would throw ClassCastException here.
                showBankCardPredict(((BankcardPreBean) invokeResultObj));
            }

            protected void showBankCardPredict(BankcardPreBean bean) {
                presenter.showBankcardPre(bean);
            }

            @Override
            protected void onResponseFailure(String message) {
                presenter.showMessage(message);
            }
        });
    }
}
