/*
 * Stops a ViewPager from paging on swipes while noScroll is true, which is the default. Its touch
 * handling then returns false, so gestures pass on to other views. Pages can still be changed in
 * code through setCurrentItem.
 */
package com.galbenex.business.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

    /**
     * Read on every touch and intercept call, so a change takes effect with the next gesture.
     */
    private boolean noScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    /*
    * 重写触摸事件，禁用viewPager左右滑动
    * */

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    /**
     * With noScroll set, returning false leaves the event unhandled, so the pager never drags.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (noScroll) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }

    }

    /**
     * Not intercepting lets child pages and their views receive the whole gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (noScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

}
