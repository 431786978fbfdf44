/*
 * A vertical two-page container: dragging scrolls the whole layout between scrollY 0 (first child)
 * and one layout height (second child), animated by a Scroller. Interception takes the gesture
 * only when the visible page can no longer scroll in the drag direction. On release the layout
 * snaps to one page and tells the slide listener about a page change. Every scroll offset is also
 * passed to an optional callback.
 */
package com.galbenex.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.galbenex.opensource.callback.OnScrollChangedCallback;

/**
 * 上下两屏的详情布局：第一个子 view 为上屏（购买内容），第二个为下屏（服务介绍），两屏都与本布局同高。
 * 上屏滑到底后继续上拉进入下屏，下屏在顶部时下拉回到上屏；切换完成后回调 OnSlideFinishListener。
 */
public class DragScrollDetailsLayout extends LinearLayout {

    public enum CurrentTargetIndex {
        UPSTAIRS, DOWNSTAIRS
    }

    public interface OnSlideFinishListener {
        void onSlideFinish(CurrentTargetIndex currentIndex);
    }

    /**
     * The page the layout is settled on or moving toward; slideTo changes it when the animation
     * starts, not when it ends.
     */
    private CurrentTargetIndex currentIndex = CurrentTargetIndex.UPSTAIRS;
    private OnSlideFinishListener slideListener;
    private OnScrollChangedCallback scrollChangedCallback;
    private final Scroller scroller;
    private final int touchSlop;
    /**
     * Y of the last ACTION_DOWN; it is set during interception and read by onTouchEvent to measure
     * the drag.
     */
    private float downY;

    public DragScrollDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        // Moves shorter than this slop are not treated as drags.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideFinishListener listener) {
        this.slideListener = listener;
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        this.scrollChangedCallback = callback;
    }

    /**
     * 滑到下屏，height 为一屏的高度
     */
    public void scrollToDetails(int height) {
        // The target scrollY equals the given height, so the second page lines up only when it
        // matches getHeight().
        slideTo(CurrentTargetIndex.DOWNSTAIRS, height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            // Remeasures every child at exactly the layout's own height, so each page fills the
            // layout and the second page starts at scrollY equal to that height.
            getChildAt(i).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && getChildCount() > 1) {
            float dy = ev.getY() - downY;
            if (currentIndex == CurrentTargetIndex.UPSTAIRS) {
                // On the first page, takes an upward drag beyond the slop only when the first
                // child and its visible descendants can no longer scroll down. For example, with
                // slop 8 and dy -20 at the bottom of the content, the layout intercepts.
                return dy < -touchSlop && !canScroll(getChildAt(0), 1);
            }
            // The mirror case: on the second page, takes a downward drag only when the second
            // child is already at its top.
            return dy > touchSlop && !canScroll(getChildAt(1), -1);
        }
        // ACTION_DOWN is never intercepted, so children still get the press; a layout with one
        // child never intercepts.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // base is the current page's scrollY; a finger moving up (negative dy) raises the scroll.
        int base = currentIndex == CurrentTargetIndex.UPSTAIRS ? 0 : getHeight();
        float dy = ev.getY() - downY;
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Clamped to [0, height] so a drag cannot pass either page. With height 1000, on the
            // second page, a 300 px downward drag gives scrollY 700.
            scrollTo(0, Math.max(0, Math.min(getHeight(), (int) (base - dy))));
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // 拖动超过一屏的 1/4 才切换，否则回到原来的一屏
            boolean change = Math.abs(dy) > getHeight() / 4;
            // With a height of 1000 the threshold is 250 after integer division, so a 300 px drag
            // flips the page; only the distance is compared, not its sign.
            CurrentTargetIndex other = currentIndex == CurrentTargetIndex.UPSTAIRS ? CurrentTargetIndex.DOWNSTAIRS : CurrentTargetIndex.UPSTAIRS;
            slideTo(change ? other : currentIndex, getHeight());
        }
        // Always consumes the event, so the rest of the gesture keeps coming here once the layout
        // has it.
        return true;
    }

    private void slideTo(CurrentTargetIndex index, int height) {
        int targetY = index == CurrentTargetIndex.UPSTAIRS ? 0 : height;
        // Animates from the current scrollY to the target; computeScroll applies each step, and
        // invalidate triggers it.
        scroller.startScroll(0, getScrollY(), 0, targetY - getScrollY());
        invalidate();
        // The listener fires only on a real page change, as the animation begins.
        if (index != currentIndex) {
            currentIndex = index;
            if (slideListener != null) {
                slideListener.onSlideFinish(currentIndex);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // Keeps requesting frames until the scroller reports it is finished.
            postInvalidate();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedCallback != null) {
            scrollChangedCallback.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Recursive: a view counts as scrollable in a direction (1 down, -1 up) if it or any visible
     * descendant can scroll that way, so nested lists keep their gestures.
     */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == VISIBLE && canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
