/*
 * Loads and saves personal-page data for a PersonalPresenter: user info, total assets and balance
 * by type, earnings by type, and the lazy box settings. Each method builds its URL with Api.getUrl
 * at version 1, subscribes on the io scheduler, delivers results on the Android main thread, and
 * routes success or failure to a presenter method. The two list queries pass their type string
 * back with both outcomes, so the presenter learns which type each result belongs to. Only
 * saveLazyConfig sets the loading state before sending.
 */
package com.galbenex.business.model;

import android.content.Context;

import com.galbenex.business.bean.EarningBean;
import com.galbenex.business.bean.LazyRepaymentTypeBean;
import com.galbenex.business.bean.LazySaveBean;
import com.galbenex.business.bean.TotalAssetBalanceBean;
import com.galbenex.business.bean.UserinfoBean;
import com.galbenex.business.http.RetrofitService;
import com.galbenex.business.presenter.PersonalPresenter;
import com.galbenex.opensource.base.BaseHttpService;
import com.galbenex.opensource.base.BaseModel;
import com.galbenex.opensource.http.Api;
import com.galbenex.opensource.http.HttpResponseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class PersonalModel extends BaseModel<RetrofitService> {

    @Inject
    public PersonalModel(Context context, BaseHttpService<RetrofitService> httpService) {
        super(context, httpService);
    }

    /**
     * A failure goes to onUserInfoLoadFailed, which only ends the refresh; no message is shown.
     */
    public void loadUserInfo(final PersonalPresenter presenter) {
        httpService.service()
                .getUserInfoTask(Api.getUrl(Api.GET_USER_INFO, 1, ""))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver(presenter) {
                    @Override
                    protected void onResponseSuccess(Object object) {
                        // The cast assumes a UserinfoBean. A null response passes through to
                        // showUserInfo unchanged.
                        onUserInfo((UserinfoBean) object);
                    }

                    protected void onUserInfo(UserinfoBean userinfoBean) {
                        presenter.showUserInfo(userinfoBean);
                    }

                    @Override
                    protected void onResponseFailure(String msg) {
                        presenter.onUserInfoLoadFailed(msg);
                    }
                });
    }


    //查询总资产及余额
    public void loadTotalAssets(final PersonalPresenter presenter, final String currentDateEarning){
        // The type is appended as a query suffix, so a value of abc gives the extra string
        // "&type=abc", and a null type becomes "&type=null".
        httpService.service()
                .getTotalAssetAndBalanceList(Api.getUrl(Api.GET_TOTAL_ASSET_AND_BALANCE_LIST, 1, "&type=" + currentDateEarning))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver(presenter) {
                    @Override
                    protected void onResponseSuccess(Object object) {
                        // This list cast is unchecked: at run time only the List type is checked,
                        // so an element of another type fails later, where it is read as a
                        // TotalAssetBalanceBean.
                        onTotalAssets((List<TotalAssetBalanceBean>) object);
                    }

                    protected void onTotalAssets(List<TotalAssetBalanceBean> totalAssets) {
                        presenter.onTotalAssetBalanceLoaded(totalAssets, currentDateEarning);
                    }
                    @Override
                    protected void onResponseFailure(String msg) {
                        // This failure is reported through onTotalAssetBalanceFailed, with the same
                        // type value as a success.
                        presenter.onTotalAssetBalanceFailed(msg,currentDateEarning);
                    }
                });
    }

    //收益查询
    public void loadEarnings(final PersonalPresenter presenter, final String earningType){
        // Built the same way as loadTotalAssets, with earningType supplying the "&type=" suffix.
        httpService.service()
                .getEarningList(Api.getUrl(Api.GET_EARNING_LIST, 1, "&type=" + earningType))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver(presenter) {
                    @Override
                    protected void onResponseSuccess(Object object) {
                        // Like the asset list, this cast checks only List at run time; the element
                        // type is not checked here.
                        onEarnings((List<EarningBean>) object);
                    }

                    protected void onEarnings(List<EarningBean> balanceBeans) {
                        presenter.onEarningsLoaded(balanceBeans, earningType);
                    }

                    @Override
                    protected void onResponseFailure(String msg) {
                        presenter.onEarningsFailed(msg,earningType);
                    }
                });
    }

    //懒钱盒设置
    public void saveLazyConfig(boolean enabled, List<LazyRepaymentTypeBean> clearingTypes, boolean useTicket, final PersonalPresenter presenter) {
        // The loading state is switched on before the map and request are built, so it is already
        // set while the request is in flight.
        presenter.setLoading(true);
        HashMap<String, Object> map = new HashMap<>();
        // holdAmount is always sent as 0 whatever the caller wants. The map also carries the
        // enabled flag, the clearing type list as given, and useTicket.
        map.put("holdAmount", 0);
        map.put("enabled", enabled);
        map.put("repaymentTypeTerms", clearingTypes);
        map.put("useTicket",useTicket);

        httpService.service()
                .lazyConfigSaveTask(Api.getUrl(Api.LAZY_CONFIG_SAVE, 1, ""), map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver(presenter) {
                    @Override
                    protected void onResponseSuccess(Object object) {
                        onLazySave((LazySaveBean) object);
                    }

                    protected void onLazySave(LazySaveBean lazySaveBean) {
                        // an empty response still reports an (empty) result
                        if (lazySaveBean == null) {
                            lazySaveBean = new LazySaveBean();
                        }
                        presenter.onLazySaveResult(lazySaveBean);
                    }

                    @Override
                    protected void onResponseFailure(String msg) {
                        // Save failures go to showErrorMessage4, a different handler from the one
                        // used by each load method above.
                        presenter.showErrorMessage4(msg);
                    }
                });
    }
}
