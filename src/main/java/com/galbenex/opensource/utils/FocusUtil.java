/*
 * Makes a view focusable, also in touch mode, and then requests focus for it; a null view is
 * ignored.
 */
package com.galbenex.opensource.utils;

import android.view.View;

/**
 * 让 view 获取焦点（避免页面自动滚动到其他获取焦点的 view）
 */
public class FocusUtil {

    public static void focusView(View view) {
        if (view == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }
}
