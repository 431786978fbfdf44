/*
 * Handles JPush broadcasts. It ignores registration-ID intents, custom-message intents and any
 * intent without extras. For a received notification it reads the title, alert and extra JSON. For
 * an opened notification it parses the extra JSON into an ActivityActionBean and uses its fields
 * to launch MPMainActivity. The NotificationManager is fetched on the first broadcast and cached
 * in a field.
 */
package com.galbenex.loan.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.galbenex.loan.activity.MPMainActivity;
import com.galbenex.loan.bean.ActivityActionBean;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushReceiver";
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == nm) {
            nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Bundle bundle = intent.getExtras();
        if (null != bundle
                && !JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())
                && !JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())){
            if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                receivingNotification(context, bundle);
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                openNotification(context, bundle);
            }
        }
    }

    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
    }

    private void openNotification(Context context, Bundle bundle){
        String extraJson = bundle.getString(JPushInterface.EXTRA_EXTRA);
        ActivityActionBean activityActionBean;
        try{
            activityActionBean = JSON.parseObject(extraJson, ActivityActionBean.class);
            // A null bean or a fastjson parse failure ends handling silently, so a notification
            // with missing or malformed extras opens nothing.
            if(activityActionBean == null) return;
        }catch (Exception e){
            return;
        }

        // Bean fields are passed under renamed keys: linkUrl becomes reloadURL, defaultAmount
        // becomes amount, orderChnl becomes channel and recommendId becomes productId.
        Intent intent = new Intent(context,MPMainActivity.class);
        intent.putExtra("type", activityActionBean.getType());
        intent.putExtra("reloadURL", activityActionBean.getLinkUrl());
        intent.putExtra("amount", activityActionBean.getDefaultAmount());
        intent.putExtra("channel", activityActionBean.getOrderChnl());
        intent.putExtra("productId", activityActionBean.getRecommendId());
        // A receiver's context is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }
}
