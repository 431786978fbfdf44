/*
 * Loads one page of the user's smart investment list and passes it to an InvestmentSmartPresenter.
 * The call runs on the io scheduler and the reply is handled on the main thread. A success goes to
 * showSmart and a failure to showError.
 */
package com.galbenex.business.model;

import android.content.Context;

import com.galbenex.business.bean.InvestmentSmartBean;
import com.galbenex.business.http.RetrofitService;
import com.galbenex.business.presenter.InvestmentSmartPresenter;
import com.galbenex.opensource.base.BaseHttpService;
import com.galbenex.opensource.base.BaseModel;
import com.galbenex.opensource.http.Api;
import com.galbenex.opensource.http.HttpResponseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * 用户的聪明投请求
 */
public class InvestmentSmartModel extends BaseModel<RetrofitService> {

    @Inject
    public InvestmentSmartModel(Context context, BaseHttpService<RetrofitService> service) {
        super(context, service);
    }

    /**
     * 请求聪明投列表接口
     */
    public void loadSmartList(InvestmentSmartPresenter presenter, int page, int limit) {
        // The request type is fixed at 4 whatever the login state, and page 1 with limit 20 gives
        // "&page=1&limit=20". No loading flag is set first.
        httpService.service().getSmartListTask(Api.getUrl(Api.GET_SMART_LIST,
                4, "&page=" + page + "&limit=" + limit))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver(presenter) {
                    @Override
                    protected void onResponseSuccess(Object o) {
                        // The cast throws ClassCastException if the reply is not an
                        // InvestmentSmartBean.
                        handleBean((InvestmentSmartBean) o);
                    }

                    protected void handleBean(InvestmentSmartBean bean) {
                        presenter.showSmart(bean);
                    }

                    @Override
                    protected void onResponseFailure(String message) {
                        presenter.showError(message);
                    }
                });
    }
}
