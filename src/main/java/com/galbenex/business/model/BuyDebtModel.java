/*
 * Drives the purchase flow for an assignment: it asks whether an item can be invested in, submits
 * an investment, and submits a combined recharge-and-buy request. Every method passes the loading
 * flag to the presenter and subscribes to a service call on the IO scheduler. It then reports the
 * cast result, or the failure message, back to the presenter on the main thread. Each of the three
 * calls reports failures through a different presenter method: showError, showMessage and
 * showWarning.
 */
package com.galbenex.business.model;

import android.content.Context;
import android.text.TextUtils;

import com.galbenex.business.bean.BuyConfigBean;
import com.galbenex.business.bean.BuySuccessBean;
import com.galbenex.business.bean.ProductInfoBean;
import com.galbenex.business.http.RetrofitService;
import com.galbenex.business.presenter.BuyDebtPresenter;
import com.galbenex.opensource.base.BaseHttpService;
import com.galbenex.opensource.base.BaseModel;
import com.galbenex.opensource.bean.SuccessHtmlBean;
import com.galbenex.opensource.http.Api;
import com.galbenex.opensource.http.HttpResponseObserver;
import com.galbenex.opensource.http.HttpUrl;
import com.galbenex.opensource.utils.CommonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyDebtModel extends BaseModel<RetrofitService> {

    @Inject
    public BuyDebtModel(Context context, BaseHttpService<RetrofitService> baseHttpService) {
        super(context, baseHttpService);
    }

    public void loadCanInvest(final BuyDebtPresenter presenter, String assignmentId, String channel, boolean isLoading) {
        presenter.setLoading(isLoading);
        // Optional parameters are appended only when non-empty. With assignmentId "A1" and an
        // empty channel the query part is "&assignmentId=A1"; with both empty it stays "".
        String params = "";
        if (!TextUtils.isEmpty(assignmentId)) {
            params += "&assignmentId=" + assignmentId;
        }
        if (!TextUtils.isEmpty(channel)) {
            params += "&channel=" + channel;

        }
        String url = Api.getUrl(Api.ASSET_CAN_INVEST, 1, params);
        httpService.service().canInvestTask(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResponseObserver(presenter) {
            @Override
            protected void onResponseSuccess(Object o) {
                // The cast assumes the service emits a BuyConfigBean; another type throws
                // ClassCastException before the presenter is called.
                BuyConfigBean result = (BuyConfigBean) o;
                handleSuccess(result);
            }

            @Override
            protected void onResponseFailure(String message) {
                presenter.showError(message);
            }

            protected void handleSuccess(BuyConfigBean result) {
                presenter.showBuyConfig(result);
            }
        });
    }

    /**
     * The caller builds the whole request body: params is passed to the service as it is, and the
     * URL carries no query part.
     */
    public void loadAssetInvest(final BuyDebtPresenter presenter, Map<String, Object> params, boolean isLoading) {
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
                presenter.showMessage(message);
            }

            protected void handleSuccess(BuySuccessBean result) {
                presenter.showBuySuccess(result);
            }
        });
    }

    /**
     * Builds a form map with the top-up amount, the channel, a return URL and a JSON string
     * describing the item to buy. It posts the map to the recharge endpoint and hands the returned
     * page data to the presenter through openSuccessPage.
     */
    public void rechargeAndBuy(final BuyDebtPresenter presenter, double amount, String channel, ProductInfoBean infoBean, boolean isLoading) {
        Map<String, Object> params = new HashMap<>();
        params.put("amount", amount);
        params.put("channel", CommonUtil.handleNullChannel(channel));
        // The return URL is the current network base joined with the recharge-wait callback path.
        params.put("returnUrl", HttpUrl.getNetWork() + HttpUrl.RECHARGE_WAIT_CALLBACK);

        // productInfo goes out as a JSON string nested inside the form map, not as a map of its
        // own.
        JSONObject obj = new JSONObject();
        try {
            obj.put("productId", infoBean.getProductId());
            obj.put("assignmentId", infoBean.getAssignmentId());
            obj.put("amount", infoBean.getAmount());
            if (infoBean.getProductId() != null) {
                obj.put("ticketId", infoBean.getTicketId());
            }
            // taskId is written only when it is present, so an item without a task sends no taskId
            // key.
            if (infoBean.getTaskId() != null) {
                obj.put("taskId", infoBean.getTaskId());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("productInfo", obj.toString());

        // The loading flag is set only after the body is built, right before the request is made.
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
                presenter.showWarning(message);
            }

            protected void handleSuccess(SuccessHtmlBean result) {
                presenter.openSuccessPage(result);
            }
        });
    }

}
