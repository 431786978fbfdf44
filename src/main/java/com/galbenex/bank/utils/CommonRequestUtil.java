/*
 * Starts bank card and mobile-number flows that finish in a web page. updateBankTask,
 * unbindBankcardTask, the card-details bindBankcardTask and modifyMobileTask each post a
 * returnUrl, plus optional card number and mobile, through RetrofitService on the io scheduler
 * with a per-call DefaultPresenter handed to the observer. On the main thread they open
 * /opensource/SimpleWebActivity with the returned HTML and a TYPE string naming the flow; the bank
 * card flows first pass the response's success display to DataSetService. getBankInfo only
 * forwards its result to a callback, and bindBankcardTask(Context) and userExpandTask open the web
 * page directly with no request.
 */
package com.galbenex.bank.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.bank.bean.BankcardInfoBean;
import com.galbenex.bank.callback.BankInfoSuccessCallBack;
import com.galbenex.bank.http.HttpHelper;
import com.galbenex.bank.http.RetrofitService;
import com.galbenex.opensource.base.DefaultPresenter;
import com.galbenex.opensource.base.DefaultView;
import com.galbenex.opensource.bean.CommonWebBean;
import com.galbenex.opensource.http.Api;
import com.galbenex.opensource.http.HttpResponseObserver;
import com.galbenex.opensource.http.HttpUrl;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CommonRequestUtil {

    /**
     * Same request as the three-argument version with neither card number nor mobile sent, since
     * empty strings are skipped.
     */
    public static void updateBankTask(Context context) {
        updateBankTask(context, "", "");
    }

    public static void updateBankTask(Context context, String bankcardNo, String mobile) {
        // Each call builds its own presenter around a DefaultView for this context; it is given to
        // the observer and its onComplete is called when the stream completes.
        DefaultPresenter presenter = new DefaultPresenter(new DefaultView(context), null);
        presenter.setLoading(true);

        Map<String, String> params = new HashMap<>();
        // Empty or null values are left out of the map rather than sent as blank parameters.
        if (!TextUtils.isEmpty(bankcardNo)) {
            params.put("bankcardNo", bankcardNo);
        }
        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobile", mobile);
        }
        // returnUrl is the current network base from HttpUrl.getNetWork joined with a callback
        // path; updating shares the bind callback path with binding.
        params.put("returnUrl", HttpUrl.getNetWork() + HttpUrl.BIND_BANKCARD_CALLBACK);
        ((RetrofitService) HttpHelper.getInstance().service()).bindBankcard(
                Api.getUrl(Api.UPDATE_BANKCARD, 1, "&bindType=UPDATE_BANKCARD"),
                params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver<CommonWebBean>(presenter) {
                    @Override
                    protected void onResponseSuccess(CommonWebBean commonWebBean) {
                        // A null body ends handling silently, with no toast and no page.
                        if (commonWebBean == null) {
                            return;
                        }
                        String html = commonWebBean.getHtml();
                        // Empty HTML opens nothing, and the loading state still ends through
                        // onComplete.
                        if (!TextUtils.isEmpty(html)) {
                            ((DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation())
                                    .setSuccessDisplay(commonWebBean.getSuccessDisplay());
                            // TYPE tells SimpleWebActivity which flow the HTML belongs to, here
                            // updateBankHtml.
                            ARouter.getInstance().build("/opensource/SimpleWebActivity").withString("TYPE", "updateBankHtml")
                                    .withString("htmlData", html).navigation();
                        }
                    }

                    @Override
                    protected void onResponseFailure(String description) {
                        // Failure toasts the server's description using the context captured from
                        // the outer call.
                        ToastUtils.showToast(context, description);
                    }

                    @Override
                    public void onComplete() {
                        // super runs before the presenter's onComplete; in RxJava onComplete is
                        // not called after onError, so error handling is left to
                        // HttpResponseObserver.
                        super.onComplete();
                        presenter.onComplete();
                    }
                });

    }

    /**
     * Unbinding sends only the returnUrl; the response's isCanUnBindcard decides whether the web
     * flow opens or a tips dialog shows.
     */
    public static void unbindBankcardTask(Context context) {
        DefaultPresenter presenter = new DefaultPresenter(new DefaultView(context), null);
        presenter.setLoading(true);

        Map<String, String> params = new HashMap<>();
        params.put("returnUrl", HttpUrl.getNetWork() + HttpUrl.UNBIND_BANKCARD_CALLBACK);
        ((RetrofitService) HttpHelper.getInstance().service()).unbindBankcard(
                Api.getUrl(Api.UNBIND_BANKCARD, 1, ""),
                params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver<CommonWebBean>(presenter) {
                    @Override
                    protected void onResponseSuccess(CommonWebBean commonWebBean) {
                        if (commonWebBean == null) {
                            return;
                        }
                        if (commonWebBean.isCanUnBindcard()) {
                            String html = commonWebBean.getHtml();
                            if (!TextUtils.isEmpty(html)) {
                                ((DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation())
                                        .setSuccessDisplay(commonWebBean.getSuccessDisplay());
                                ARouter.getInstance().build("/opensource/SimpleWebActivity").withString("TYPE", "unbindBankHtml")
                                        .withString("htmlData", html).navigation();
                            }
                        } else {
                            // When unbinding is refused, the response's tips text is shown in the
                            // unbind dialog instead of any web page.
                            DialogUtils.showUnBindBankcardDialog(context, commonWebBean.getTips());
                        }
                    }

                    @Override
                    protected void onResponseFailure(String description) {
                        ToastUtils.showToast(context, description);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        presenter.onComplete();
                    }
                });
    }

    /**
     * The observer gets a null presenter, so no loading state is created here; results reach only
     * the callback, which may be null.
     */
    public static void getBankInfo(final BankInfoSuccessCallBack bankInfoSuccessCallBack) {
        ((RetrofitService) HttpHelper.getInstance().service())
                .getBankInfoTask(Api.getUrl(Api.GET_BANK_INFO, 1, ""))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver<BankcardInfoBean>(null) {
                    @Override
                    protected void onResponseSuccess(BankcardInfoBean bankcardInfoBean) {
                        // A null bean calls neither callback method, so a caller waiting on the
                        // callback hears nothing in that case.
                        if (bankInfoSuccessCallBack != null && bankcardInfoBean != null) {
                            bankInfoSuccessCallBack.onSuccess(bankcardInfoBean);
                        }
                    }

                    @Override
                    protected void onResponseFailure(String description) {
                        if (bankInfoSuccessCallBack != null) {
                            bankInfoSuccessCallBack.onFailure(description);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * This overload sends no request and does not use context; it opens the web page with TYPE
     * bindCardFourInformation.
     */
    public static void bindBankcardTask(Context context) {
        ARouter.getInstance().build("/opensource/SimpleWebActivity").withString("TYPE", "bindCardFourInformation").navigation();
    }

    /**
     * Same shape as updateBankTask, but requests Api.BIND_BANKCARD with 4 as the second getUrl
     * argument and no extra query suffix, and opens with TYPE bindBankHtml.
     */
    public static void bindBankcardTask(Context context, String bankcardNo, String mobile) {
        DefaultPresenter presenter = new DefaultPresenter(new DefaultView(context), null);
        presenter.setLoading(true);

        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(bankcardNo)) {
            params.put("bankcardNo", bankcardNo);
        }
        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobile", mobile);
        }
        params.put("returnUrl", HttpUrl.getNetWork() + HttpUrl.BIND_BANKCARD_CALLBACK);
        ((RetrofitService) HttpHelper.getInstance().service()).bindBankcard(
                Api.getUrl(Api.BIND_BANKCARD, 4, ""),
                params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver<CommonWebBean>(presenter) {
                    @Override
                    protected void onResponseSuccess(CommonWebBean commonWebBean) {
                        if (commonWebBean == null) {
                            return;
                        }
                        String html = commonWebBean.getHtml();
                        if (!TextUtils.isEmpty(html)) {
                            ((DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation())
                                    .setSuccessDisplay(commonWebBean.getSuccessDisplay());
                            ARouter.getInstance().build("/opensource/SimpleWebActivity").withString("TYPE", "bindBankHtml")
                                    .withString("htmlData", html).navigation();
                        }
                    }

                    @Override
                    protected void onResponseFailure(String description) {
                        ToastUtils.showToast(context, description);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        presenter.onComplete();
                    }
                });
    }

    /**
     * Posts only the modify-mobile returnUrl, with no card or mobile parameters.
     */
    public static void modifyMobileTask(Context context) {
        DefaultPresenter presenter = new DefaultPresenter(new DefaultView(context), null);
        presenter.setLoading(true);

        Map<String, String> params = new HashMap<>();
        params.put("returnUrl", HttpUrl.getNetWork() + HttpUrl.MODIFY_MOBILE_CALLBACK);
        ((RetrofitService) HttpHelper.getInstance().service()).modifyMobile(
                Api.getUrl(Api.MODIFY_MOBILE, 1, ""),
                params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver<CommonWebBean>(presenter) {
                    @Override
                    protected void onResponseSuccess(CommonWebBean commonWebBean) {
                        if (commonWebBean == null) {
                            return;
                        }
                        String html = commonWebBean.getHtml();
                        // Unlike the bank card flows, nothing is passed to DataSetService before
                        // the page opens.
                        if (!TextUtils.isEmpty(html)) {
                            ARouter.getInstance().build("/opensource/SimpleWebActivity").withString("TYPE", "modifyMobileHtml")
                                    .withString("htmlData", html).navigation();
                        }
                    }

                    @Override
                    protected void onResponseFailure(String description) {
                        ToastUtils.showToast(context, description);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        presenter.onComplete();
                    }
                });
    }


    /**
     * Opens the web page with TYPE expandFourInformation and sends no request;
     * DialogUtils.showOpenAccountTipsDialog calls this after its toast.
     */
    public static void userExpandTask(Context context) {
        ARouter.getInstance().build("/opensource/SimpleWebActivity").withString("TYPE", "expandFourInformation").navigation();
    }
}
