/*
 * Reads and saves the lazy investment configuration through the injected HTTP service and reports
 * back to a LazyInvestPresenter. Loading follows the pattern of the other models: optional loading
 * flag, request on the io scheduler, reply on the main thread to showConfig or showError. Saving
 * packs the settings into a map sent as the request body. Its outcome goes to showSave or
 * showSaveError together with the caller's requestId.
 */
package com.galbenex.business.model;

import android.content.Context;

import com.galbenex.business.bean.LazyConfigDetailBean;
import com.galbenex.business.bean.LazyRepaymentTypeBean;
import com.galbenex.business.bean.LazySaveBean;
import com.galbenex.business.http.RetrofitService;
import com.galbenex.business.presenter.LazyInvestPresenter;
import com.galbenex.opensource.base.BaseHttpService;
import com.galbenex.opensource.base.BaseModel;
import com.galbenex.opensource.http.Api;
import com.galbenex.opensource.http.HttpResponseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * 懒人计划相关接口请求
 */
public class LazyInvestModel extends BaseModel<RetrofitService> {

    @Inject
    public LazyInvestModel(Context context, BaseHttpService<RetrofitService> service) {
        super(context, service);
    }

    /**
     * 懒人投详细配置页
     */
    public void loadLazyConfigDetail(LazyInvestPresenter presenter, boolean showLoading) {
        // The caller chooses whether the loading indicator shows for this read.
        presenter.setLoading(showLoading);

        httpService.service().lazyConfigDetailTask(Api.getUrl(Api.LAZY_CONFIG_DETAIL,
                1, ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver(presenter) {
                    @Override
                    protected void onResponseSuccess(Object o) {
                        // The cast throws ClassCastException if the reply is not a
                        // LazyConfigDetailBean.
                        handleBean((LazyConfigDetailBean) o);
                    }

                    protected void handleBean(LazyConfigDetailBean bean) {
                        presenter.showConfig(bean);
                    }

                    @Override
                    protected void onResponseFailure(String message) {
                        presenter.showError(message);
                    }
                });
    }

    /**
     * 懒人投保存配置
     */
    public void saveLazyConfig(int holdAmount, boolean enabled, List<LazyRepaymentTypeBean> repaymentTypeTerms,
                               boolean useTicket, boolean useWithdraw, int withdrawAmount,
                               long withdrawDate, int requestId, LazyInvestPresenter presenter) {
        // Saving always shows the loading indicator, unlike the read above, which leaves it to the
        // caller.
        presenter.setLoading(true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("holdAmount", holdAmount);
        map.put("enabled", enabled);
        map.put("repaymentTypeTerms", repaymentTypeTerms);
        map.put("useTicket", useTicket);
        // The withdrawal amount and date are sent even when useWithdraw is false.
        map.put("withdrawAmount", withdrawAmount);
        map.put("withdrawDate", withdrawDate);
        // The useWithdraw key is added only when true, so a false value is sent by leaving the key
        // out and the body never holds useWithdraw=false.
        if (useWithdraw) {
            map.put("useWithdraw", useWithdraw);
        }

        httpService.service().lazyConfigSaveTask(Api.getUrl(Api.LAZY_CONFIG_SAVE,
                1, ""), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver(presenter) {
                    @Override
                    protected void onResponseSuccess(Object o) {
                        handleBean((LazySaveBean) o);
                    }

                    protected void handleBean(LazySaveBean bean) {
                        // A null reply is replaced by an empty bean, so showSave never receives
                        // null.
                        if (bean == null) {
                            bean = new LazySaveBean();
                        }
                        // requestId is passed back on both success and failure so the presenter
                        // can tell which action the reply belongs to.
                        presenter.showSave(bean, requestId);
                    }

                    @Override
                    protected void onResponseFailure(String message) {
                        // Failures go to showSaveError rather than showError, which keeps save
                        // errors apart from load errors.
                        presenter.showSaveError(message, requestId);
                    }
                });
    }
}
