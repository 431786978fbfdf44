/*
 * Bridge handler for events raised by the page; it reads the event name but takes no action and
 * never replies.
 */
package com.galbenex.opensource.jsbridge.handler;

import android.content.Context;

import com.galbenex.opensource.jsbridge.BridgeHandler;
import com.galbenex.opensource.jsbridge.CallBackFunction;
import com.galbenex.opensource.utils.LogUtil;

import org.json.JSONObject;

/**
 * 触发h5的事件
 *
 */

public class EventHandler extends BaseHandler implements BridgeHandler{

    private Context context;

    public EventHandler(Context context){
        this.context=context;
    }
    @Override
    public void handle(String data, CallBackFunction function) {
        try {
            JSONObject jsonData = new JSONObject(data);
            if (jsonData != null) {
                String event = jsonData.optString("event", "");
                // "refreshMainPage" is recognised but its branch is empty, and other names fall
                // through silently.
                if ("refreshMainPage".equals(event)) {
                    // 首页刷新：当前不做处理
                }
            }
        } catch (Exception e) {
            // Only parse failures reach here; they are logged.
            LogUtil.e("Log.Error", "Exception");
        }
    }
}
