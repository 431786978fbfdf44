/*
 * Loads the product list for the lending page and hands it to an InvestmentProductPresenter. The
 * request type depends on login state. The call runs on the io scheduler, and the reply is
 * delivered on the main thread to showProduct or showError.
 */
package com.galbenex.business.model;

import android.content.Context;

import com.galbenex.business.bean.InvestmentProductBean;
import com.galbenex.business.http.RetrofitService;
import com.galbenex.business.presenter.InvestmentProductPresenter;
import com.galbenex.opensource.base.BaseHttpService;
import com.galbenex.opensource.base.BaseModel;
import com.galbenex.opensource.http.Api;
import com.galbenex.opensource.http.HttpResponseObserver;
import com.galbenex.opensource.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * 出借页面请求
 */
public class InvestmentProductModel extends BaseModel<RetrofitService> {

    @Inject
    public InvestmentProductModel(Context context, BaseHttpService<RetrofitService> service) {
        super(context, service);
    }

    /**
     * 请求产品列表
     */
    public void loadProductList(InvestmentProductPresenter presenter) {
        // Logged-in users get type 1 and others get type 3.
        int httpType = Utils.isLogin() ? 1 : 3;

        // The endpoint is the GET_PRODUCT_LIST_OLD constant, with no query parameters added.
        String url = Api.GET_PRODUCT_LIST_OLD;

        // No loading flag is set on the presenter before this call.
        httpService.service().getProductListTask(Api.getUrl(url,
                httpType, ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver(presenter) {
                    @Override
                    protected void onResponseSuccess(Object o) {
                        // The cast throws ClassCastException if the reply is not an
                        // InvestmentProductBean.
                        handleBean((InvestmentProductBean) o);
                    }

                    protected void handleBean(InvestmentProductBean bean) {
                        presenter.showProduct(bean);
                    }

                    @Override
                    protected void onResponseFailure(String message) {
                        presenter.showError(message);
                    }
                });
    }
}
