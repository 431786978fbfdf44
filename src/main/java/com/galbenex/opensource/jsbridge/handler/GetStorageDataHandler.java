/*
 * Bridge handler that reads stored values for a list of keys and returns them to JS as one JSON
 * object. handle parses the request, then buildStorageData picks a storage name via SPUtils and
 * asks StorageDataCallback for each key. The result is sent under "data" with code 0.
 */
package com.galbenex.opensource.jsbridge.handler;

import com.galbenex.opensource.callback.StorageDataCallback;
import com.galbenex.opensource.jsbridge.BridgeHandler;
import com.galbenex.opensource.jsbridge.CallBackFunction;
import com.galbenex.opensource.utils.LogUtil;
import com.galbenex.opensource.utils.SPUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetStorageDataHandler extends BaseHandler implements BridgeHandler {

    private StorageDataCallback storageCallback;

    public GetStorageDataHandler(StorageDataCallback storageCallback){
        this.storageCallback=storageCallback;
    }
    @Override
    public void handle(String data, CallBackFunction function) {
        try {
            JSONObject jsonCallBack = new JSONObject();
            JSONObject jsonData = new JSONObject(data);
            if (jsonData != null) {
                boolean isUserInfo = jsonData.optBoolean("isUserInfo", false);
                // The request must carry a "key" array; without it buildStorageData gets null and
                // throws, and the catch below logs the error with no reply sent.
                JSONArray key = jsonData.optJSONArray("key");
                JSONObject resultJson = buildStorageData(isUserInfo, key);
                jsonCallBack.put("code", 0);
                jsonCallBack.put("data", resultJson);
            } else {
                jsonCallBack.put("code", 1);
            }
            if (function != null) {
                function.onCallBack(jsonCallBack.toString());
            }
        } catch (Exception e) {
            LogUtil.e("Log.Error", "Exception");
        }
    }

    /**
     * Values that look like JSON arrays or objects are embedded as structures, and all others as
     * strings. Example: keys ["a","b"] with stored values "[1,2]" and "x" give
     * {"a":[1,2],"b":"x"}.
     */
    private JSONObject buildStorageData(boolean isUserInfo, JSONArray key) {
        JSONObject json = new JSONObject();
        String nameStorage = SPUtils.getNameStorageData(isUserInfo);
        for (int i = 0 ; i < key.length(); i++){
            try {
                String dataString = "";
                String keyString = key.getString(i);
                // With no callback, every key maps to "".
                if(storageCallback!=null){
                    dataString=storageCallback.getData(nameStorage,keyString);
                }
                if(dataString.equals("")){
                    json.put(keyString, "");
                }else if (dataString.startsWith("[")) {
                    JSONArray jsonArray = new JSONArray(dataString);
                    json.put(keyString, jsonArray);
                } else if (dataString.startsWith("{")) {
                    JSONObject dataJson = new JSONObject(dataString);
                    json.put(keyString, dataJson);
                } else {
                    json.put(keyString, dataString);
                }
            } catch (JSONException e) {
                // A value that starts with a bracket but fails to parse drops only that key; the
                // loop goes on to the next one.
                e.printStackTrace();
            }
        }
        return json;
    }
}
