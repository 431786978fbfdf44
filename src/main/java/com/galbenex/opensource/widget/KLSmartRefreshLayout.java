/*
 * A SmartRefreshLayout that installs this package's header and footer, starts with load-more
 * turned off, and adds two things. A canScroll switch lets callers block drag movement. A callback
 * is handed every scroll position change.
 */
package com.galbenex.opensource.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.galbenex.opensource.callback.OnScrollChangedCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class KLSmartRefreshLayout extends SmartRefreshLayout {
    private boolean canScroll = true;
    private OnScrollChangedCallback scrollCallback;

    public KLSmartRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public KLSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KLSmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (isInEditMode()) {
            return;
        }
        // A new header and footer are built for each instance, except in the layout editor.
        setRefreshHeader((RefreshHeader) new KLSmartRefreshHeader(context));
        setRefreshFooter((RefreshFooter) new KLSmartRefreshFooter(context));
        // Load-more starts disabled; callers must enable it to use the footer.
        setEnableAutoLoadMore(false);
        setEnableLoadMore(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = false;
        // While canScroll is false, move events are consumed here and never reach the refresh
        // logic or children, but down and up events still pass through.
        if (!canScroll && ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }

        // Any exception from the superclass dispatch is swallowed, and the event is reported as
        // not handled.
        try {
            result = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
        }

        return result;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollCallback != null) {
            // Receives the new and old horizontal and vertical scroll offsets.
            scrollCallback.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public OnScrollChangedCallback getScrollViewCallback() {
        return scrollCallback;
    }

    public void setOnScrollChangedCallback(final OnScrollChangedCallback scrollViewCallback) {
        this.scrollCallback = scrollViewCallback;
    }

    public boolean getCanScroll() {
        return canScroll;
    }

    /**
     * Takes effect from the next move event.
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
