/*
 * Bridge handler that opens another app or page chosen by the request's "app" field, then replies
 * with a status code. Two branches share the clipboard and toast preparation. The remaining
 * branches pass request fields or fixed values to AppInfoUtil, WechatUtil or an Intent.
 */
package com.galbenex.opensource.jsbridge.handler;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.galbenex.opensource.jsbridge.BridgeHandler;
import com.galbenex.opensource.jsbridge.CallBackFunction;
import com.galbenex.opensource.utils.AppInfoUtil;
import com.galbenex.opensource.utils.LogUtil;
import com.galbenex.opensource.utils.ToastUtils;
import com.galbenex.opensource.utils.WechatUtil;

import org.json.JSONObject;

/**
 * 打开应用(微信、浏览器、微信小程序等)
 */

public class OpenAppHandler extends BaseHandler implements BridgeHandler {

    /**
     * Used for the clipboard service, for toasts and for starting activities.
     */
    private Context context;

    public OpenAppHandler(Context context){
        this.context=context;
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        try {
            JSONObject jsonCallBack = new JSONObject();
            JSONObject jsonData = new JSONObject(data);
            if (jsonData != null) {
                String app = jsonData.optString("app", "");
                String copyContent = jsonData.optString("copyContent", "");
                String toastContent = jsonData.optString("toastContent", "");
                // The "weixin" branch copies copyContent and shows toastContent before opening the
                // app, so the text is already on the clipboard when the app opens; empty values
                // skip those steps.
                if ("weixin".equals(app)) {
                    if (!TextUtils.isEmpty(copyContent)) {
                        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboardManager.setText(copyContent);
                    }
                    if (!TextUtils.isEmpty(toastContent)) {
                        ToastUtils.showToast(context, toastContent);
                    }
                    AppInfoUtil.openWeiXin(context);
                } else if ("browser".equals(app)) {
                    // An absent url becomes "", which is still parsed and sent as an ACTION_VIEW
                    // intent.
                    String url = jsonData.optString("url", "");
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    context.startActivity(intent);
                } else if ("qq".equals(app)) {
                    if (!TextUtils.isEmpty(copyContent)) {
                        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboardManager.setText(copyContent);
                    }
                    if (!TextUtils.isEmpty(toastContent)) {
                        ToastUtils.showToast(context, toastContent);
                    }
                    AppInfoUtil.openQQ(context);
                } else if ("appStoreReview".equals(app)) {
                    // Opens the store detail page for a fixed package name, with an empty second
                    // argument.
                    AppInfoUtil.launchAppDetail(context, "com.example.loan", "");
                } else if ("miniProgram".equals(app)) {
                    // The request's miniUserName, path and type are passed through unchanged,
                    // alongside a fixed app id.
                    String originalId = jsonData.optString("miniUserName", "");
                    String path = jsonData.optString("path", "");
                    String type = jsonData.optString("type", "");
                    WechatUtil.goToMiniProgram(context, "YOUR_WECHAT_APP_ID", originalId, path, type);
                }
                // An unrecognised app value opens nothing but still gets code 0.
                jsonCallBack.put("code", 0);
            } else {
                jsonCallBack.put("code", 1);
            }
            if (function != null) {
                function.onCallBack(jsonCallBack.toString());
            }
        } catch (Exception e) {
            // Bad JSON or a failed launch is logged, and the callback is skipped.
            LogUtil.e("Log.Error", "Exception");
        }
    }
}
