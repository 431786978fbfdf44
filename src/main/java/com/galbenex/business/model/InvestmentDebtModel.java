/*
 * Requests the list of debts offered for transfer and hands it to an InvestmentDebtPresenter. Page
 * and limit are always sent, while sort and term filters are added only when a term range is
 * given. Login state picks the request type passed to Api.getUrl, and the reply reaches the
 * presenter on the main thread.
 */
package com.galbenex.business.model;

import android.content.Context;
import android.text.TextUtils;

import com.galbenex.business.bean.InvestmentDebtBean;
import com.galbenex.business.http.RetrofitService;
import com.galbenex.business.presenter.InvestmentDebtPresenter;
import com.galbenex.business.widget.InvestDebtTermHelper;
import com.galbenex.opensource.base.BaseHttpService;
import com.galbenex.opensource.base.BaseModel;
import com.galbenex.opensource.http.Api;
import com.galbenex.opensource.http.HttpResponseObserver;
import com.galbenex.opensource.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * 出借我的页面债权转让相关请求
 */
public class InvestmentDebtModel extends BaseModel<RetrofitService> {

    @Inject
    public InvestmentDebtModel(Context context, BaseHttpService<RetrofitService> service) {
        super(context, service);
    }

    /**
     * 请求债权转让列表页接口
     */
    public void loadDebtList(InvestmentDebtPresenter presenter, String sortType, int sortSequence,
                             InvestDebtTermHelper.InvestTermCeilBean termCeil, int page, int limit) {

        // These defaults only matter in the term branch: an empty or null sortType becomes "term"
        // and a sortSequence of 0 becomes 1.
        sortType = TextUtils.isEmpty(sortType) ? "term" : sortType;
        sortSequence = sortSequence == 0 ? 1 : sortSequence;
        String body;
        // Without a term range, sortType and sortSequence are ignored, so page 2 and limit 10 give
        // "&page=2&limit=10".
        if (termCeil == null) {
            body = "&page=" + page + "&limit=" + limit;
        } else {
            // With sortType null, sortSequence 0 and a range of 30 to 90 days, this gives
            // "&page=2&limit=10&sortType=term&sortSequence=1&sortTermMin=30&sortTermMax=90".
            body = "&page=" + page + "&limit=" + limit + "&sortType="
                    + sortType + "&sortSequence=" + sortSequence + "&sortTermMin="
                    + termCeil.getMinDays() + "&sortTermMax=" + termCeil.getMaxDays();
        }

        // Type 3 is used when logged out and type 1 when logged in.
        int httpType = !Utils.isLogin() ? 3 : 1;

        // No loading flag is set on the presenter before this call.
        httpService.service().getDebtListTask(Api.getUrl(Api.GET_DEBT_LIST, httpType, body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver(presenter) {
                    @Override
                    protected void onResponseSuccess(Object o) {
                        // The cast throws ClassCastException if the reply is not an
                        // InvestmentDebtBean.
                        handleBean((InvestmentDebtBean) o);
                    }

                    protected void handleBean(InvestmentDebtBean debtBean) {
                        presenter.showDebts(debtBean);
                    }

                    @Override
                    protected void onResponseFailure(String message) {
                        presenter.showError(message);
                    }
                });
    }
}
