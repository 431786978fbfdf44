/*
 * Reads title-bar settings from the JSON in data and passes them to
 * TitleViewCallback.updateTitleBar. Missing strings default to empty and fullScreenMode to false.
 * No reply is sent through function, and a parse error is only logged.
 */
package com.galbenex.opensource.jsbridge.handler;

import com.galbenex.opensource.callback.TitleViewCallback;
import com.galbenex.opensource.jsbridge.BridgeHandler;
import com.galbenex.opensource.jsbridge.CallBackFunction;
import com.galbenex.opensource.utils.LogUtil;

import org.json.JSONObject;

public class TitleViewHandler extends BaseHandler implements BridgeHandler {
    private TitleViewCallback titleViewCallback;
    public TitleViewHandler(TitleViewCallback titleViewCallback){
        this.titleViewCallback=titleViewCallback;
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        try {
            JSONObject json = new JSONObject(data);

            if (json != null) {
                String  backPicLink=json.optString("backPicLink", "");
                String backPicType=json.optString("backPicType", "");
                String titleColor=json.optString("titleColor", "");
                String background=json.optString("backgroundColor", "");
                boolean fullScreenMode=json.optBoolean("fullScreenMode",false);
                if(titleViewCallback!=null){
                    // The argument order is picture type, background colour, title colour, then
                    // full-screen flag, which differs from the order of the reads above.
                    titleViewCallback.updateTitleBar(backPicType,background ,titleColor,fullScreenMode);
                }
            }
        } catch (Exception e) {
            LogUtil.e("Log.Error", "Exception");
        }
    }
}
