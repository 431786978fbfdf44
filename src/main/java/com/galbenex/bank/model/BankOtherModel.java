/*
 * Lists and deletes the user's saved bank cards for a BankOtherPresenter. Both methods set loading
 * and call RetrofitService on the IO scheduler. Both observe the reply on the main thread and
 * report through the presenter. A loaded list goes to showBankcards and a delete result string
 * goes to onBankcardDeleted. The two calls report failures differently: listing goes to showError,
 * deleting to showMessage.
 */
package com.galbenex.bank.model;

import android.content.Context;

import com.galbenex.bank.bean.BankcardInfoBean;
import com.galbenex.bank.http.RetrofitService;
import com.galbenex.bank.presenter.BankOtherPresenter;
import com.galbenex.opensource.base.BaseHttpService;
import com.galbenex.opensource.base.BaseModel;
import com.galbenex.opensource.http.Api;
import com.galbenex.opensource.http.HttpResponseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class BankOtherModel extends BaseModel<RetrofitService> {

    @Inject
    public BankOtherModel(Context context, BaseHttpService<RetrofitService> httpService) {
        super(context, httpService);
    }

    /**
     * A failure goes to showError rather than showMessage, so the view hears that loading has
     * finished on failure as well as on success.
     */
    public void loadBankCardHistory(final BankOtherPresenter presenter, boolean isShowProgress) {
        presenter.setLoading(isShowProgress);

        // Uses the same URL builder arguments as the other bank-list calls; only the Api constant
        // differs.
        httpService.service().getBankCardHistoryList(Api.getUrl(Api.GET_BANK_CARD_HISTORY_LIST, 4, ""))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResponseObserver(presenter) {
            @Override
            protected void onResponseSuccess(Object invokeResultObj) {
                // An unchecked cast. Generics are erased, so only the List itself is checked here;
                // a wrong element type would surface later, when the presenter reads an element.
                showBankCardList((List<BankcardInfoBean>) invokeResultObj);
            }

            protected void showBankCardList(List<BankcardInfoBean> list) {
                presenter.showBankcards(list);
            }

            @Override
            protected void onResponseFailure(String message) {
                presenter.showError(message);
            }
        });
    }

    /**
     * bankcardId is not checked here; a null value would be put into the map as it is.
     */
    public void deleteBankCardHistory(final BankOtherPresenter presenter, String bankcardId, boolean isShowProgress) {
        presenter.setLoading(isShowProgress);

        // The map's Object values match delBankCardHistory's declared body type; bankcardId is the
        // only key sent.
        HashMap<String, Object> params = new HashMap<>();
        params.put("bankcardId", bankcardId);

        httpService.service().delBankCardHistory(Api.getUrl(Api.DEL_BANK_CARD_HISTORY, 4, ""), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResponseObserver(presenter) {
            @Override
            protected void onResponseSuccess(Object invokeResultObj) {
                // A success reports the deletion with the server's string; the list is reloaded by
                // the view, not here.
                handleDeleteSuccess((String) invokeResultObj);
            }

            protected void handleDeleteSuccess(String result) {
                presenter.onBankcardDeleted(result);
            }

            @Override
            protected void onResponseFailure(String message) {
                // A failed delete is reported through showMessage, not showError as in
                // loadBankCardHistory.
                presenter.showMessage(message);
            }
        });
    }
}
