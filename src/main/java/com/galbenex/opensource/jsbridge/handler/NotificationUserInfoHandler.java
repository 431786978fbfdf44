/*
 * Bridge handler for notifications the page sends about user state; it reads the notification name
 * from "content" and replies with code 0 for any name it parses.
 */
package com.galbenex.opensource.jsbridge.handler;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.jsbridge.BridgeHandler;
import com.galbenex.opensource.jsbridge.CallBackFunction;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.LogUtil;

import org.json.JSONObject;

public class NotificationUserInfoHandler extends BaseHandler implements BridgeHandler {

    private Context context;

    public NotificationUserInfoHandler(Context context){
        this.context=context;
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        try {
            JSONObject jsonCallBack = new JSONObject();
            JSONObject jsonData = new JSONObject(data);
            if (jsonData != null) {
                String notificationName = jsonData.optString("content", "");
                // registerSuccess, autoTenderPlanSuccess and bindCardSuccess are matched but do
                // nothing here; only assessResult changes local data.
                if ("registerSuccess".equals(notificationName)) {
                    // 注册成功
                } else if ("autoTenderPlanSuccess".equals(notificationName)) {
                    // 设置/取消 自动投标计划
                } else if ("bindCardSuccess".equals(notificationName)) {
                    // 绑卡成功
                } else if("assessResult".equals(notificationName)) {
                    // 风险评测成功
                    //做一些改变本地数据的操作
                    DataSetService dataSetService  = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
                    // DataSetService is looked up through ARouter at the path above, and the
                    // assessment result is taken from "value" and stored as the user's investment
                    // type, or "" if absent.
                    dataSetService.setUserInvestmentType(jsonData.optString("value", ""));
                }
                jsonCallBack.put("code", 0);
            } else {
                jsonCallBack.put("code", 1);
            }
            if (function != null) {
                function.onCallBack(jsonCallBack.toString());
            }
        } catch (Exception e) {
            // A failed lookup, bad JSON or any exception from the service is logged here, and no
            // reply is sent.
            LogUtil.e("Log.Error", "Exception");
        }
    }
}
