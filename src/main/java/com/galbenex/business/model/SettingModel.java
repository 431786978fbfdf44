/*
 * Sends user authorization and cancel-authorization requests for a SettingPresenter. Authorization
 * sends the caller's return URL and shows the HTML string from the response. Cancelling sends an
 * empty map and shows the returned message. Both run the request on the io scheduler, report on
 * the Android main thread, and send failures to the same presenter method.
 */
package com.galbenex.business.model;

import android.content.Context;

import com.galbenex.business.http.RetrofitService;
import com.galbenex.business.presenter.SettingPresenter;
import com.galbenex.opensource.base.BaseHttpService;
import com.galbenex.opensource.base.BaseModel;
import com.galbenex.opensource.bean.CommonWebBean;
import com.galbenex.opensource.bean.SimpleWebBean;
import com.galbenex.opensource.http.Api;
import com.galbenex.opensource.http.HttpResponseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Inject;

public class SettingModel extends BaseModel<RetrofitService> {


    @Inject
    public SettingModel(Context context, BaseHttpService<RetrofitService> httpService) {
        super(context, httpService);
    }

    public void authorizeUser(final SettingPresenter presenter, String returnUrl) {
        // The map holds a single entry, returnUrl, passed as given; a null returnUrl is stored as
        // a null value.
        HashMap<String, Object> map = new HashMap<>();
        map.put("returnUrl", returnUrl);
        httpService.service()
                .userAuthorization(Api.getUrl(Api.USER_AUTHORIZATION, 1, ""), map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver(presenter) {
                    @Override
                    protected void onResponseSuccess(Object object) {
                        // The cast assumes a SimpleWebBean; any other type throws
                        // ClassCastException.
                        onAuthorized((SimpleWebBean) object);
                    }

                    protected void onAuthorized(SimpleWebBean simpleWebBean) {
                        // Only the HTML string of the bean is used. A null response bean throws
                        // NullPointerException here, before showAuthHtml runs.
                        presenter.showAuthHtml(simpleWebBean.getHtml());
                    }

                    @Override
                    protected void onResponseFailure(String msg) {
                        // Failures from both authorize and cancel go to showError, which shows the
                        // error text as a message.
                        presenter.showError(msg);
                    }
                });
    }

    public void cancelAuthorization(final SettingPresenter presenter) {
        // The map is left empty but is still passed alongside the URL to userCancelAuthorization.
        HashMap<String, Object> map = new HashMap<>();
        httpService.service()
                .userCancelAuthorization(Api.getUrl(Api.USER_CANCEL_AUTHORIZATION, 1, ""), map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver(presenter) {
                    @Override
                    protected void onResponseSuccess(Object object) {
                        // The cast assumes a CommonWebBean; any other type throws
                        // ClassCastException.
                        onCancelled((CommonWebBean) object);
                    }

                    protected void onCancelled(CommonWebBean commonWebBean) {
                        // A success shows the message from the response through
                        // showAuthCancelled; a null bean would throw here.
                        presenter.showAuthCancelled(commonWebBean.getMessage());
                    }

                    @Override
                    protected void onResponseFailure(String msg) {
                        presenter.showError(msg);
                    }
                });
    }
}
