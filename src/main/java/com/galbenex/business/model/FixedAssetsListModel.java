/*
 * Sends fixed-asset requests through the injected HTTP service and routes each reply to a
 * FixedAssetsListPresenter. Every method follows the same path: set the loading flag on the
 * presenter, build a URL with Api.getUrl, run the call on the RxJava io scheduler and deliver the
 * result on the Android main thread. An HttpResponseObserver bound to the presenter receives the
 * result, passing successes to a presenter display method and failures to showError.
 */
package com.galbenex.business.model;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.galbenex.business.bean.FixedAssetsListBean;
import com.galbenex.business.http.RetrofitService;
import com.galbenex.business.presenter.FixedAssetsListPresenter;
import com.galbenex.opensource.base.BaseHttpService;
import com.galbenex.opensource.base.BaseModel;
import com.galbenex.opensource.http.Api;
import com.galbenex.opensource.http.HttpResponseObserver;
import com.galbenex.opensource.utils.JsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * 固定资产列表相关请求
 */
public class FixedAssetsListModel extends BaseModel<RetrofitService> {

    /**
     * The context and service go unchanged to BaseModel, and the service is then reached through
     * the inherited httpService field.
     */
    @Inject
    public FixedAssetsListModel(Context context, BaseHttpService<RetrofitService> service) {
        super(context, service);
    }

    /**
     * 请求资产列表
     */
    public void loadAssetList(FixedAssetsListPresenter presenter, String productId, String assetId,
                              int page, int limit, boolean showLoading) {
        presenter.setLoading(showLoading);
        // The query is joined as plain text, so productId "p1", assetId "a2", page 1 and limit 20
        // give "&productId=p1&assetId=a2&page=1&limit=20", and a null id becomes the text "null".
        httpService.service().getAssetList(Api.getUrl(Api.ASSET_LIST,
                1, "&productId="
                        + productId + "&assetId=" + assetId + "&page=" + page + "&limit=" + limit))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver(presenter) {
                    @Override
                    protected void onResponseSuccess(Object o) {
                        // Runs on the main thread because of observeOn, and the cast throws
                        // ClassCastException if the reply is not a FixedAssetsListBean.
                        handleBean((FixedAssetsListBean) o);
                    }

                    protected void handleBean(FixedAssetsListBean bean) {
                        presenter.showList(bean);
                    }

                    @Override
                    protected void onResponseFailure(String message) {
                        presenter.showError(message);
                    }
                });
    }

    /**
     * 请求组合列表
     */
    public void loadCombineList(FixedAssetsListPresenter presenter, String productId, int page, int limit,
                                boolean showLoading) {
        presenter.setLoading(showLoading);
        // Same flow as loadAssetList but without an asset id, and the reply is shown through the
        // same showList method.
        httpService.service().getCombineList(Api.getUrl(Api.COMBINE_LIST_URL,
                1, "&productId=" + productId + "&page=" + page + "&limit=" + limit))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver(presenter) {
                    @Override
                    protected void onResponseSuccess(Object o) {
                        handleBean((FixedAssetsListBean) o);
                    }

                    protected void handleBean(FixedAssetsListBean bean) {
                        presenter.showList(bean);
                    }

                    @Override
                    protected void onResponseFailure(String message) {
                        presenter.showError(message);
                    }
                });
    }

    /**
     * 退出复投模式
     */
    public void exitRebuyMode2(FixedAssetsListPresenter presenter, String assetId, boolean showLoading) {
        // Sent as the request body, with assetId as its only entry.
        HashMap<String, Object> body = new HashMap<>();
        body.put("assetId", assetId);
        presenter.setLoading(showLoading);
        // The query string is empty, so the asset id travels only in the body.
        httpService.service().exitRebuyMode(Api.getUrl(Api.EXIT_REBUY_MODE, 1, ""), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver(presenter) {
                    @Override
                    protected void onResponseSuccess(Object o) {
                        // Here the reply is taken as raw String text and is parsed below rather
                        // than arriving as a bean.
                        handleStatus((String) o);
                    }

                    protected void handleStatus(String response) {
                        JSONObject json = JsonUtil.jsonToModel(response, JSONObject.class);
                        // A null parse result and a JSON object without a status key both fall
                        // through to the fixed tip.
                        if (json != null && json.containsKey("status")) {
                            // The status value is cast to String, so it must arrive as a JSON
                            // string.
                            presenter.showWarning((String) json.get("status"));
                        } else {
                            // Fixed fallback message shown when the reply has no usable status.
                            presenter.showTip("\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                        }
                    }

                    @Override
                    protected void onResponseFailure(String message) {
                        presenter.showError(message);
                    }
                });
    }
}
