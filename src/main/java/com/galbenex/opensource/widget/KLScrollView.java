/*
 * A NestedScrollView that, after its own handling, passes every scroll position change to an
 * optional OnScrollChangedCallback.
 */
package com.galbenex.opensource.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

import com.galbenex.opensource.callback.OnScrollChangedCallback;

/**
 * <支持onScrollChanged的ScrollView>
 */

public class KLScrollView extends NestedScrollView {

    private OnScrollChangedCallback callback;

    public KLScrollView(Context context) {
        super(context);
    }

    public KLScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KLScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The callback receives the new and old horizontal and vertical offsets; when none is set,
        // nothing is forwarded.
        if(callback != null) callback.onScrollChanged(l, t , oldl, oldt);
    }

    public OnScrollChangedCallback getScrollViewCallback() {
        return callback;
    }

    public void setOnScrollChangedCallback(
            final OnScrollChangedCallback scrollViewCallback) {
        // Replaces any earlier callback; passing null stops forwarding.
        callback = scrollViewCallback;
    }

}
