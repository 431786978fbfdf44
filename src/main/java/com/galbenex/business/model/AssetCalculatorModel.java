/*
 * Loads two kinds of data for an asset calculator presenter: one request keyed by a start and end
 * time, and one with no parameters. Each fetch method only builds the URL and returns the
 * service's Observable. The matching load method passes the loading flag to the presenter and runs
 * that Observable on the IO scheduler. It then delivers the typed result, or the failure message,
 * back to the presenter on the Android main thread.
 */
package com.galbenex.business.model;

import android.content.Context;

import com.galbenex.business.bean.AssetCalculatorBean;
import com.galbenex.business.bean.RepaymentCalcBean;
import com.galbenex.business.http.RetrofitService;
import com.galbenex.business.presenter.AssetCalculatorPresenter;
import com.galbenex.opensource.base.BaseHttpService;
import com.galbenex.opensource.base.BaseModel;
import com.galbenex.opensource.http.Api;
import com.galbenex.opensource.http.HttpResponseObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class AssetCalculatorModel extends BaseModel<RetrofitService> {

    @Inject
    public AssetCalculatorModel(Context context, BaseHttpService<RetrofitService> baseHttpService) {
        super(context, baseHttpService);
    }

    /**
     * Returns the request unsubscribed and with no schedulers set, so a caller that uses it
     * directly must subscribe and choose threads itself.
     */
    public Observable fetchAssetCalculator(long startTime, long endTime) {
        // Both times are appended as raw numbers. For startTime 1000 and endTime 2000 the query
        // part is "&startTime=1000&endTime=2000".
        String url = Api.getUrl(Api.ASSET_CALCULATOR_URL, 1, "&startTime=" + startTime + "&endTime=" + endTime);
        return httpService.service().assetCalculator(url);
    }

    public Observable fetchRepaymentFutureClassify() {
        String url = Api.getUrl(Api.REPAYMENT_FUTURE_CLASSIFY, 1, "");
        return httpService.service().getRepaymentFutureClassifyTask(url);
    }

    public void loadAssetCalculator(final AssetCalculatorPresenter presenter, long startTime, long endTime, boolean isLoading) {
        presenter.setLoading(isLoading);
        // subscribeOn moves the network call off the calling thread, and observeOn makes both
        // callbacks below run on the main thread, where the presenter is updated.
        fetchAssetCalculator(startTime, endTime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResponseObserver(presenter) {
            @Override
            protected void onResponseSuccess(Object o) {
                // The cast assumes the service emits an AssetCalculatorBean; any other type throws
                // ClassCastException here.
                AssetCalculatorBean result = (AssetCalculatorBean) o;
                handleSuccess(result);
            }

            @Override
            protected void onResponseFailure(String message) {
                // Failures go to showError, unlike the repayment call, which reports through
                // showErrorMessage.
                presenter.showError(message);
            }

            protected void handleSuccess(AssetCalculatorBean result) {
                presenter.showAssetCalculator(result);
            }
        });
    }

    /**
     * Same pattern as loadAssetCalculator, but the URL carries no query part and a successful
     * result goes to showRepaymentCalc.
     */
    public void loadRepaymentFutureClassify(final AssetCalculatorPresenter presenter, boolean isLoading) {
        presenter.setLoading(isLoading);
        fetchRepaymentFutureClassify().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResponseObserver(presenter) {
            @Override
            protected void onResponseSuccess(Object o) {
                RepaymentCalcBean result = (RepaymentCalcBean) o;
                handleSuccess(result);
            }

            @Override
            protected void onResponseFailure(String message) {
                presenter.showErrorMessage(message);
            }

            protected void handleSuccess(RepaymentCalcBean result) {
                presenter.showRepaymentCalc(result);
            }
        });
    }
}
