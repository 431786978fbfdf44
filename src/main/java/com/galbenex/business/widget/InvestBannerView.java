/*
 * Shows the first banner of a list as a full-width image and hides the image when the list is null
 * or empty. Construction injects the data service through ARouter, inflates the layout, binds the
 * image with ButterKnife and starts hidden. `updateBanners` loads the picture with Glide and sizes
 * it to screen width at a 73:16 ratio. It also attaches a click handler that reports a statistics
 * event and then redirects using the first banner's action. The report is skipped while no tab is
 * set, and its event name depends on login state.
 */
package com.galbenex.business.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.galbenex.business.R;
import com.galbenex.business.R2;
import com.galbenex.opensource.bean.CarouselBannerBean;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.RedirectActivityUtils;
import com.galbenex.opensource.utils.ScreenUtils;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.galbenex.opensource.utils.Utils;

import java.util.List;

public class InvestBannerView extends LinearLayout {

    /**
     * Set by ARouter's `inject` call in `initView`; read only in `reportBannerClick`.
     */
    @Autowired(name="/opensource/DataSetService")
    DataSetService dataSetService;

    @BindView(R2.id.iv_main)
    ImageView mIvMain;

    private Context context;

    private String tab;

    public InvestBannerView(Context context) {
        super(context);
        initView(context);
    }

    public InvestBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InvestBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Injection runs first so `dataSetService` is ready before any click. `ButterKnife.bind` must
     * follow `inflate` because it looks up `iv_main` among the inflated children.
     */
    private void initView(Context context) {
        ARouter.getInstance().inject(this);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_invest_banner, this);
        ButterKnife.bind(this);
        // Stays hidden until `updateBanners` gets at least one bean.
        mIvMain.setVisibility(GONE);
    }

    public void updateBanners(final List<CarouselBannerBean> beans) {
        if (beans != null && beans.size() > 0) {
            mIvMain.setVisibility(VISIBLE);
            // Only the first bean is ever shown; the placeholder drawable fills the view while
            // Glide loads.
            Glide.with(context).load(beans.get(0).getPicLink()).placeholder(R.drawable.banner_kaola_invest).into(mIvMain);
            int width = ScreenUtils.getScreenWidth(context);
            // The cast holds only if `iv_main`'s layout params are `LinearLayout.LayoutParams`;
            // otherwise it throws `ClassCastException`.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvMain.getLayoutParams();
            layoutParams.width = width;
            // Integer math keeps a 73:16 ratio: a 1080 px wide screen gives 1080 * 16 / 73 = 17280
            // / 73 = 236 px.
            layoutParams.height = width * 16 / 73;
            layoutParams.gravity = Gravity.CENTER;
            mIvMain.setLayoutParams(layoutParams);

            // Each call replaces the previous listener. The listener holds this same list
            // reference, so it reads the list's contents at click time, not at bind time.
            mIvMain.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again at click time because the list may have been emptied since
                    // binding, or its first item or that item's action may be null.
                    if (beans.size() == 0 || beans.get(0) == null || beans.get(0).getAction() == null) {
                        return;
                    }
                    // 友盟banner点击统计
                    reportBannerClick(beans.get(0).getAction().getLinkUrlUmengValue());
                    // The redirect happens even when `reportBannerClick` returned early for an
                    // empty tab.
                    RedirectActivityUtils.redirectPage(getContext(), beans.get(0).getAction());
                }
            });
        } else {
            mIvMain.setVisibility(GONE);
        }
    }

    /**
     * Sends nothing unless `setTab` was given a non-empty value. The reported value is the link
     * with an `isVip` flag appended; for example, `x?a=1` for a VIP user becomes
     * `x?a=1&isVip=true`.
     */
    private void reportBannerClick(String linkUrl) {
        if (TextUtils.isEmpty(getTab())) {
            return;
        }
        if (Utils.isLogin()) {
            StatisticsUtils.statisticsEvent(context, "投资页_已登录_点击_科普banner", "linkUrl", linkUrl + "&isVip="+ dataSetService.getUserInfoGlobal().isVip());
        } else {
            StatisticsUtils.statisticsEvent(context, "invest_unlogin_click_banner", "linkUrl", linkUrl + "&isVip="+ dataSetService.getUserInfoGlobal().isVip());
        }
    }


    public String getTab() {
        return tab;
    }

    /**
     * A non-empty tab is required for banner clicks to be reported.
     */
    public void setTab(String tab) {
        this.tab = tab;
    }
}
