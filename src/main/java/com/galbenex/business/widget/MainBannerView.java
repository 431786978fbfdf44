/*
 * Shows a carousel banner section: it sizes its gallery to screen width at a 750:350 ratio and
 * hands the banner list to `BannerUtil` for rendering. Construction inflates the carousel layout
 * into this view and binds the gallery, default image, dot strip and container with ButterKnife.
 * With banners, the gallery and default image get the computed height, the default image is
 * hidden, and the dot strip is 15 dp tall. With none, the default image is shown. `stopCarousel`
 * halts the gallery's automatic scrolling.
 */
package com.galbenex.business.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbenex.business.R;
import com.galbenex.business.R2;
import com.galbenex.business.utils.BannerUtil;
import com.galbenex.opensource.bean.CarouselBannerBean;
import com.galbenex.opensource.utils.ScreenUtils;

import java.util.List;

public class MainBannerView extends LinearLayout {

    /**
     * Width and height factors used together to derive banner height from screen width.
     */
    public static final int BANNER_WIDTH_FACTOR = 750;
    public static final int BANNER_HEIGHT_FACTOR = 350;

    @BindView(R2.id.mag_banner_view)
    MyAdGallery mMagBannerView;

    @BindView(R2.id.iv_default_banner_view)
    ImageView mIvDefaultBannerView;

    @BindView(R2.id.ll_dot)
    LinearLayout mLlDot;

    @BindView(R2.id.fl_container)
    FrameLayout mFlContainer;

    public MainBannerView(Context context) {
        super(context);
        initView(context);
    }

    public MainBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MainBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.carousel_banner_layout, this);
        ButterKnife.bind(this);
    }

    public void updateBanners( List<CarouselBannerBean> beans) {

        if (beans != null && beans.size() > 0) {
            // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives
            // 1080 * 350 / 750 = 504 px, with width matching the parent.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth(getContext()) * BANNER_HEIGHT_FACTOR / BANNER_WIDTH_FACTOR);
            mMagBannerView.setLayoutParams(layoutParams);
            // The same params object is assigned to both views, so they share one size.
            mIvDefaultBannerView.setLayoutParams(layoutParams);
            mIvDefaultBannerView.setVisibility(View.GONE);

            // The cast holds only if `ll_dot`'s params are `FrameLayout.LayoutParams`.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mLlDot.getLayoutParams();
            params.height = ScreenUtils.dip2px(getContext(), 15.0F);
            mLlDot.setLayoutParams(params);
        } else {
            // Sizes set by an earlier call with banners are left in place here.
            mIvDefaultBannerView.setVisibility(View.VISIBLE);

        }

        // Runs for every input, including a null or empty list, so `BannerUtil` receives the list
        // unchanged.
        BannerUtil.updateCarouselBannerView(getContext(), 0, mMagBannerView, mFlContainer, mLlDot, beans, null, null);
    }

    public void stopCarousel() {
        // Guards against a call after the binding has nulled the gallery field.
        if (mMagBannerView != null)
            mMagBannerView.stopAutoScroll();
    }
}
