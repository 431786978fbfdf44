/*
 * Keeps a HeadRecyclerView from being scrolled by hand and makes it lay out all of its rows at
 * full height. Touch moves are swallowed before dispatch, and measuring always asks for an
 * effectively unlimited height.
 */
package com.galbenex.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galbenex.opensource.widget.HeadRecyclerView;

//不能手动滑动
public class NoScrollRecycleView extends HeadRecyclerView {

    public NoScrollRecycleView(Context context) {
        super(context);
    }

    public NoScrollRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returning true on ACTION_MOVE consumes each move without passing it on, so neither the
     * children nor the list's own scrolling see drags. Down and up events still go through, so
     * taps keep working.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //手指在列表上滑动时消耗事件
        if(ev.getAction() == MotionEvent.ACTION_MOVE){
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        //使列表全部展开
        heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
        //设置不嵌套滚动
        this.setNestedScrollingEnabled(false);
        this.setHasFixedSize(false);

    }
}
