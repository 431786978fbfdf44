/*
 * Static helpers, each of which starts one request through the shared HttpHelper service, runs it
 * on the IO scheduler and handles the reply on the Android main thread. Successful replies are
 * written to shared state (the DataSetService, the kaolalicai_sp preferences, or
 * Constant.mInvestmentTabsBean). An RxBus string event then announces the change so pages can
 * re-read that state. Failures are ignored, except in the rebuy request, which reports both
 * outcomes to its callback together with the change type.
 */
package com.galbenex.business.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.business.bean.InvestmentTabsBean;
import com.galbenex.business.bean.UserAnalysisBean;
import com.galbenex.business.http.HttpHelper;
import com.galbenex.business.widget.RebuyUserDesignView;
import com.galbenex.opensource.bean.ABTestBean;
import com.galbenex.opensource.bean.AppConfigBean;
import com.galbenex.opensource.bean.OrderBean;
import com.galbenex.opensource.bean.OrderTermsBean;
import com.galbenex.opensource.bean.SplashImageBean;
import com.galbenex.opensource.http.Api;
import com.galbenex.opensource.http.HttpResponseObserver;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.service.OpenSourceServiceHandler;
import com.galbenex.opensource.utils.JsonUtil;
import com.galbenex.opensource.utils.SPUtils;
import com.galbenex.opensource.utils.StatUserFeatureUtil;
import com.galbenex.opensource.utils.Utils;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业务模块的公共请求：应用配置、实验分组、投资页分页、用户标签、推送设备、开户、复投设置
 */
public class CommonRequestUtil {

    /**
     * 用户标签接口的路径
     */
    private static final String USER_ANALYSIS = "user/analysis";

