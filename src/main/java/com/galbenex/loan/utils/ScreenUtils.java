/*
 * Adds a status-bar height lookup to the shared screen utilities it extends.
 */
package com.galbenex.loan.utils;

import android.content.Context;

/**
 * 屏幕尺寸相关工具：dp 转换与屏幕宽高同 opensource 的 ScreenUtils
 */
public class ScreenUtils extends com.galbenex.opensource.utils.ScreenUtils {

	/**
	 * 状态栏高度(px)
	 */
	public static int getStatusHeight(Context context) {
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// The lookup reads the platform's own dimen resource. If that resource is not found the
		// height is 0.
		return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
	}
}
