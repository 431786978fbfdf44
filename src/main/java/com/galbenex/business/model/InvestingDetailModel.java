/*
 * Fetches the current investment detail and passes it to an InvestingDetailPresenter. The request
 * runs on the io scheduler and its result arrives on the main thread. There a success goes to
 * showDetail and a failure to showError.
 */
package com.galbenex.business.model;

import android.content.Context;

import com.galbenex.business.bean.InvestingDetailBean;
import com.galbenex.business.http.RetrofitService;
import com.galbenex.business.presenter.InvestingDetailPresenter;
import com.galbenex.opensource.base.BaseHttpService;
import com.galbenex.opensource.base.BaseModel;
import com.galbenex.opensource.http.Api;
import com.galbenex.opensource.http.HttpResponseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * 在投详情相关请求
 */
public class InvestingDetailModel extends BaseModel<RetrofitService> {

    @Inject
    public InvestingDetailModel(Context context, BaseHttpService<RetrofitService> service) {
        super(context, service);
    }

    /**
     * 请求在投详情接口
     */
    public void loadInvestingDetail(InvestingDetailPresenter presenter, boolean showLoading) {
        // The caller decides whether a loading indicator accompanies this request.
        presenter.setLoading(showLoading);

        // No query parameters are added, so the URL comes only from the INVESTING_DETAIL constant
        // and type 1.
        httpService.service().getInvestingDetail(Api.getUrl(Api.INVESTING_DETAIL, 1, ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver(presenter) {
                    @Override
                    protected void onResponseSuccess(Object o) {
                        // Executed on the main thread, and the cast throws ClassCastException if
                        // the reply is not an InvestingDetailBean.
                        handleBean((InvestingDetailBean) o);
                    }

                    protected void handleBean(InvestingDetailBean bean) {
                        presenter.showDetail(bean);
                    }

                    @Override
                    protected void onResponseFailure(String message) {
                        presenter.showError(message);
                    }
                });
    }

}
