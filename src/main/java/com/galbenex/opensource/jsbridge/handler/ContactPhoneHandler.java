/*
 * Bridge handler that shows a call-phone dialog filled from the request and replies with code 0
 * once the dialog is shown.
 */
package com.galbenex.opensource.jsbridge.handler;

import android.content.Context;

import com.galbenex.opensource.jsbridge.BridgeHandler;
import com.galbenex.opensource.jsbridge.CallBackFunction;
import com.galbenex.opensource.utils.LogUtil;
import com.galbenex.opensource.widget.dialog.CallPhoneDialog;

import org.json.JSONObject;

/**
 * 弹出拨打电话的对话框
 *
 */

public class ContactPhoneHandler extends BaseHandler implements BridgeHandler {

    private Context context;

    public ContactPhoneHandler(Context context){
        this.context=context;
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        try {
            JSONObject jsonCallBack = new JSONObject();
            JSONObject jsonData = new JSONObject(data);
            if (jsonData != null) {
                // Absent fields default to "", so the dialog still opens with empty text.
                String phone = jsonData.optString("phone", "");
                String title = jsonData.optString("title", "");
                String content = jsonData.optString("content", "");
                // setTips takes phone, content and title in that order, which differs from the
                // order the fields are read above.
                new CallPhoneDialog(context).setTips(phone,content,title).show();
                jsonCallBack.put("code", 0);
            } else {
                jsonCallBack.put("code", 1);
            }
            if (function != null) {
                function.onCallBack(jsonCallBack.toString());
            }
        } catch (Exception e) {
            // If parsing or showing the dialog throws, only a log line is written and JS receives
            // no reply.
            LogUtil.e("Log.Error", "Exception");
        }
    }
}
