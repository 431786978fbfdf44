/*
 * Bridge handler that tells the host, through AddRefreshCallback, to add a refresh component and
 * then replies to JS with an empty JSON object.
 */
package com.galbenex.opensource.jsbridge.handler;

import android.content.Context;

import com.galbenex.opensource.callback.AddRefreshCallback;
import com.galbenex.opensource.jsbridge.BridgeHandler;
import com.galbenex.opensource.jsbridge.CallBackFunction;

import org.json.JSONObject;

/**
 * 设置页面刷新。
 */

public class AddRefreshComponentHandler extends BaseHandler implements BridgeHandler {

    private Context context;
    private AddRefreshCallback refreshCallback;

    public AddRefreshComponentHandler(Context context, AddRefreshCallback refreshCallback){
        this.context=context;
        this.refreshCallback=refreshCallback;
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        try {
            // The parsed object is not used and parse errors are swallowed, so malformed data
            // still reaches the callback and the reply below.
            JSONObject jsonData = new JSONObject(data);
        } catch (Exception e) {
        }
        if(refreshCallback!=null){
            refreshCallback.onAddRefresh();
        }
        JSONObject jsonCallBack = new JSONObject();
        if (function != null) {
            // The reply is the string "{}".
            function.onCallBack(jsonCallBack.toString());
        }
    }
}
