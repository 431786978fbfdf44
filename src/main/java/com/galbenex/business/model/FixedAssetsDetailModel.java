/*
 * Fetches an asset's detail for FixedAssetsDetailPresenter through one of two endpoints, a plain
 * detail and a combined detail, and both return AssetsDetailBean. Each method passes the loading
 * flag to the presenter, runs the call on the IO scheduler, and reports back on the main thread.
 * The first path uses showDetail and showErrorAndDismiss; the second uses showRefreshedDetail and
 * showRefreshError.
 */
package com.galbenex.business.model;

import android.content.Context;

import com.galbenex.business.bean.AssetsDetailBean;
import com.galbenex.business.http.RetrofitService;
import com.galbenex.business.presenter.FixedAssetsDetailPresenter;
import com.galbenex.opensource.base.BaseHttpService;
import com.galbenex.opensource.base.BaseModel;
import com.galbenex.opensource.http.Api;
import com.galbenex.opensource.http.HttpResponseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class FixedAssetsDetailModel extends BaseModel<RetrofitService> {

    @Inject
    public FixedAssetsDetailModel(Context context, BaseHttpService<RetrofitService> baseHttpService) {
        super(context, baseHttpService);
    }

    public void loadAssetDetail(final FixedAssetsDetailPresenter presenter, String assetId, boolean isLoading) {
        presenter.setLoading(isLoading);
        // assetId is always appended; for "A7" the query part is "&assetId=A7".
        String url = Api.getUrl(Api.ASSET_DETAIL, 1, "&assetId=" + assetId);
        httpService.service().getAssetDetail(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResponseObserver(presenter) {
            @Override
            protected void onResponseSuccess(Object o) {
                // The cast assumes an AssetsDetailBean; any other emitted type throws
                // ClassCastException.
                AssetsDetailBean result = (AssetsDetailBean) o;
                handleSuccess(result);
            }

            @Override
            protected void onResponseFailure(String message) {
                // A failed load goes to showErrorAndDismiss, unlike the combined path below.
                presenter.showErrorAndDismiss(message);
            }

            protected void handleSuccess(AssetsDetailBean result) {
                presenter.showDetail(result);
            }
        });
    }

    /**
     * Same request shape as loadAssetDetail but sent to the combined-detail endpoint. Results and
     * failures go to the refresh callbacks instead.
     */
    public void loadCombineAssetDetail(final FixedAssetsDetailPresenter presenter, String assetId, boolean isLoading) {
        presenter.setLoading(isLoading);
        // The URL is built the same way as in loadAssetDetail, so "A7" again gives the query part
        // "&assetId=A7".
        String url = Api.getUrl(Api.ASSET_COMBINE_DETAIL, 1, "&assetId=" + assetId);
        httpService.service().getCombineAssetDetail(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResponseObserver(presenter) {
            @Override
            protected void onResponseSuccess(Object o) {
                AssetsDetailBean result = (AssetsDetailBean) o;
                handleSuccess(result);
            }

            @Override
            protected void onResponseFailure(String message) {
                presenter.showRefreshError(message);
            }

            protected void handleSuccess(AssetsDetailBean result) {
                presenter.showRefreshedDetail(result);
            }
        });
    }
}
