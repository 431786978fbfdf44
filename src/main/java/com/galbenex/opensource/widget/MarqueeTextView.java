/*
 * TextView that always reports itself focused, so a marquee ellipsize keeps scrolling without real
 * focus.
 */
package com.galbenex.opensource.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 跑马灯 TextView：不需要获取焦点也一直滚动
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        // Every caller of isFocused sees true, not only the marquee.
        return true;
    }
}
