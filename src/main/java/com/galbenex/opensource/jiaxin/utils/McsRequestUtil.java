/*
 * Starts a customer-service chat: shows a loading dialog, initialises the IM manager with an app
 * key chosen by the stored user level, then requests account setup, whose callback opens
 * ChatUIActivity. The context must be an Activity, because the callback casts it to post work onto
 * the UI thread.
 */
package com.galbenex.opensource.jiaxin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavenia.im.chat.manager.JXImManager;
import com.quavenia.ui.AccountHelper;
import com.galbenex.opensource.constants.DataSetConstant;
import com.galbenex.opensource.jiaxin.ChatUIActivity;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.SPUtils;
import com.galbenex.opensource.widget.LoadingDialog;

/**
 * 发起聊天的工具类
 *
 */
public class McsRequestUtil {

    public static void startChat(final Context context) {

        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();

        final DataSetService dataSetService = (DataSetService) ARouter.getInstance()
                .build("/opensource/DataSetService").navigation();

        //当用户等级>=4时为VIP用户,让VIP客服接入,否则一般客服接入
        int userLevel = SPUtils.getInt(context, "kaolalicai_sp",
                dataSetService.getUserInfoGlobal().getUserPhone() + "USER_LEVEL", 0);
        // The stored level is keyed by the user's phone number and defaults to 0, so a missing
        // entry selects the regular key.
        if (userLevel >= 4) {
            JXImManager.getInstance().init(context.getApplicationContext(), "YOUR_VIP_APP_KEY");
        } else {
            JXImManager.getInstance().init(context.getApplicationContext(), "YOUR_APP_KEY");
        }
        AccountHelper.getInstance().initMcsRequest(context, new AccountHelper.OnInitMcsRequestCallback() {
            @Override
            public void onInitMcsResult(final int result) {

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The dialog is dismissed for every result, so it closes whether or not
                        // the chat opens.
                        loadingDialog.dismiss();

                        // Only result 1805 opens the chat; any other result just leaves the dialog
                        // closed.
                        if (result == 1805) {
                            // 跳转到聊天窗口
                            Intent intent = new Intent();
                            intent.setClass(context, ChatUIActivity.class);
                            intent.putExtra("jx_username", DataSetConstant.SERVICE_NAME);
                            intent.putExtra("jx_skills_displayName", dataSetService.getUserInfoGlobal().getUserId());
                            context.startActivity(intent);
                        }
                    }
                });
            }
        });
    }
}
