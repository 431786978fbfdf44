/*
 * Runs the buy flow for a product on behalf of BuyPresenter: it checks whether a product can be
 * invested in, submits an investment, and submits a recharge-and-buy request. Each method passes
 * the loading flag to the presenter and subscribes to a service call on the IO scheduler. It then
 * reports the cast result, or the failure message, to the presenter on the main thread. It follows
 * the same steps as BuyDebtModel, but keys the eligibility check by productId and writes no
 * assignmentId into the recharge payload.
 */
package com.galbenex.business.model;

import android.content.Context;
import android.text.TextUtils;

import com.galbenex.business.bean.BuyConfigBean;
import com.galbenex.business.bean.BuySuccessBean;
import com.galbenex.business.bean.ProductInfoBean;
import com.galbenex.business.http.RetrofitService;
import com.galbenex.business.presenter.BuyPresenter;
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

public class BuyModel extends BaseModel<RetrofitService> {

    @Inject
    public BuyModel(Context context, BaseHttpService<RetrofitService> baseHttpService) {
        super(context, baseHttpService);
    }

    public void loadCanInvest(final BuyPresenter presenter, String productId, String channel, boolean isLoading) {
        // With productId "P9" and channel "app" the query part is "&productId=P9&channel=app". A
        // null or empty value is left out, since TextUtils.isEmpty is true for both.
        String params = "";
        if (!TextUtils.isEmpty(productId)) {
            params += "&productId=" + productId;
        }
        if (!TextUtils.isEmpty(channel)) {
            params += "&channel=" + channel;

        }
        String url = Api.getUrl(Api.ASSET_CAN_INVEST, 1, params);

        presenter.setLoading(isLoading);
        // The call runs on the IO scheduler, and both callbacks run on the main thread.
        httpService.service().canInvestTask(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResponseObserver(presenter) {
            @Override
            protected void onResponseSuccess(Object o) {
                BuyConfigBean result = (BuyConfigBean) o;
                handleSuccess(result);
            }

            @Override
            protected void onResponseFailure(String message) {
                // A failed eligibility check goes to showError, while the invest and recharge
                // calls report through showMessage and showTip.
                presenter.showError(message);
            }

            protected void handleSuccess(BuyConfigBean result) {
                presenter.showConfig(result);
            }
        });
    }


    /**
     * params is the full request body built by the caller and is forwarded as it is.
     */
    public void loadAssetInvest(final BuyPresenter presenter, Map<String, Object> params, boolean isLoading) {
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
                presenter.showSuccess(result);
            }
        });
    }

    /**
     * Combines a top-up with a purchase. The form map holds the amount, the channel, a return URL
     * and a productInfo JSON string, and the success payload is handed to showSuccessHtml.
     */
    public void rechargeAndBuy(final BuyPresenter presenter, double amount, String channel, ProductInfoBean infoBean, boolean isLoading) {
        Map<String, Object> params = new HashMap<>();
        params.put("amount", amount);
        params.put("channel", CommonUtil.handleNullChannel(channel));
        params.put("returnUrl", HttpUrl.getNetWork() + HttpUrl.RECHARGE_WAIT_CALLBACK);

        // The JSON always holds productId and amount, plus taskId when one is set; no assignmentId
        // key is written here.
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
            // A failed put only prints the stack trace; the request still goes out with whatever
            // keys were written.
            e.printStackTrace();
        }
        params.put("productInfo", obj.toString());


        presenter.setLoading(isLoading);
        String url = Api.getUrl(Api.USER_ACCOUNT_RECHARGE, 1, "");
        httpService.service().rechargeAndBuyTask(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResponseObserver(presenter) {

            @Override
            protected void onResponseSuccess(Object o) {
                // The cast assumes the service emits a SuccessHtmlBean; another type throws
                // ClassCastException.
                SuccessHtmlBean result = (SuccessHtmlBean) o;
                handleSuccess(result);
            }

            @Override
            protected void onResponseFailure(String message) {
                presenter.showTip(message);
            }

            protected void handleSuccess(SuccessHtmlBean result) {
                presenter.showSuccessHtml(result);
            }
        });
    }

}
