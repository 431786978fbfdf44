/*
 * A pull-to-refresh header for SmartRefreshLayout that sets its label from the refresh state and
 * grows the progress bar as the user drags. onMoving scales the bar with the pull distance.
 * onStateChanged resets the scale to full once release or refreshing is reached. onFinish shows
 * the result text and returns a 500 ms close delay.
 */
package com.galbenex.opensource.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galbenex.opensource.R;
import com.galbenex.opensource.utils.ScreenUtils;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 顶部刷新效果
 * <p>
 */

public class KLSmartRefreshHeader extends LinearLayout implements RefreshHeader {
    private TextView textView;
    private ProgressBar progressBar;
    private LinearLayout contentLayout;
    private float offsetPx;

    private CharSequence pullLabel;
    private CharSequence refreshingLabel;
    private CharSequence releaseLabel;

    public KLSmartRefreshHeader(Context context) {
        this(context, null);
    }

    public KLSmartRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Skipped in the layout editor, leaving the fields null.
        if (isInEditMode()) {
            return;
        }

        LayoutInflater.from(context).inflate(R.layout.view_header_smart_refresh, this);
        setGravity(Gravity.CENTER);

        contentLayout = (LinearLayout) findViewById(R.id.fl_inner);
        textView = (TextView) contentLayout.findViewById(R.id.pull_to_refresh_text);
        progressBar = (ProgressBar) contentLayout.findViewById(R.id.pull_to_refresh_progress);
        // Applies the alternate indeterminate drawable only on API 23 and later.
        if (Build.VERSION.SDK_INT > 22) {
            progressBar.setIndeterminateDrawable(context.getApplicationContext().getResources().getDrawable(R.drawable.update_loading_android_6));
        }
        pullLabel = context.getString(R.string.pull_to_refresh_pull_label);
        refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
        releaseLabel = context.getString(R.string.pull_to_refresh_release_label);

        setMinimumHeight(DensityUtil.dp2px(60));
        // The pull distance, 12 dp in pixels, below which the progress bar is not scaled.
        offsetPx = ScreenUtils.dip2px(getContext(), 12);
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    /**
     * Scaling happens only while the user is dragging, not while the layout animates on its own.
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int pullHeight, int headerHeight, int maxDragHeight) {
        if (isDragging) {
            int height = progressBar.getHeight();
            int width = progressBar.getWidth();
            // Scales only while the pull is between offsetPx and offsetPx plus the bar height,
            // giving a scale between 0 and 1. For example, with offsetPx 36 and a bar 60 high, a
            // pull of 66 gives (66-36)/60 = 0.5. Outside that band the last scale is kept.
            if (pullHeight < height + offsetPx && pullHeight > offsetPx) {
                float scale = (pullHeight - offsetPx) / (float) height;
                // The pivot at bottom centre keeps the bar's bottom edge fixed, so it grows
                // upward.
                progressBar.setPivotX(width / 2);
                progressBar.setPivotY(height);
                progressBar.setScaleY(scale);
                progressBar.setScaleX(scale);
            }
        }
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        progressBar.setVisibility(VISIBLE);
        if (success) {
            textView.setText("刷新完成");
        } else {
            textView.setText("刷新失败");
        }
        return 500;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                textView.setText(pullLabel);
                break;
            case ReleaseToRefresh:
                textView.setText(releaseLabel);
                // Restores full size in case the drag stopped partway through the band.
                progressBar.setScaleY(1);
                progressBar.setScaleX(1);
                break;
            case Refreshing:
                textView.setText(refreshingLabel);
                progressBar.setScaleY(1);
                progressBar.setScaleX(1);
                break;
            case None:
                textView.setText(pullLabel);
                break;
        }
    }
}
