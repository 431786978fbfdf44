/*
 * Reads the "urls" array from the JSON in data and posts it unchanged as the payload of the
 * "REFRESH_PAGE" RxBus event. Nothing is replied on success. A parse failure, or a missing or
 * non-array "urls", makes getJSONArray throw, and the page then gets an empty-string reply.
 */
package com.galbenex.opensource.jsbridge.handler;

import com.hwangjr.rxbus.RxBus;
import com.galbenex.opensource.jsbridge.BridgeHandler;
import com.galbenex.opensource.jsbridge.CallBackFunction;

import org.json.JSONArray;
import org.json.JSONObject;

public class RefreshPageHandler extends BaseHandler implements BridgeHandler {

    @Override
    public void handle(String data, CallBackFunction function) {
        try {
            JSONObject json_data = new JSONObject(data);
            JSONArray urls = json_data.getJSONArray("urls");
            if (json_data != null) {
                RxBus.get().post("REFRESH_PAGE", urls);
            }

        } catch (Exception e) {
            if (function != null) {
                function.onCallBack("");
            }
        }
    }

}
