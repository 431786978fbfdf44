/*
 * Turns a TextView into a single-line marquee; a null view is ignored.
 */
package com.galbenex.opensource.utils;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * 文字工具
 */
public class MyTextUtils {

    /**
     * 单行跑马灯，一直滚动
     */
    public static void setTextMarquee(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats forever; setSelected(true) starts scrolling without the view having focus.
        textView.setMarqueeRepeatLimit(-1);
        textView.setSelected(true);
    }
}
