/*
 * Both calls follow one pattern: set the presenter's loading state, send the request on the IO
 * scheduler, and deliver the result on the main thread. loadWithdrawAsset passes an
 * AssetsTransferBean to showTransferData and a failure to showTransferDataError. submitWithdraw
 * fills a SuccessHtmlBean with the amount, channel and WITHDRAW_CALLBACK return URL, posts it, and
 * routes the reply to showWithdrawSuccess or showWithdrawFailure. Because each step has its own
 * failure callback, the presenter can tell a load error from a submit error.
 */
package com.galbenex.bank.model;

import android.content.Context;

import com.galbenex.bank.bean.AssetsTransferBean;
import com.galbenex.bank.http.RetrofitService;
import com.galbenex.bank.presenter.WithdrawBalancePresenter;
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

/**
 * Loads the balance that can be withdrawn and submits a withdrawal.
 */
public class WithdrawBalanceModel extends BaseModel<RetrofitService> {

  @Inject
  public WithdrawBalanceModel(Context context, BaseHttpService<RetrofitService> httpService) {
    super(context, httpService);
  }

  /**
   * isShowProgress only decides what setLoading receives before the balance request.
   */
  public void loadWithdrawAsset(final WithdrawBalancePresenter presenter, boolean isShowProgress) {
    presenter.setLoading(isShowProgress);

    httpService.service().getWithdrawAsset(Api.getUrl(Api.USER_ACCOUNT_CAN_WITHDRAW, 1, ""))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResponseObserver(presenter) {
      @Override
      protected void onResponseSuccess(Object invokeResultObj) {
        showWithdrawAsset((AssetsTransferBean) invokeResultObj);
      }

      protected void showWithdrawAsset(AssetsTransferBean result) {
        presenter.showTransferData(result);
      }

      @Override
      protected void onResponseFailure(String message) {
        // Load errors go to their own presenter method, not to showMessage.
        presenter.showTransferDataError(message);
      }
    });
  }

  /**
   * 提现
   */
  public void submitWithdraw(double withdrawNums, String channel, final WithdrawBalancePresenter presenter) {
    // A submission always turns loading on.
    presenter.setLoading(true);
    SuccessHtmlBean bean = new SuccessHtmlBean();
    // withdrawNums is stored unchanged; no check against the loaded balance or for non-positive
    // values happens here.
    bean.setAmount(withdrawNums);
    bean.setChannel(CommonUtil.handleNullChannel(channel));
    // The return URL is built at call time from the current network base plus WITHDRAW_CALLBACK.
    bean.setReturnUrl(HttpUrl.getNetWork() + HttpUrl.WITHDRAW_CALLBACK);

    httpService.service().withdrawAsset(Api.getUrl(Api.USER_ACCOUNT_WITHDRAW, 1, ""), bean)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResponseObserver(presenter) {
      @Override
      protected void onResponseSuccess(Object invokeResultObj) {
        handleSubmitSuccess((SuccessHtmlBean) invokeResultObj);
      }

      protected void handleSubmitSuccess(SuccessHtmlBean result) {
        presenter.showWithdrawSuccess(result);
      }

      @Override
      protected void onResponseFailure(String message) {
        // A rejected or failed withdrawal reaches showWithdrawFailure, kept apart from the load
        // error path.
        presenter.showWithdrawFailure(message);
      }
    });
  }
}
