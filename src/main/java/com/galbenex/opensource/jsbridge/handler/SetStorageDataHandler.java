/*
 * Stores one value for the web page. It reads isUserInfo, key and value from data. storeValue
 * turns the value into a string and hands it to the StorageDataCallback under the storage name
 * that SPUtils derives from isUserInfo. The reply echoes the pair as
 * {"code":0,"data":{key:value}}. A parse error is only printed, and no reply is sent.
 */
package com.galbenex.opensource.jsbridge.handler;

import com.galbenex.opensource.callback.StorageDataCallback;
import com.galbenex.opensource.jsbridge.BridgeHandler;
import com.galbenex.opensource.jsbridge.CallBackFunction;
import com.galbenex.opensource.utils.SPUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetStorageDataHandler extends BaseHandler implements BridgeHandler {
    private StorageDataCallback callback;

    public SetStorageDataHandler(StorageDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        try {
            JSONObject json = new JSONObject();
            JSONObject params = new JSONObject(data);
            if (params != null) {
                boolean isUserInfo = params.optBoolean("isUserInfo", false);
                String key = params.optString("key");
                Object value = params.opt("value");

                storeValue(isUserInfo, key, value);

                JSONObject resultData = new JSONObject();
                // The echo uses the original value, not the stringified one, so
                // {"key":"n","value":5} stores "5" but replies with the number 5. If value is
                // absent it is null, and put removes the key, giving "data":{}.
                resultData.put(key, value);

                json.put("code", 0);
                json.put("data", resultData);
            } else {
                json.put("code", 1);
            }

            if (function != null) {
                function.onCallBack(json.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * JSON objects and arrays are serialized to JSON text and other values via toString, so true
     * is stored as "true" and a missing value as null. With no callback nothing is written.
     */
    private void storeValue(boolean isUserInfo, String key, Object value) {
        String storageName = SPUtils.getNameStorageData(isUserInfo);
        String v = value instanceof JSONObject ? ((JSONObject) value).toString()
                : value instanceof JSONArray ? ((JSONArray) value).toString()
                : value != null ? value.toString() : null;
        if (callback != null) {
            callback.setData(storageName, key, v);
        }
    }
}