    /**
     * 获取应用配置：保存到本地，更新启动图和底部tab，然后通知各页面（UPDATE_GET_CONFIG）
     */
    public static void getConfigMsg(final Context context) {
        // The third Api.getUrl argument is an extra query string: empty here, while
        // bindPushMsgTask uses it to append deviceId.
        HttpHelper.getInstance().service().getConfigMsg(Api.getUrl(Api.CONFIG_MSG, 1, ""))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver<AppConfigBean>(null) {
                    @Override
                    protected void onResponseSuccess(AppConfigBean config) {
                        // A null body leaves all stored config unchanged and posts no event.
                        if (config == null) {
                            return;
                        }
                        // The config is kept in memory and also saved as JSON under
                        // DEFAULT_APP_CONFIG_MSG, both before the event at the end.
                        getDataSetService().setDefaultAppConfig(config);
                        SPUtils.setString(context, "kaolalicai_sp", "DEFAULT_APP_CONFIG_MSG", JsonUtil.modelToJson(config));
                        // 启动图取配置里的第一张，没有配置时清空
                        SplashImageBean splashImage = null;
                        // Each link in the chain is null-checked before the first image is taken;
                        // an empty image list counts as no splash image.
                        if (config.getStartBannerPicture() != null && config.getStartBannerPicture().getImages() != null
                                && config.getStartBannerPicture().getImages().size() > 0) {
                            splashImage = config.getStartBannerPicture().getImages().get(0);
                        }
                        // With no splash image, both keys are written as empty strings, replacing
                        // any earlier image and link instead of keeping them.
                        SPUtils.setString(context, "kaolalicai_sp", "SPLASH_IMAGE_URL", splashImage == null ? "" : splashImage.getPicLink());
                        SPUtils.setString(context, "kaolalicai_sp", "SPLASH_IMAGE_REDIRECT_URL", splashImage == null ? "" : splashImage.getLinkUrl());
                        // The tab items reach BottomTabHelper before the event goes out.
                        BottomTabHelper.INSTANCE.solveMainTabItems(context, config.getTabItems());
                        // Posted last, so UPDATE_GET_CONFIG listeners find the new config already
                        // stored in memory and preferences.
                        RxBus.get().post("UPDATE_GET_CONFIG", "");
                    }

                    @Override
                    protected void onResponseFailure(String message) {
                    }
                });
    }

    /**
     * 获取用户所在的实验分组，保存后按实验名逐个通知（ABTEST）
     */
    public static void getAbtestGroup(final Context context) {
        HttpHelper.getInstance().service().getABTestGroup(Api.getUrl(Api.ABTEST_GROUP, 1, ""))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver<ABTestBean>(null) {
                    @Override
                    protected void onResponseSuccess(ABTestBean abTestBean) {
                        if (abTestBean == null) {
                            return;
                        }
                        // Stored in memory first, so subscribers of the ABTEST events below can
                        // already read the bean.
                        DataSetService dataSetService = getDataSetService();
                        dataSetService.setABTestBean(abTestBean);
                        // The preference key starts with the user name, so each user keeps a
                        // separate saved group; for example, user abc gives the key
                        // abcab_test_group.
                        SPUtils.setString(context, "kaolalicai_sp", dataSetService.getUserInfoGlobal().getUserName() + "ab_test_group",
                                JsonUtil.modelToJson(abTestBean));
                        // One ABTEST event is posted per group, carrying that group's type in list
                        // order; three groups give three events. A null group list posts none.
                        if (abTestBean.getGroups() != null) {
                            for (int i = 0; i < abTestBean.getGroups().size(); i++) {
                                RxBus.get().post("ABTEST", abTestBean.getGroups().get(i).getType());
                            }
                        }
                    }

                    @Override
                    protected void onResponseFailure(String message) {
                    }
                });
    }

    /**
     * 获取投资页的分页配置（UPDATE_INVESTMENT_TABS）
     */
    public static void getInvestTabConfig(Context context) {
        HttpHelper.getInstance().service().getInvestmentTabsConfig(Api.getUrl(Api.GET_INVESTMENT_TABS, 1, ""))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver<InvestmentTabsBean>(null) {
                    @Override
                    protected void onResponseSuccess(InvestmentTabsBean tabsBean) {
                        // A null reply keeps the previous tab config in Constant.
                        if (tabsBean == null) {
                            return;
                        }
                        // The static field is overwritten on every successful reply, so the last
                        // reply wins.
                        Constant.mInvestmentTabsBean = tabsBean;
                        // Posted after the field is set, so UPDATE_INVESTMENT_TABS listeners read
                        // the new config.
                        RxBus.get().post("UPDATE_INVESTMENT_TABS", "");
                    }

                    @Override
                    protected void onResponseFailure(String message) {
                    }
                });
    }

    /**
     * 获取已登录用户的标签，作为统计的用户属性
     */
    public static void getUserFeature(final Context context) {
        // Logged-out users send no request at all.
        if (!Utils.isLogin()) {
            return;
        }
        HttpHelper.getInstance().service().userAnalysis(Api.getUrl(USER_ANALYSIS, 1, ""))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver<UserAnalysisBean>(null) {
                    @Override
                    protected void onResponseSuccess(UserAnalysisBean analysisBean) {
                        // A null reply is ignored; the feature value is handed to
                        // StatUserFeatureUtil as received.
                        if (analysisBean != null) {
                            StatUserFeatureUtil.INSTANCE.statUserFeature(context, analysisBean.getUserFeature());
                        }
                    }

                    @Override
                    protected void onResponseFailure(String message) {
                    }
                });
    }

    /**
     * 登记推送设备
     */
    public static void bindPushMsgTask(String deviceId) {
        // deviceId is appended to the query as given; the reply is ignored on success and on
        // failure.
        HttpHelper.getInstance().service().bindPushMsgTask(Api.getUrl(Api.BIND_PUSH_MSG, 1, "&deviceId=" + deviceId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver<String>(null) {
                    @Override
                    protected void onResponseSuccess(String data) {
                    }

                    @Override
                    protected void onResponseFailure(String message) {
                    }
                });
    }

    /**
     * 开通银行存管账户：打开实名认证（四要素）页面
     */
    public static void userExpandTask(Context context) {
        // Only opens the web page with TYPE set to expandFourInformation; no request is sent here.
        ARouter.getInstance().build("/opensource/SimpleWebActivity").withString("TYPE", "expandFourInformation")
                .navigation(context);
    }

    /**
     * 保存订单的复投设置：type 为 1 时改的是开关，为 2 时改的是期限
     */
    public static void saveOrderRebuyTermTask(Context context, OrderBean orderBean, final int type,
                                              final RebuyUserDesignView.RebuyUserDesignRequestCallback callback) {
        // Without an order or its extend data, nothing is sent and the callback is never called.
        if (orderBean == null || orderBean.getExtend() == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderBean.getOrderId());
        // Both values are read from the order as it is now, so a changed switch or term must
        // already be set on the bean before this call.
        params.put("rebuyStatus", orderBean.getExtend().getRebuyStatus());
        // Only terms with status enabled are sent. Each match overwrites termRange, so the last
        // enabled term in the list wins; with enabled terms at positions 0 and 2, the one at 2 is
        // sent. With none enabled, termRange is left out.
        if (orderBean.getExtend().getRebuyRule() != null && orderBean.getExtend().getRebuyRule().getTerms() != null) {
            List<OrderTermsBean> terms = orderBean.getExtend().getRebuyRule().getTerms();
            for (int i = 0; i < terms.size(); i++) {
                if (terms.get(i) != null && "enabled".equals(terms.get(i).getStatus())) {
                    params.put("termRange", terms.get(i).getTermRange());
                }
            }
        }
        HttpHelper.getInstance().service().orderRebuyConfig(Api.getUrl(Api.ORDER_REBUY_CONFIG, 1, ""), params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver<OrderBean>(null) {
                    @Override
                    protected void onResponseSuccess(OrderBean data) {
                        // type is handed back unchanged so the caller can tell a switch change (1)
                        // from a term change (2); a null callback drops the result.
                        if (callback != null) {
                            callback.onSuccess(type, data);
                        }
                    }

                    @Override
                    protected void onResponseFailure(String message) {
                        // A failure is reported with the same type, so the caller knows which
                        // change to undo or retry.
                        if (callback != null) {
                            callback.onFailure(type, message);
                        }
                    }
                });
    }

    /**
     * Single place the DataSetService is fetched, shared by the config and A/B test replies.
     */
    private static DataSetService getDataSetService() {
        return OpenSourceServiceHandler.getDataSetService();
    }
}
