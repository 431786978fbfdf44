/*
 * Parses data as JSON and, if that succeeds, posts the "REFRESH_ASSET" RxBus event for subscribers
 * to react to. No reply is sent on success. The callback is called with an empty string only when
 * data fails to parse.
 */
package com.galbenex.opensource.jsbridge.handler;

import android.content.Context;

import com.hwangjr.rxbus.RxBus;
import com.galbenex.opensource.jsbridge.BridgeHandler;
import com.galbenex.opensource.jsbridge.CallBackFunction;

import org.json.JSONObject;

/**
 * 刷新个人资产页的数据
 */
public class RefreshMyAssetHandler extends BaseHandler implements BridgeHandler {

    private Context context;

    public RefreshMyAssetHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        try {
            JSONObject json_data = new JSONObject(data);
            if (json_data != null) {
                RxBus.get().post("REFRESH_ASSET", "");
            }

        } catch (Exception e) {
            // This is the only path that answers the page. For example, data "abc" fails to parse
            // and yields the reply "".
            if (function != null) {
                function.onCallBack("");
            }
        }
    }
}
