/*
 * Shows a toast using the shared toast layout, choosing between the platform Toast and the
 * ToastUtils library once per process, based on whether app notifications are enabled.
 */
package com.galbenex.opensource.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.ToastUtils;
import com.galbenex.opensource.R;

/**
 * 自定义Toast
 */
public class KoalaToast {
    public final static int DURATION_SHORT = Toast.LENGTH_SHORT;
    public final static int DURATION_LONG = Toast.LENGTH_LONG;
    /**
     * -1 until the first call, then 1 if notifications were enabled and 0 otherwise; it is never
     * checked again, so a later change to the setting is not picked up.
     */
    private static int toastMode = -1;

    public static void showToast(Context context, CharSequence text, int duration) {
        if (KoalaToast.toastMode < 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                KoalaToast.toastMode = NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
            } else {
                KoalaToast.toastMode = 0;
            }
        }
        // This path centres the view vertically and uses the given duration.
        if (KoalaToast.toastMode > 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.kaola_toast, null);
            TextView tv = (TextView) view.findViewById(android.R.id.message);
            tv.setText(text);
            Toast toast = new Toast(context);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.setDuration(duration);
            toast.setView(view);
            toast.show();
        } else {
            // Fallback path: the layout goes to ToastUtils and the duration is not passed on.
            ToastUtils.setView(context, R.layout.kaola_toast);
            ToastUtils.show(text);
        }
    }

    public static void showToastResource(Context context, int resId, int duration)
            throws Resources.NotFoundException {
        // getText throws Resources.NotFoundException for an unknown id, which this method
        // declares.
        showToast(context, context.getResources().getText(resId), duration);
    }
}
