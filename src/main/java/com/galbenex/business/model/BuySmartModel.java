/*
 * Serves BuySmartPresenter with four request flows: an eligibility check for a product, a list of
 * credit goods for the current user, an investment submission, and a recharge-and-buy request. It
 * also exposes a bare VIP-center Observable. Each load method passes the loading flag to the
 * presenter, runs the service call on the IO scheduler, and delivers the cast result or the
 * failure message on the main thread. The class adds no fields of its own, so the flows do not
 * share state between calls.
 */
package com.galbenex.business.model;

import android.content.Context;
import android.text.TextUtils;

import com.galbenex.business.bean.BuyConfigBean;
import com.galbenex.business.bean.BuySuccessBean;
import com.galbenex.business.bean.GoodsRootBean;
import com.galbenex.business.bean.ProductInfoBean;
import com.galbenex.business.http.RetrofitService;
import com.galbenex.business.presenter.BuySmartPresenter;
import com.galbenex.opensource.service.OpenSourceServiceHandler;
import com.galbenex.opensource.base.BaseHttpService;
import com.galbenex.opensource.base.BaseModel;
import com.galbenex.opensource.bean.SuccessHtmlBean;
import com.galbenex.opensource.http.Api;
import com.galbenex.opensource.http.HttpResponseObserver;
import com.galbenex.opensource.http.HttpUrl;
import com.galbenex.opensource.utils.CommonUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class BuySmartModel extends BaseModel<RetrofitService> {

    @Inject
    public BuySmartModel(Context context, BaseHttpService<RetrofitService> baseHttpService) {
        super(context, baseHttpService);
    }

    public void loadCanInvest(final BuySmartPresenter presenter, String productId, String channel, boolean isLoading) {
        // For productId "P9" and an empty channel the query part is "&productId=P9"; null or empty
        // values are skipped.
        String params = "";
        if (!TextUtils.isEmpty(productId)) {
            params += "&productId=" + productId;
        }
        if (!TextUtils.isEmpty(channel)) {
            params += "&channel=" + channel;

        }
        String url = Api.getUrl(Api.ASSET_CAN_INVEST, 1, params);

        presenter.setLoading(isLoading);
        httpService.service().canInvestTask(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResponseObserver(presenter) {
            @Override
            protected void onResponseSuccess(Object o) {
                BuyConfigBean result = (BuyConfigBean) o;
                handleSuccess(result);
            }

            @Override
            protected void onResponseFailure(String message) {
                presenter.showError(message);
            }

            protected void handleSuccess(BuyConfigBean result) {
                presenter.showConfig(result);
            }
        });
    }

    //日常信用商品
    public void loadDailyCreditGoods(final BuySmartPresenter presenter, String category, String productId, boolean isLoading) {
        // category and productId are optional. With category "food" and no productId, the query
        // starts "&category=food" before userId is added.
        String params = "";
        if (!TextUtils.isEmpty(category)) {
            params += "&category=" + category;
        }
        if (!TextUtils.isEmpty(productId)) {
            params += "&productId=" + productId;
        }
        // userId is always appended, read from the data-set service's UID at the moment this call
        // runs.
        params += "&userId=" + OpenSourceServiceHandler.getDataSetService().getUID();
        String url = Api.getUrl(Api.DAILY_CREDIT_GOODS, 1, params);

        presenter.setLoading(isLoading);
        httpService.service().dailyCreditGoods(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResponseObserver(presenter) {
            @Override
            protected void onResponseSuccess(Object o) {
                // The cast assumes a GoodsRootBean; another type throws ClassCastException before
                // handleSuccess runs.
                GoodsRootBean result = (GoodsRootBean) o;
                handleSuccess(result);
            }

            @Override
            protected void onResponseFailure(String message) {
                presenter.showMessage(message);
            }

            protected void handleSuccess(GoodsRootBean result) {
                // A null result still reaches the presenter, as a null list, instead of being
                // dropped. Otherwise only the exchange list from the root bean is passed on.
                if (result != null) {
                    presenter.showGoods(result.getExchangeList());
                } else {
                    presenter.showGoods((List) null);
                }

            }
        });
    }

    /**
     * Only builds the request: nothing here subscribes or sets schedulers, so the caller does
     * both.
     */
    public Observable fetchVipCenter() {
        String url = Api.getUrl(Api.VIP_CENTER, 1, "");
        return httpService.service().vipCenter(url);
    }

    /**
     * params is the caller-built request body. Failures here go to showTip.
     */
    public void loadAssetInvest(final BuySmartPresenter presenter, Map<String, Object> params, boolean isLoading) {
        presenter.setLoading(isLoading);
        String url = Api.getUrl(Api.ASSET_INVEST, 1, "");
        httpService.service().assetInvestTask(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResponseObserver(presenter) {
            @Override
            protected void onResponseSuccess(Object o) {
                BuySuccessBean result = (BuySuccessBean) o;
                handleSuccess(result);
            }

            @Override
            protected void onResponseFailure(String message) {
                presenter.showTip(message);
            }

            protected void handleSuccess(BuySuccessBean result) {
                presenter.showSuccess(result);
            }
        });
    }

    /**
     * Builds the same form map as the other recharge flows: the amount, the channel through
     * handleNullChannel, the return URL, and productInfo as a JSON string without assignmentId.
     */
    public void rechargeAndBuy(final BuySmartPresenter presenter, double amount, String channel, ProductInfoBean infoBean, boolean isLoading) {
        Map<String, Object> params = new HashMap<>();
        params.put("amount", amount);
        params.put("channel", CommonUtil.handleNullChannel(channel));
        // The return URL joins the current network base with the recharge-wait callback path.
        params.put("returnUrl", HttpUrl.getNetWork() + HttpUrl.RECHARGE_WAIT_CALLBACK);

        JSONObject obj = new JSONObject();
        try {
            obj.put("productId", infoBean.getProductId());
            obj.put("amount", infoBean.getAmount());
            if (infoBean.getProductId() != null) {
                obj.put("ticketId", infoBean.getTicketId());
            }
            if (infoBean.getTaskId() != null) {
                obj.put("taskId", infoBean.getTaskId());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("productInfo", obj.toString());
        // The loading flag is set after the body is built, right before the request is made.
        presenter.setLoading(isLoading);
        String url = Api.getUrl(Api.USER_ACCOUNT_RECHARGE, 1, "");
        httpService.service().rechargeAndBuyTask(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResponseObserver(presenter) {

            @Override
            protected void onResponseSuccess(Object o) {
                SuccessHtmlBean result = (SuccessHtmlBean) o;
                handleSuccess(result);
            }

            @Override
            protected void onResponseFailure(String message) {
                // Recharge failures go to showWarning here, while investment failures go to
                // showTip.
                presenter.showWarning(message);
            }

            protected void handleSuccess(SuccessHtmlBean result) {
                presenter.showSuccessHtml(result);
            }
        });
    }

}
