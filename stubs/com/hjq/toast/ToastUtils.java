// Stand-in for the hjq ToastUtils library (not served): shows a plain android Toast with the chosen layout.
package com.hjq.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {

    private static Context sContext;
    private static int sLayoutId;
    private static CharSequence sLastText;

    private ToastUtils() {
    }

    /** Layout used for the following toasts; it should hold a TextView with id android.R.id.message. */
    public static void setView(Context context, int layoutId) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sLayoutId = layoutId;
    }

    public static void show(CharSequence text) {
        sLastText = text;
        if (sContext == null) {
            return;
        }
        Toast toast;
        if (sLayoutId != 0) {
            View view = LayoutInflater.from(sContext).inflate(sLayoutId, null);
            View message = view.findViewById(android.R.id.message);
            if (message instanceof TextView) {
                ((TextView) message).setText(text);
            } else if (view instanceof TextView) {
                ((TextView) view).setText(text);
            }
            toast = new Toast(sContext);
            toast.setView(view);
            toast.setDuration(text != null && text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast = Toast.makeText(sContext, text, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /** Text of the last show() call (stand-in accessor for tests). */
    public static CharSequence getLastText() {
        return sLastText;
    }
}
