/*
 * Positions a view by setting its left and top margins; the view's layout params must be
 * MarginLayoutParams, or the cast fails.
 */
package com.galbenex.opensource.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * view 位置控制
 */
public class WidgetController {

    /**
     * 把 view 放到父布局中的 (x, y) 位置（左、上边距）
     */
    public static void setLayout(View view, int x, int y) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.leftMargin = x;
        params.topMargin = y;
        view.setLayoutParams(params);
    }
}
