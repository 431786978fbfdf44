/*
 * Replies with login and signing values for the web page. The reply has the shape
 * {"code":0,"data":{"ud":...,"token":...,"sign":...,"ts":...}}. ud and token come from
 * DataSetService, which is fetched from ARouter on every call, and sign and ts come from HttpUrl.
 * The incoming data is not read. Any exception during the lookup or while building the reply is
 * logged, and no reply is sent.
 */
package com.galbenex.opensource.jsbridge.handler;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.http.HttpUrl;
import com.galbenex.opensource.jsbridge.BridgeHandler;
import com.galbenex.opensource.jsbridge.CallBackFunction;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.LogUtil;

import org.json.JSONObject;

public class UserInfoHandler extends BaseHandler implements BridgeHandler {

    private Context context;

    public UserInfoHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handle(String data, CallBackFunction function) {

        try {
            DataSetService dataSetService = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
            JSONObject json = new JSONObject();
            JSONObject json_data = new JSONObject();
            json_data.put("ud", dataSetService.getUID());
            json_data.put("token", dataSetService.getAToken());
            // sign and ts are fetched by two separate HttpUrl calls, each made while this reply is
            // built.
            json_data.put("sign", HttpUrl.getMD5Sign());
            json_data.put("ts", HttpUrl.getTS());
            json.put("data", json_data);
            json.put("code", 0);
            if (function != null) {
                function.onCallBack(json.toString());
            }
        } catch (Exception e) {
            LogUtil.e("Log.Error", "Exception");
        }

    }

}
