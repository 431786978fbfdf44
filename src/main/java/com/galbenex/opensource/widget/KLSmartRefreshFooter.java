/*
 * A load-more footer for SmartRefreshLayout, inflated from a layout, that changes its label and
 * progress bar as the refresh layout reports states. onStateChanged picks the label for each
 * loading state. onFinish shows the result text and asks the layout to wait 500 ms before closing.
 * Most other RefreshFooter callbacks do nothing.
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
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 底部刷新效果
 * <p>
 */

public class KLSmartRefreshFooter extends LinearLayout implements RefreshFooter {
    private TextView textView;
    private ProgressBar progressBar;
    private LinearLayout contentLayout;

    private CharSequence pullLabel;
    private CharSequence releaseLabel;
    private CharSequence refreshingLabel;

    public KLSmartRefreshFooter(Context context) {
        this(context, null);
    }

    public KLSmartRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // In the layout editor nothing is inflated, and the fields stay null.
        if (isInEditMode()) {
            return;
        }

        LayoutInflater.from(context).inflate(R.layout.view_footer_smart_refresh, this);
        setGravity(Gravity.CENTER);

        contentLayout = (LinearLayout) findViewById(R.id.fl_inner);
        textView = (TextView) contentLayout.findViewById(R.id.pull_to_refresh_text);
        progressBar = (ProgressBar) contentLayout.findViewById(R.id.pull_to_refresh_progress);
        // Only on API 23 and later is the indeterminate drawable replaced.
        if (Build.VERSION.SDK_INT > 22) {
            progressBar.setIndeterminateDrawable(context.getApplicationContext().getResources().getDrawable(R.drawable.update_loading_android_6));
        }
        pullLabel = context.getString(R.string.pull_to_refresh_from_bottom_pull_label);
        releaseLabel = context.getString(R.string.pull_to_refresh_from_bottom_release_label);
        refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);

        // 60 dp is converted to pixels for the minimum height.
        setMinimumHeight(DensityUtil.dp2px(60.0F));
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        // The footer is moved along with the content rather than stretched.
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
        // The progress bar becomes visible when loading starts.
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // The return value is the delay in milliseconds before the layout closes the footer.
        progressBar.setVisibility(VISIBLE);
        if (success) {
            textView.setText("刷新完成");
        } else {
            textView.setText("刷新失败");
        }
        return 500;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returning false means the footer does not take on a no-more-data display.
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Both ReleaseToLoad and Loading show the release label, and LoadReleased shows the
        // refreshing label. States not listed leave the text unchanged.
        switch (newState) {
            case PullUpToLoad:
                textView.setText(pullLabel);
                break;
            case ReleaseToLoad:
                textView.setText(releaseLabel);
                break;
            case Loading:
                textView.setText(releaseLabel);
                break;
            case LoadReleased:
                textView.setText(refreshingLabel);
                break;
            case None:
                textView.setText(pullLabel);
                break;
        }
    }
}
