/*
 * Posts and clears a single notification for new customer-service messages. Both methods use one
 * fixed id, so each new post replaces the previous one and clearing removes it. notifyNewMessage
 * creates the channel on Android O and later, builds a tap intent that reopens the caller's class,
 * and posts the notification. clearNotifications cancels the same id through the context held by
 * JXApplication.
 */
package com.galbenex.opensource.jiaxin.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.galbenex.opensource.R;
import com.quavenia.im.chat.JXApplication;

/**
 * 客服新消息通知
 */
public class NotificationUtils {
    /**
     * Used for notify, cancel and the PendingIntent request code, so all three stay matched.
     */
    private static final int NOTIFY_ID = 0x4a58;
    private static final String CHANNEL_ID = "jx_message";

    /**
     * 通知有新的客服消息，点击回到当前会话页面
     */
    public static void notifyNewMessage(Context context) {
        // A null manager ends the call quietly, with nothing posted.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Channels exist only from API 26. Creating an existing channel id again does not
        // duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.jx_new_message), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Targets context.getClass(), so context should be an Activity for the tap to reopen that
        // page. SINGLE_TOP reuses the page when it is already on top.
        Intent intent = new Intent(context, context.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_UPDATE_CURRENT updates an existing PendingIntent with the same request code instead
        // of making a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFY_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(context.getString(R.string.jx_new_message))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // The fixed id means repeated messages update one notification rather than stacking.
        manager.notify(NOTIFY_ID, builder.build());
    }

    /**
     * 清除客服消息通知
     */
    public static void clearNotifications() {
        // Takes its context from JXApplication rather than from a parameter, and returns quietly
        // when none is set.
        Context context = JXApplication.getInstance().getContext();
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFY_ID);
        }
    }
}
