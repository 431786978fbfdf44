/*
 * Loads the user's asset detail for a TotalAssetsPresenter, wraps it in a TotalAssetsBean and
 * passes that to the presenter, or passes the error message instead. The request uses
 * Api.USER_ACCOUNT_DETAIL at version 1, runs on the io scheduler and calls back on the Android
 * main thread.
 */
package com.galbenex.business.model;

import android.content.Context;

import com.galbenex.business.bean.TotalAssetsBean;
import com.galbenex.business.bean.UserAssetsInfoBean;
import com.galbenex.business.http.RetrofitService;
import com.galbenex.business.presenter.TotalAssetsPresenter;
import com.galbenex.opensource.base.BaseHttpService;
import com.galbenex.opensource.base.BaseModel;
import com.galbenex.opensource.http.Api;
import com.galbenex.opensource.http.HttpResponseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class TotalAssetsModel extends BaseModel<RetrofitService> {

    @Inject
    public TotalAssetsModel(Context context, BaseHttpService<RetrofitService> httpService) {
        super(context, httpService);
    }

    public void loadTotalAssets(final TotalAssetsPresenter presenter, boolean isloading) {

        // isloading goes unchanged to setLoading before the request is sent.
        presenter.setLoading(isloading);
        httpService.service()
                .getUserAssetDetailTask(Api.getUrl(Api.USER_ACCOUNT_DETAIL, 1, ""))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver(presenter) {
                    @Override
                    protected void onResponseSuccess(Object object) {
                        // The cast assumes a UserAssetsInfoBean; any other type throws
                        // ClassCastException.
                        onUserAssets((UserAssetsInfoBean) object);
                    }

                    protected void onUserAssets(UserAssetsInfoBean userAssetsInfoBean) {
                        // A new TotalAssetsBean is made on every success, and only its user asset
                        // info is set here. Any other field keeps whatever value the bean starts
                        // with.
                        TotalAssetsBean totalAssetsBean = new TotalAssetsBean();
                        totalAssetsBean.setUserAssetsInfoBean(userAssetsInfoBean);
                        presenter.showTotalAssets(totalAssetsBean);
                    }

                    @Override
                    protected void onResponseFailure(String msg) {
                        presenter.showError(msg);
                    }
                });
    }
}
