package com.galbenex.business.utils;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.galbenex.opensource.callback.OnScrollChangedCallback;
import com.galbenex.opensource.widget.KLScrollView;
import com.galbenex.opensource.widget.KLSmartRefreshLayout;

/**
 * 标题栏渐变：页面滑动时标题栏从透明变为白色，滑到顶部和滑过目标高度时分别回调
 */
public class ToolbarHelper {

    /**
     * 标题栏完全变白所需的滑动距离
     */
    private int goalHeight;

    /**
     * 当前是否处于顶部（透明）状态，null 表示还没有回调过
     */
    private Boolean atTop;

    public interface ToolbarHelperCallback {
        void onTopCallback();

        void onBottomCallback();
    }

    /**
     * 沉浸式状态栏下让视图留出状态栏的位置
     */
    public static void applyFitViewForSystemWindows(View view, boolean fit) {
        if (view != null) {
            view.setFitsSystemWindows(fit);
        }
    }

    public void setGoalHeight(int goalHeight) {
        this.goalHeight = goalHeight;
    }

    public void setToolbarTitleGradient(final Toolbar toolbar, int goalHeight, KLSmartRefreshLayout refreshLayout,
                                        KLScrollView scrollView, final ToolbarHelperCallback callback) {
        this.goalHeight = goalHeight;
        scrollView.setOnScrollChangedCallback(new OnScrollChangedCallback() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                onScrolled(toolbar, y, callback);
            }
        });
    }

    private void onScrolled(Toolbar toolbar, int scrollY, ToolbarHelperCallback callback) {
        if (scrollY <= 0) {
            if (atTop == null || !atTop) {
                atTop = true;
                callback.onTopCallback();
            }
        } else if (scrollY >= goalHeight) {
            if (atTop == null || atTop) {
                atTop = false;
                callback.onBottomCallback();
            }
        } else {
            // 介于两者之间时按滑动比例改变背景的透明度
            toolbar.setBackgroundColor(Color.argb(255 * scrollY / goalHeight, 255, 255, 255));
        }
    }
}
