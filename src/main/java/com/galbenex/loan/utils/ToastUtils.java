/*
 * Shows a short message through KoalaToast, taking either a string resource id or text; the
 * duration defaults to 0, and any exception from the toast call is discarded.
 */
package com.galbenex.loan.utils;

import android.content.Context;

import com.galbenex.opensource.widget.KoalaToast;

/**
 * 吐司工具类
 */
public class ToastUtils {

	public static void showToast(Context context, int resId) {
		showToast(context, context.getString(resId));
	}

	public static void showToast(Context context, String msg) {
		showToast(context, msg, 0);
	}

	public static void showToast(Context context, String msg, int duration) {
		try {
			KoalaToast.showToast(context, msg, duration);
		} catch (Exception e) {

		}
	}

	public static void showToast(Context context, int resId, int duration) {
		showToast(context,context.getResources().getString(resId), duration);
	}
}
