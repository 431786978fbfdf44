/*
 * Opens screens through ARouter, choosing for each feature between a native route and an H5 page
 * shown in SimpleWebActivity. The choice reads the web page config from the data set service's
 * default app config on every call. A feature goes to H5 only when its entry exists, is enabled
 * and has a non-empty URL, and that URL passes through URLConvertUtil.composeURL before opening.
 * isRechargeH5 and isWithdrawH5 expose the same test, so callers can branch without navigating.
 */
package com.galbenex.opensource.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.bean.AppConfigBean;
import com.galbenex.opensource.bean.WebPageBean;
import com.galbenex.opensource.bean.WebPageConfigBean;
import com.galbenex.opensource.service.OpenSourceServiceHandler;

/**
 * 页面跳转：app 配置（webPageConfig）开启了 h5 页面时打开 h5，否则打开原生页面
 */
public class ActivityUtil {

    /**
     * 按 TYPE 打开 SimpleWebActivity
     */
    public static void jumpToSimpleWebview(Context context, String type) {
        jumpToSimpleWebview(context, type, null);
    }

    public static void jumpToSimpleWebview(Context context, String type, String extraMessage) {
        // TYPE selects the page; extraMessage is put on the route even when it is null.
        ARouter.getInstance().build("/opensource/SimpleWebActivity")
                .withString("TYPE", type)
                .withString("extraMessage", extraMessage)
                .navigation(context);
    }

    /**
     * 用 SimpleWebActivity 打开链接
     */
    public static void jumpToSimpleWebviewUrl(Context context, String url) {
        // Uses the fixed TYPE toSecondWeb with the address in secondWebURL; jumpToNativeOrH5 sends
        // every H5 page through this method.
        ARouter.getInstance().build("/opensource/SimpleWebActivity")
                .withString("TYPE", "toSecondWeb")
                .withString("secondWebURL", url)
                .navigation(context);
    }

    public static void jumpToVipPage() {
        // No context is passed, so ARouter navigates from the context it was initialised with.
        jumpToSimpleWebview(null, "vip_center");
    }

    public static void jumpToRechargeActivity(Context context, Bundle bundle) {
        // A null config and a null recharge entry both lead to the native RechargeActivity with
        // the given bundle.
        jumpToNativeOrH5(context, "/module_bank/RechargeActivity", webPageConfig() == null ? null : webPageConfig().getRecharge(), bundle);
    }

    public static void jumpToWithdrawActivity(Context context, Bundle bundle) {
        jumpToNativeOrH5(context, "/module_bank/WithdrawBalanceActivity", webPageConfig() == null ? null : webPageConfig().getWithdraw(), bundle);
    }

    public static void jumpToLazyActivity(Context context) {
        jumpToNativeOrH5(context, "/app/LazyInvestActivity", webPageConfig() == null ? null : webPageConfig().getLazyInvest(), null);
    }

    public static void jumpToRepaymentCalendarActivity(Context context) {
        jumpToNativeOrH5(context, "/app/ReceivedPaymentDateActivity", webPageConfig() == null ? null : webPageConfig().getRepaymentCalendar(), null);
    }

    /**
     * 充值是否使用 h5 页面
     */
    public static boolean isRechargeH5() {
        return isEnabled(webPageConfig() == null ? null : webPageConfig().getRecharge());
    }

    /**
     * 提现是否使用 h5 页面
     */
    public static boolean isWithdrawH5() {
        return isEnabled(webPageConfig() == null ? null : webPageConfig().getWithdraw());
    }

    private static void jumpToNativeOrH5(Context context, String path, WebPageBean webPage, Bundle bundle) {
        // A null entry, a disabled one or one with an empty URL falls back to the native route, so
        // a missing config still opens a screen.
        if (isEnabled(webPage)) {
            jumpToSimpleWebviewUrl(context, URLConvertUtil.composeURL(webPage.getUrl()));
        } else {
            // The bundle is used only on this native path; the H5 path drops it.
            ARouter.getInstance().build(path).with(bundle).navigation(context);
        }
    }

    private static boolean isEnabled(WebPageBean webPage) {
        // Example: an entry with enabled true but an empty URL gives false, so the native page is
        // used.
        return webPage != null && webPage.isEnabled() && !TextUtils.isEmpty(webPage.getUrl());
    }

    private static WebPageConfigBean webPageConfig() {
        // The config is read afresh on each call, so a config replaced at runtime affects the next
        // jump.
        AppConfigBean configBean = OpenSourceServiceHandler.getDataSetService().getDefaultAppConfig();
        return configBean == null ? null : configBean.getWebPageConfig();
    }
}
