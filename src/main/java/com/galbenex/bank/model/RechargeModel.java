/*
 * Checks whether the user can recharge and submits a recharge, both for a RechargePresenter.
 * checkCanRecharge fetches an AssetsTransferBean and passes it to showAssetsTransfer.
 * submitRecharge fills a SuccessHtmlBean with the amount, channel and return URL, posts it, and
 * hands the server's SuccessHtmlBean to showSuccess. Both methods send failures to showMessage.
 * Nothing here requires checkCanRecharge to run before submitRecharge.
 */
package com.galbenex.bank.model;

import android.content.Context;

import com.galbenex.bank.bean.AssetsTransferBean;
import com.galbenex.bank.http.RetrofitService;
import com.galbenex.bank.presenter.RechargePresenter;
import com.galbenex.opensource.base.BaseHttpService;
import com.galbenex.opensource.base.BaseModel;
import com.galbenex.opensource.bean.SuccessHtmlBean;
import com.galbenex.opensource.http.Api;
import com.galbenex.opensource.http.HttpResponseObserver;
import com.galbenex.opensource.http.HttpUrl;
import com.galbenex.opensource.utils.CommonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class RechargeModel extends BaseModel<RetrofitService> {

    @Inject
    public RechargeModel(Context context, BaseHttpService<RetrofitService> httpService) {
        super(context, httpService);
    }

    /**
     * The caller chooses through isShowProgress whether this check shows progress.
     */
    public void checkCanRecharge(final RechargePresenter presenter, boolean isShowProgress) {
        presenter.setLoading(isShowProgress);

        httpService.service().canRechargeTask(Api.getUrl(Api.USER_ACCOUNT_CAN_RECHARGE, 1, ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResponseObserver(presenter) {
            @Override
            protected void onResponseSuccess(Object invokeResultObj) {
                showRechargeAsset((AssetsTransferBean) invokeResultObj);
            }

            protected void showRechargeAsset(AssetsTransferBean result) {
                presenter.showAssetsTransfer(result);
            }

            @Override
            protected void onResponseFailure(String message) {
                presenter.showMessage(message);
            }
        });
    }

    /**
     * 提交充值信息
     */
    public void submitRecharge(double amount, String channel, final RechargePresenter presenter) {
        // A submit always sets loading to true, whatever the caller wants.
        presenter.setLoading(true);

        SuccessHtmlBean submitBean = new SuccessHtmlBean();
        // The amount goes into the bean as given; no range check happens here, so zero or a
        // negative value is sent unchanged.
        submitBean.setAmount(amount);
        submitBean.setChannel(CommonUtil.handleNullChannel(channel));
        // The return URL joins the base from HttpUrl.getNetWork with RECHARGE_CALLBACK. It is read
        // at submit time, so it follows whatever base is current.
        submitBean.setReturnUrl(HttpUrl.getNetWork() + HttpUrl.RECHARGE_CALLBACK);

        // The bean built above is the request body, and the reply comes back as a SuccessHtmlBean
        // of the same class.
        httpService.service().rechargeTask(Api.getUrl(Api.USER_ACCOUNT_RECHARGE, 1, ""), submitBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResponseObserver(presenter) {
            @Override
            protected void onResponseSuccess(Object invokeResultObj) {
                handleSubmitSuccess((SuccessHtmlBean) invokeResultObj);
            }

            protected void handleSubmitSuccess(SuccessHtmlBean result) {
                presenter.showSuccess(result);
            }

            @Override
            protected void onResponseFailure(String message) {
                presenter.showMessage(message);
            }
        });
    }
}
