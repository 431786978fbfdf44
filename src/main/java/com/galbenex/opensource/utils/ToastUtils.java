/*
 * Shows toasts through KoalaToast and skips empty text. The resource-id overloads look up the
 * string and delegate to the string overloads, and the two-argument string form uses
 * Toast.LENGTH_SHORT.
 */
package com.galbenex.opensource.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.galbenex.opensource.widget.KoalaToast;

public class ToastUtils {

    public static void showToast(Context context, int id) {
        if (TextUtils.isEmpty(context.getString(id))) {
            return;
        } else {
            showToast(context, context.getString(id));
        }
    }

    public static void showToast(Context context, String content){
        if (TextUtils.isEmpty(content)){
            return;
        }else{
            showToast(context, content, Toast.LENGTH_SHORT);
        }
    }

    public static void showToast(Context context, String content, int duration){
        if (TextUtils.isEmpty(content)){
            return;
        } else {
            // Any exception thrown while showing the toast is swallowed, so the call just shows
            // nothing.
            try {
                KoalaToast.showToast(context,content,duration);
            } catch (Exception e) {
                return;
            }
        }
    }

    public static void showToast(Context context, int id, int duration){
        // The lookup happens outside the try, so a missing resource id still throws from here.
        if (TextUtils.isEmpty(context.getResources().getString(id))){
            return;
        }else{
            showToast(context, context.getResources().getString(id), duration);
        }
    }

}
