/*
 * Answers a Cordova get call with the app's version name and code, read from PackageManager.
 * execute returns true only for get, after passing the JSON object to the success callback.
 * getJsonVersion builds that object and swallows any failure during the lookup.
 */
package com.galbenex.loan.plugins;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 获取应用版本号
 */

public class GetVersionPlugin extends CordovaPlugin {
    public static String GetVersion = "get";

    @Override
    public boolean execute(String action, JSONArray args,
                           CallbackContext callbackContext) throws JSONException {
        boolean isSuccess = false;
        if (GetVersion.equals(action)) {
            callbackContext.success(getJsonVersion());
            isSuccess = true;
        }
        return isSuccess;
    }

    private JSONObject getJsonVersion() {
        JSONObject jsonObject = new JSONObject();
        try {
            //获取packagemanager的实例
            PackageManager packageManager = cordova.getActivity().getPackageManager();
            //getPackageName()是当前应用的包名
            PackageInfo packInfo = packageManager.getPackageInfo(cordova.getActivity().getPackageName(), 0);
            String VersionName = packInfo.versionName;
            int VersionCode = packInfo.versionCode;
            jsonObject.put("VersionName", VersionName);
            // The keys are VersionName and VersionCode, giving for example
            // {"VersionName":"1.0","VersionCode":1}.
            jsonObject.put("VersionCode", VersionCode);
            return jsonObject;
        } catch (Exception e) {
            return jsonObject;
        }
    }

}
