/*
 * A progress bar with rounded corners. It overrides the layout id and the corner hook of its base
 * class, and leaves the attribute, setup and listener hooks empty. applyCornerRadius gives the
 * progress layout a rounded background and sizes its width to match progress out of max.
 */
package com.galbenex.business.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galbenex.business.R;

public class RoundCornerProgressBar extends BaseRoundCornerProgressBar {

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    public RoundCornerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //xml view
    @Override
    public int getLayoutId() {
        return R.layout.layout_round_corner_progress_bar;
    }

    //属性
    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {

    }

    //初始化
    @Override
    protected void setupView() {

    }

    //监听器
    @Override
    protected void setupListeners() {

    }


    //corner
    @Override
    protected void applyCornerRadius(LinearLayout linearProgress, float max, float progress, float totalWidth, int inUseCornerRadius, int inUseProgressPadding, int inUseBackgroundColor, boolean isGradient) {

        //圆角drawable
        GradientDrawable gd = createGradientDrawable(inUseBackgroundColor);

        // The radius is reduced by half the padding so the inner bar's corners line up inside the
        // outer ones. Integer division applies: a corner of 10 with padding 5 gives 10 - 2 = 8.
        int radius = inUseCornerRadius - inUseProgressPadding / 2;
        //设置圆角半径(左上，右上，右下，左下)
        gd.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});

        //api 16
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // setBackground exists from API 16. Older releases use the deprecated
            // setBackgroundDrawable.
            linearProgress.setBackground(gd);
        } else {
            linearProgress.setBackgroundDrawable(gd);
        }


        //进度条宽度
        int progressWidth = (int) ((totalWidth - 2 * inUseProgressPadding) / (max / progress));

        ViewGroup.LayoutParams mLayoutParams = linearProgress.getLayoutParams();
        mLayoutParams.width = progressWidth;
        // The changed width takes effect only when the layout params are set back on the view.
        linearProgress.setLayoutParams(mLayoutParams);


    }
}
