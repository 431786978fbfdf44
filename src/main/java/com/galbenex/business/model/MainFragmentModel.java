/*
 * Fetches the main-screen asset data for a MainFragmentPresenter and gives the presenter either
 * the result or the error message. The request URL comes from Api.GET_MAIN_ASSET, the request runs
 * on the io scheduler, and both callbacks run on the Android main thread.
 */
package com.galbenex.business.model;

import android.content.Context;

import com.galbenex.business.bean.MainInfoBean;
import com.galbenex.business.http.RetrofitService;
import com.galbenex.business.presenter.MainFragmentPresenter;
import com.galbenex.opensource.base.BaseHttpService;
import com.galbenex.opensource.base.BaseModel;
import com.galbenex.opensource.http.Api;
import com.galbenex.opensource.http.HttpResponseObserver;
import com.galbenex.opensource.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * The httpService used below is not declared here, so it is inherited from BaseModel, which
 * receives it through the constructor.
 */
public class MainFragmentModel extends BaseModel<RetrofitService> {

    @Inject
    public MainFragmentModel(Context context, BaseHttpService<RetrofitService> httpService) {
        super(context, httpService);
    }

    public void loadMainInfo(final MainFragmentPresenter presenter) {
        // The version passed to Api.getUrl depends on login state: it stays 3 when Utils.isLogin()
        // is false and becomes 1 when it is true.
        int version = 3;
        if (Utils.isLogin()) {
            version = 1;
        }

        httpService.service()
                .getMainAssetTask(Api.getUrl(Api.GET_MAIN_ASSET, version, ""))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver(presenter) {
                    @Override
                    protected void onResponseSuccess(Object object) {
                        // The cast assumes the response object is a MainInfoBean. Any other type
                        // throws ClassCastException here, and null reaches showMainInfo unchanged.
                        onMainInfo((MainInfoBean) object);
                    }

                    protected void onMainInfo(MainInfoBean mainInfoBean) {
                        presenter.showMainInfo(mainInfoBean);
                    }

                    @Override
                    protected void onResponseFailure(String msg) {
                        presenter.showError(msg);
                    }
                });
    }
}
