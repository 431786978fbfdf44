/*
 * Reads the distribution channel written into the installed package through Walle. Opens other
 * apps or an app-store page with new-task intents, and shows a toast when nothing can handle the
 * request. FLAG_ACTIVITY_NEW_TASK lets these calls start from a non-Activity context.
 */
package com.galbenex.opensource.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.galbenex.opensource.service.OpenSourceServiceHandler;
import com.meituan.android.walle.WalleChannelReader;

/**
 * 应用信息和打开其他应用
 */
public class AppInfoUtil {

    /**
     * 安装包写入的渠道，没有时用默认渠道
     */
    public static String getChannelVaue(Context context) {
        // When the package carries no channel, the data set service's default channel is returned
        // instead.
        return WalleChannelReader.getChannel(context.getApplicationContext(), OpenSourceServiceHandler.getDataSetService().getDefaultChannel());
    }

    public static void openWeiXin(Context context) {
        openApp(context, "com.tencent.mm", "请先安装微信");
    }

    public static void openQQ(Context context) {
        openApp(context, "com.tencent.mobileqq", "请先安装QQ");
    }

    /**
     * 打开应用市场中 appPkg 的详情页，marketPkg 为空时由系统选择应用市场
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
            if (!TextUtils.isEmpty(marketPkg)) {
                // With marketPkg set, only that store app may handle the details URI.
                intent.setPackage(marketPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(context, "未找到应用市场");
        }
    }

    private static void openApp(Context context, String packageName, String notInstalledTip) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage returns null when the package is missing or has no launcher
        // activity, and both cases get the not-installed toast.
        if (intent == null) {
            ToastUtils.showToast(context, notInstalledTip);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
