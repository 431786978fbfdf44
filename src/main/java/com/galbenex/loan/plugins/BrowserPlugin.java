/*
 * Handles the Cordova close and back actions, each of which finishes the hosting activity; other
 * actions do nothing, and execute returns false in every case.
 */
package com.galbenex.loan.plugins;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 关闭h5界面插件
 */
public class BrowserPlugin extends CordovaPlugin{
    public static String CLOSE = "close";
    public static String BACK = "back";

    @Override
    public boolean execute(String action, JSONArray args,
                           CallbackContext callbackContext) throws JSONException {
        //动作名称是close时，关闭当前界面
        if(CLOSE.equals(action)){
            cordova.getActivity().finish();
        }
        //后退一级
        else if(BACK.equals(action)){
            // Back takes the same step as close, so the hosting activity is finished.
            cordova.getActivity().finish();
        }
        return false;
    }
}
