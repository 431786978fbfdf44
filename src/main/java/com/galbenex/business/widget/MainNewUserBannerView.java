/*
 * Shows a carousel of banner items that stays hidden until a non-empty list arrives. Each
 * constructor inflates the carousel layout into this view and binds its children. setBannerData
 * then sizes the gallery from the screen width and hands the list to BannerUtil. stopAutoPlay
 * halts scrolling on the gallery.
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
import com.galbenex.business.utils.BannerUtil;
import com.galbenex.opensource.bean.CarouselBannerBean;
import com.galbenex.opensource.utils.ScreenUtils;

import java.util.List;

public class MainNewUserBannerView extends LinearLayout {

    public static final int BANNER_WIDTH_RATIO = 730;
    public static final int BANNER_HEIGHT_RATIO = 160;

    @BindView(R.id.mag_banner_view)
    MyAdGallery mMagBannerView;
    @BindView(R.id.iv_default_banner_view)
    ImageView mIvDefaultBannerView;
    @BindView(R.id.ll_dot)
    LinearLayout mLlDot;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.iv_ad_tip)
    ImageView mIvAdTip;

    public MainNewUserBannerView(Context context) {
        super(context);
        init(context);
    }

    public MainNewUserBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MainNewUserBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.carousel_banner_layout, this);
        ButterKnife.bind(this);
        // The default image and the ad tip start hidden when the view is created.
        mIvDefaultBannerView.setVisibility(View.GONE);
        mIvAdTip.setVisibility(View.GONE);
        //防止在请求数据成功前看到轮播图的样式
        setVisibility(View.GONE);
    }

    public void setBannerData(List<CarouselBannerBean> carouselBannerBeanList) {
        if (carouselBannerBeanList != null && carouselBannerBeanList.size() > 0) {
            setVisibility(View.VISIBLE);
            // Multiplying before dividing keeps the integer maths precise. On a 1080-pixel-wide
            // screen, 1080 * 160 / 730 gives 236 pixels, whereas 160 / 730 on its own would
            // truncate to 0.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth(getContext()) * BANNER_HEIGHT_RATIO / BANNER_WIDTH_RATIO);
            mMagBannerView.setLayoutParams(layoutParams);
            mIvDefaultBannerView.setLayoutParams(layoutParams);
            mIvDefaultBannerView.setVisibility(View.GONE);
            // Casts the dot row's existing params, so the dot row must sit directly inside a
            // FrameLayout. Its height is fixed at 15 dp.
            FrameLayout.LayoutParams layoutParamsNew = (FrameLayout.LayoutParams)mLlDot.getLayoutParams();
            layoutParamsNew.height = ScreenUtils.dip2px(getContext(), 15.0f);
            mLlDot.setLayoutParams(layoutParamsNew);
        } else {
            mIvDefaultBannerView.setVisibility(View.GONE);
        }
        // This call runs in both branches, so BannerUtil also receives a null or empty list.
        BannerUtil.updateCarouselBannerView(getContext(), 3, mMagBannerView, mFlContainer, mLlDot, carouselBannerBeanList, null, null);
    }

    public void stopAutoPlay(){
        // Guards against a binding that has already been cleared.
        if(mMagBannerView != null){
            mMagBannerView.stopAutoScroll();
        }
    }
}
