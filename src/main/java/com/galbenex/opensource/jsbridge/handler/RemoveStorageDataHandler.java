/*
 * Deletes stored entries for the web page. It reads an isUserInfo flag and a "key" array from
 * data. SPUtils picks the storage name from the flag, and each key is removed through the
 * StorageDataCallback supplied at construction. For example, {"isUserInfo":true,"key":["a","b"]}
 * calls removeData for "a" and then "b" and replies {"code":0}.
 */
package com.galbenex.opensource.jsbridge.handler;

import com.galbenex.opensource.callback.StorageDataCallback;
import com.galbenex.opensource.jsbridge.BridgeHandler;
import com.galbenex.opensource.jsbridge.CallBackFunction;
import com.galbenex.opensource.utils.SPUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoveStorageDataHandler extends BaseHandler implements BridgeHandler {
    /**
     * May be null. Keys are then still read and walked, but nothing is removed, and the reply
     * still reports code 0.
     */
    private StorageDataCallback callback;

    public RemoveStorageDataHandler(StorageDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        try {
            JSONObject json = new JSONObject();
            JSONObject params = new JSONObject(data);

            try {
                boolean isUserInfo = params.optBoolean("isUserInfo", false);
                JSONArray keys = params.optJSONArray("key");
                removeKeys(isUserInfo, keys);
                json.put("code", 0);
            } catch (JSONException e) {
                e.printStackTrace();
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
     * If "key" is absent or not an array, keys is null. The NullPointerException from
     * keys.length() is not a JSONException, so it reaches the outer catch, which only prints it,
     * and no reply is sent.
     */
    private void removeKeys(boolean isUserInfo, JSONArray keys) throws JSONException {
        String storageName = SPUtils.getNameStorageData(isUserInfo);
        for (int i = 0; i < keys.length(); i++) {
            String key = keys.getString(i);
            if (callback != null) {
                callback.removeData(storageName, key);
            }
        }

    }
}
