/*
 * Answers every call with an empty JSON object, "{}", before looking at data. The later parse of
 * data cannot change that reply, and a parse failure is silently ignored.
 */
package com.galbenex.opensource.jsbridge.handler;

import android.content.Context;

import com.galbenex.opensource.jsbridge.BridgeHandler;
import com.galbenex.opensource.jsbridge.CallBackFunction;
import com.galbenex.opensource.utils.LogUtil;

import org.json.JSONObject;

public class RedirectLinkPageHandler extends BaseHandler implements BridgeHandler {

    private Context context;

    public RedirectLinkPageHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handle(String data, CallBackFunction function) {

        try {
            JSONObject json = new JSONObject();
            if (function != null) {
                function.onCallBack(json.toString());
            }
        } catch (Exception e) {
            LogUtil.e("Log.Error", "Exception");
            // Returning here skips the parse when building or sending the reply throws.
            return;
        }

        try {
            new JSONObject(data);
        } catch (Exception e) {

        }
    }

}
