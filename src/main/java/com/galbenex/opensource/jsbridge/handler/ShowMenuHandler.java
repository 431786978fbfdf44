/*
 * Reads type, text, picLink and onClickCallback from the JSON in data and passes them to the
 * ShowMenuCallback given at construction. Missing fields default to 0 or an empty string. The page
 * never gets a reply through function, whether the call succeeds or fails to parse.
 */
package com.galbenex.opensource.jsbridge.handler;

import android.content.Context;

import com.galbenex.opensource.callback.ShowMenuCallback;
import com.galbenex.opensource.jsbridge.BridgeHandler;
import com.galbenex.opensource.jsbridge.CallBackFunction;
import com.galbenex.opensource.utils.LogUtil;

import org.json.JSONObject;

public class ShowMenuHandler extends BaseHandler implements BridgeHandler {

    private Context context;
    private ShowMenuCallback menuCallback;

    public ShowMenuHandler(Context context, ShowMenuCallback menuCallback) {
        this.context = context;
        this.menuCallback = menuCallback;
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        try {
            JSONObject json = new JSONObject(data);

            if (json != null) {
                int type = json.optInt("type", 0);
                String text = json.optString("text", "");
                String picLink = json.optString("picLink", "");
                String onClickCallback = json.optString("onClickCallback", "");

                // With a null callback the request is parsed and then dropped without any effect.
                if (menuCallback != null) {
                    menuCallback.onShowMenu(type, text, picLink, onClickCallback);
                }
            }
        } catch (Exception e) {
            LogUtil.e("Log.Error", "Exception");
        }
    }

}
