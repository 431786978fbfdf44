/*
 * Bridge handler that opens the request's url in the app's simple web view page through
 * ActivityUtil.
 */
package com.galbenex.opensource.jsbridge.handler;

import android.content.Context;

import com.galbenex.opensource.jsbridge.BridgeHandler;
import com.galbenex.opensource.jsbridge.CallBackFunction;
import com.galbenex.opensource.utils.ActivityUtil;

import org.json.JSONObject;

public class OpenWebPageHandler extends BaseHandler implements BridgeHandler {
    private Context context;

    public OpenWebPageHandler(Context context){
        this.context=context;
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        try {
            JSONObject jsonData = new JSONObject(data);
            if (jsonData != null) {
                String url = jsonData.optString("url", "");
                // On success no reply is sent, and a missing url is passed on as "".
                ActivityUtil.jumpToSimpleWebviewUrl(context, url);
            }
        } catch (Exception e) {
            // Only an exception triggers a reply, and that reply is an empty string.
            if (function != null) {
                function.onCallBack("");
            }
        }
    }
}
