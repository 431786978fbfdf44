/*
 * Bridge handler that copies text from the page to the system clipboard, optionally shows a toast,
 * and replies with a status code.
 */
package com.galbenex.opensource.jsbridge.handler;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.galbenex.opensource.jsbridge.BridgeHandler;
import com.galbenex.opensource.jsbridge.CallBackFunction;
import com.galbenex.opensource.utils.LogUtil;
import com.galbenex.opensource.utils.ToastUtils;

import org.json.JSONObject;

/**
 * 复制到剪贴板
 */

public class CopyHandler extends BaseHandler implements BridgeHandler{
    /**
     * Used both to look up the clipboard service and as the toast's context.
     */
    private Context context;

    public CopyHandler(Context context){
        this.context=context;
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        try {
            JSONObject jsonCallBack = new JSONObject();
            JSONObject jsonData = new JSONObject(data);
            if (jsonData != null) {
                String copyContent = jsonData.optString("copyContent", "");
                String toastContent = jsonData.optString("toastContent", "");

                // Empty or missing copyContent leaves the clipboard untouched, but the toast and
                // the reply below still happen, so a request with only toastContent just shows a
                // message.
                if (!TextUtils.isEmpty(copyContent)) {
                    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setText(copyContent);
                }
                if(!TextUtils.isEmpty(toastContent)) {
                    ToastUtils.showToast(context, toastContent);
                }
                // Code 0 is sent whether or not anything was copied.
                jsonCallBack.put("code", 0);
            } else {
                jsonCallBack.put("code", 1);
            }
            if (function != null) {
                function.onCallBack(jsonCallBack.toString());
            }
        } catch (Exception e) {
            // Malformed JSON ends here, and function is not called.
            LogUtil.e("Log.Error", "Exception");
        }
    }
}
