/*
 * Turns a page's "action" request into WebviewActionCallback calls. "back" triggers
 * onBackRequested and "close" triggers onDismissRequested. Any other or empty action is ignored,
 * as is everything when the callback is null. The page is answered, with an empty string, only
 * when data fails to parse.
 */
package com.galbenex.opensource.jsbridge.handler;

import android.text.TextUtils;

import com.galbenex.opensource.callback.WebviewActionCallback;
import com.galbenex.opensource.jsbridge.BridgeHandler;
import com.galbenex.opensource.jsbridge.CallBackFunction;

import org.json.JSONObject;

public class WebviewHandler extends BaseHandler implements BridgeHandler {

    private WebviewActionCallback webviewCallback;

    public WebviewHandler(WebviewActionCallback webviewCallback) {
        this.webviewCallback = webviewCallback;
    }

    @Override
    public void handle(String data, CallBackFunction function) {

        try {
            JSONObject json_data = new JSONObject(data);
            if (json_data != null) {
                String action = json_data.optString("action", "");
                if (!TextUtils.isEmpty(action)) {
                    if (action.equals("back")) {
                        if (webviewCallback != null) {
                            webviewCallback.onBackRequested();
                        }
                    } else if (action.equals("close")) {
                        if (webviewCallback != null) {
                            webviewCallback.onDismissRequested();
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (function != null) {
                function.onCallBack("");
            }
        }
    }

}
