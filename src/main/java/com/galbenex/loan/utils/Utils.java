/*
 * Collects app-wide helpers: error reporting, login state and re-login, number formatting, input
 * helpers, device and channel info, H5 URL parameters, a call dialog, gesture settings, the
 * version check and two network calls. The HTTP helpers go through HttpRequestTask with MPHttpUrl
 * addresses and RequestAction ids.
 */
package com.galbenex.loan.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.galbenex.loan.activity.LoginActivity;
import com.galbenex.loan.callback.VersionChangeCallback;
import com.galbenex.loan.http.HttpRequestTask;
import com.galbenex.loan.http.MPHttpUrl;
import com.galbenex.loan.http.RequestAction;
import com.galbenex.loan.http.RequestCallBack;
import com.galbenex.loan.skin.utils.SkinJsonHandler;
import com.meituan.android.walle.WalleChannelReader;
import com.tencent.bugly.crashreport.CrashReport;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * 旧版公共工具方法；与新版相同的（手机号/卡号分隔、输入框、网络、dp 等）继承自 opensource 的 Utils
 */
public class Utils extends com.galbenex.opensource.utils.Utils {

    /**
     * 上报捕获到的异常（Bugly），并写入日志
     */
    public static void postException(Exception e, Context context) {
        // The exception is logged locally first, then reported to Bugly as a caught exception, so
        // the app keeps running.
        LogUtil.e(context, e);
        CrashReport.postCatchedException(e);
    }

    /**
     * 调试日志
     */
    public static void e(String msg) {
        LogUtil.e("Utils", msg);
    }

    public static boolean isLogin() {
        return Constant.IS_LOGIN;
    }

    /**
     * 登录过期：清除用户数据并回到登录页
     */
    public static void restartLogin(Activity activity) {
        // The login screen is started before Constant.clearData runs, using the same activity as
        // context.
        activity.startActivity(new Intent(activity, LoginActivity.class));
        Constant.clearData(activity, true);
    }

    /**
     * 金额格式化，保留scale位小数，整数部分3位1逗号，如 1234.5,2 得 "1,234.50"
     */
    public static String getMoney(double money, int scale) {
        // For example getMoney(0.125, 2) gives "0.13" because rounding is HALF_UP, and
        // getMoney(1234.5, 0) gives "1,235".
        return formatDecimal(money, scale, true);
    }

    /**
     * 金额保留scale位小数，不加逗号，如 1234.5,2 得 "1234.50"
     */
    public static String getMoneyNoFormat(double money, int scale) {
        return formatDecimal(money, scale, false);
    }

    private static String formatDecimal(double money, int scale, boolean grouping) {
        // "#,##0" groups the integer part by thousands and always keeps at least one integer
        // digit, so 0.5 with scale 1 gives "0.5", not ".5".
        StringBuilder pattern = new StringBuilder(grouping ? "#,##0" : "0");
        // A scale of 0 or less adds no decimal point, so the result is a whole number.
        if (scale > 0) {
            pattern.append('.');
            // One '0' for each decimal place forces trailing zeros; scale 3 gives the pattern
            // "#,##0.000".
            for (int i = 0; i < scale; i++) {
                pattern.append('0');
            }
        }
        DecimalFormat format = new DecimalFormat(pattern.toString());
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(money);
    }

    public static String getFormatNum(double num) {
        return getMoney(num, 2);
    }

    public static String formatMoney(double money) {
        return getMoney(money, 2);
    }

    public static boolean isEquals(EditText first, EditText second) {
        return first.getText().toString().equals(second.getText().toString());
    }

    /**
     * 光标移到输入内容末尾
     */
    public static void setCursorPosion(EditText editText) {
        // Setting the selection to the text length puts the cursor after the last character.
        editText.setSelection(editText.getText().length());
    }

    /**
     * 渠道号
     */
    public static String getChannelVaue(Context context) {
        // The empty string is the default when the APK carries no channel information.
        return WalleChannelReader.getChannel(context.getApplicationContext(), "");
    }

    /**
     * 设备信息：厂商 型号
     */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * 给H5地址加上公共参数
     */
    public static String composeURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // A URL that already has a query string gets getCommonParams2 appended; otherwise it gets
        // getCommonParams. An empty or null URL gives "".
        return url + (url.indexOf("?") > -1 ? MPHttpUrl.getCommonParams2() : MPHttpUrl.getCommonParams());
    }

    /**
     * 拨打电话的确认对话框
     */
    public static void callPhoneDialog(final Activity activity, final String phone, String cancelText, String callText) {
        // An empty or null button text falls back to the built-in labels.
        new AlertDialog.Builder(activity)
                .setMessage(phone)
                .setNegativeButton(TextUtils.isEmpty(cancelText) ? "取消" : cancelText, null)
                .setPositiveButton(TextUtils.isEmpty(callText) ? "呼叫" : callText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL opens the dialer with the number filled in. The user still
                        // has to place the call.
                        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                })
                .show();
    }

    /**
     * 登录用户变化后重新读取该用户的手势密码设置
     */
    public static void setGesturePWD(boolean reload, Context context) {
        if (reload) {
            // Both keys are prefixed with the current user's phone, so each user who logs in on
            // the device has their own gesture settings. When reload is false nothing is read.
            Constant.GESTURE_STAUTS = SPUtils.getBoolean(context, "kaolalicai_sp", Constant.USER_PHONE + "GESTURE_STAUTS", false);
            Constant.GESTURE_PWD = SPUtils.getString(context, "kaolalicai_sp", Constant.USER_PHONE + "NEW_GESTURE_PWD", "");
        }
    }

    /**
     * 检查版本更新
     *
     * @param isIndex 首页检查（导航头部更新）
     */
    public static void checkVersion(Context context, boolean isIndex, VersionChangeCallback caller) {
        UpdateAppManager manager = new UpdateAppManager(context);
        // isIndex chooses between the two check methods of UpdateAppManager. The result goes to
        // caller.
        if (isIndex) {
            manager.checkIndexUpdateNew(caller);
        } else {
            manager.checkUpdateNew(caller);
        }
    }

    /**
     * 获取智能配置（主题）数据，保存后发广播
     */
    public static void getSmartConfigData(final Context context) {
        new HttpRequestTask(context).execute(MPHttpUrl.getUrl(MPHttpUrl.SMART_CONFIG, 1, ""), new RequestCallBack() {
            @Override
            public void onSuccess(int action, Object data) {
                // The response is passed on as a string. The broadcast is sent after it is
                // handled, so receivers read the new data.
                SkinJsonHandler.jsonToObject(context, data.toString());
                context.sendBroadcast(new Intent(Constant.SMART_CONFIG_DATA_RECEIVER));
            }

            @Override
            public void onFailure(int action, int errorCode, String errorInfo) {
                Log.e("Utils", "smart config: " + errorInfo);
            }
        }, RequestAction.SMART_CONFIG_ACTION);
    }

    /**
     * 上传存入流程的统计日志
     */
    public static void postBuyStatistic(JSONArray logs, Context context) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("logs", logs);
        // With a null callback the upload's success or failure is not handled here.
        new HttpRequestTask(context).execute(MPHttpUrl.getUrl(MPHttpUrl.BUY_STATISTIC_URL, 1, ""), params, null,
                RequestAction.BUY_STATISTIC_URL_ACTION);
    }
}
