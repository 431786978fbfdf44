/*
 * Bridge handler that closes the hosting Activity when the page requests navigation, then replies
 * with a status code.
 */
package com.galbenex.opensource.jsbridge.handler;

import android.app.Activity;
import android.content.Context;

import com.galbenex.opensource.jsbridge.BridgeHandler;
import com.galbenex.opensource.jsbridge.CallBackFunction;
import com.galbenex.opensource.utils.LogUtil;

import org.json.JSONObject;

public class BrowserHandler extends BaseHandler implements BridgeHandler {

    /**
     * Must be an Activity: the close, back and continueTransaction actions cast it and call
     * finish.
     */
    private Context context;

    public BrowserHandler(Context context){
        this.context=context;
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        try {
            JSONObject jsonCallBack = new JSONObject();
            JSONObject jsonData = new JSONObject(data);
            if (jsonData != null) {
                // A missing action becomes "" and matches no branch; "closeRefresh" and
                // "backRefresh" are accepted but do nothing here.
                String action = jsonData.optString("action", "");
                if ("close".equals(action)) {
                    ((Activity)context).finish();
                } else if("back".equals(action)){
                    ((Activity)context).finish();
                }else if("continueTransaction".equals(action)){
                    ((Activity)context).finish();
                }else if("closeRefresh".equals(action)){

                }else if("backRefresh".equals(action)){

                }
                // Every parsed request gets code 0, including unknown actions, so JS cannot tell a
                // handled action from an ignored one.
                jsonCallBack.put("code", 0);
            } else {
                jsonCallBack.put("code", 1);
            }
            if (function != null) {
                function.onCallBack(jsonCallBack.toString());
            }
        } catch (Exception e) {
            // Invalid JSON or a failed cast ends up here, and the callback is then not invoked.
            LogUtil.e("Log.Error", "Exception");
        }
    }
    
}
