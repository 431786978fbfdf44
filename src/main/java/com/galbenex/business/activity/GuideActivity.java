/*
 * First-launch guide: three swipeable image pages, a row of dots marking the current page, and on
 * the last page a panel with two buttons. onCreate builds the pages and stores IS_FIRST_LAUNCH as
 * false in shared preferences; onResume and onPause report page-visit statistics. Selecting the
 * last page chooses the register button's text and target from loginRequired and the injected app
 * config. Clicking that button opens login or the main screen with the chosen URL; the other
 * button goes straight to the main screen.
 */
package com.galbenex.business.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.business.R;
import com.galbenex.business.adapter.GuideAdapter;
import com.galbenex.opensource.base.KLBaseActivity;
import com.galbenex.opensource.http.HttpUrl;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.SPUtils;
import com.galbenex.opensource.utils.ScreenUtils;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.galbenex.opensource.utils.URLConvertUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/GuideActivity")
public class GuideActivity extends KLBaseActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener {

    // ****************************************属性设置区域***********************************************
    /**
     * ViewPage适配器
     */
    private GuideAdapter guideAdapter;
    /**
     * 引导View列表
     */
    private List<View> pageViews;
    /**
     * 底部小点的图片
     */
    private View[] dotViews;
    /**
     * 底部小点的布局
     */
    private LinearLayout dotLayout;
    /**
     * 底部按钮布局
     */
    private LinearLayout buttonPanel;
    /**
     * 立即注册按钮
     */
    private Button newUserButton;
    /**
     * 进入首页按钮
     */
    private Button startButton;

    /**
     * 引导图片资源
     */
    private static final int[] guideImages = {
            R.drawable.whatsnew_01_1,
            R.drawable.whatsnew_02_1,
            R.drawable.whatsnew_03_1
    };

    /**
     * 当前选中的页
     */
    private int currentPage = 0;
    private boolean pageScrollable = true;
    /**
     * 是否需要登录
     */
    private boolean loginRequired = true;
    /**
     * 跳转的URL
     */
    private String reloadUrl;

    /**
     * ViewPage对象
     */
    private ViewPager viewPager;

    @Autowired(name = "/opensource/DataSetService")
    DataSetService dataSetService;

    // ****************************************生命周期区域***********************************************
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initViews();
        // Written after the views are built, so the flag is cleared once this screen has been
        // created.
        SPUtils.setBoolean(this, "kaolalicai_sp",
                "IS_FIRST_LAUNCH", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The start/end and resume/pause calls are paired across onResume and onPause under the
        // same page name, so the statistics tool can time each visit.
        StatisticsUtils.onPageStart("启动页");
        StatisticsUtils.onResume(this);
        StatisticsUtils.statisticsEvent(this, "启动页_访问量");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.onPause(this);
        StatisticsUtils.onPageEnd("启动页");
    }

    // ****************************************应用逻辑区域***********************************************

    /**
     * 初始化各个控件
     */
    public void initViews() {
        // findViewById results are cast without checks, so the layout must contain these ids with
        // matching view types.
        newUserButton = (Button) findViewById(R.id.new_user_btn);
        startButton = (Button) findViewById(R.id.start_btn);
        buttonPanel = (LinearLayout) findViewById(R.id.ll_button_panel);
        newUserButton.setOnClickListener(this);
        startButton.setOnClickListener(this);

        dotLayout = (LinearLayout) findViewById(R.id.dot_layout);
        // Sized from guideImages, so pages and dots stay one-to-one: index i in both refers to the
        // same page.
        dotViews = new ImageView[guideImages.length];

        // 初始化引导页view list
        pageViews = new ArrayList<View>();
        // One LayoutParams is shared by every dot: 8dp square with 4dp on each side, converted to
        // pixels for this screen's density.
        LinearLayout.LayoutParams dotParam = new LinearLayout.LayoutParams(ScreenUtils
                .dip2px(this, 8f), ScreenUtils.dip2px(this, 8f));
        dotParam.leftMargin = ScreenUtils.dip2px(this, 4f);
        dotParam.rightMargin = ScreenUtils.dip2px(this, 4f);

        for (int i = 0; i < guideImages.length; i++) {
            pageViews.add(createPageView(guideImages[i]));
            dotViews[i] = createDotView(dotParam);
            dotLayout.addView(dotViews[i]);
        }

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        guideAdapter = new GuideAdapter(pageViews);
        viewPager.setAdapter(guideAdapter);
        viewPager.setOnPageChangeListener(this);
        // The first dot is marked by hand because ViewPager does not report a selection for the
        // initial page. The length check covers an empty image array.
        if (dotViews.length > 0)
            dotViews[0].setBackgroundResource(R.drawable.dot_select);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 创建引导页的Imageview
     *
     * @param resId 引导图片的drawable id
     */
    private View createPageView(int resId) {
        // The cast requires view_guide's root to be an ImageView. Inflating with a null parent
        // means the root's layout attributes are not applied here.
        ImageView v = (ImageView) LayoutInflater.from(this).inflate(R.layout.view_guide,
                null);
        v.setImageResource(resId);
        return v;
    }

    /**
     * 创建底下小点的imageview
     */
    private View createDotView(
            LinearLayout.LayoutParams params) {
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(params);
        imageView.setBackgroundResource(R.drawable.dot_unselect);

        return imageView;
    }

    /**
     * ViewPage切换状态改变事件,改变底部小点的状态
     */
    @Override
    public void onPageSelected(int position) {
        // All dots are reset before the chosen one is marked, so exactly one shows as selected. An
        // out-of-range position would throw on the dotViews index.
        currentPage = position;
        if (dotViews != null) {
            for (int i = 0; i < dotViews.length; i++) {
                dotViews[i].setBackgroundResource(R.drawable.dot_unselect);
            }
            dotViews[position].setBackgroundResource(R.drawable.dot_select);
        }
        // With three pages, positions 0 and 1 show the dots and hide the buttons; position 2 hides
        // the dots and shows the button panel.
        if (position < pageViews.size() - 1) {
            buttonPanel.setVisibility(View.GONE);
            dotLayout.setVisibility(View.VISIBLE);
        } else {
            if (loginRequired) {
                newUserButton.setText("注册领福利");
            } else {
                // The default target is the new-user task URL. The config's text and URL replace
                // the defaults only when the config, its guide page and the value are all present
                // and non-empty. The URL is passed through URLConvertUtil.composeURL first.
                reloadUrl = HttpUrl.getUrl(
                        HttpUrl.NEW_USER_TASK, 4, "");
                if (dataSetService.getDefaultAppConfig() != null && dataSetService.getDefaultAppConfig().getGuideActivityPage() != null) {
                    if (!TextUtils.isEmpty(dataSetService.getDefaultAppConfig().getGuideActivityPage().getButtonText())) {
                        newUserButton.setText(dataSetService.getDefaultAppConfig().getGuideActivityPage().getButtonText());
                    }
                    if (!TextUtils.isEmpty(dataSetService.getDefaultAppConfig().getGuideActivityPage().getUrl())) {
                        reloadUrl = URLConvertUtil.composeURL(dataSetService.getDefaultAppConfig().getGuideActivityPage().getUrl());
                    }
                }
            }
            buttonPanel.setVisibility(View.VISIBLE);
            dotLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The button panel is visible only on the last page, so onPageSelected has already set the
        // button text and, when login is not required, reloadUrl.
        if (id == R.id.new_user_btn) {
            StatisticsUtils.statisticsEvent(this, "启动页_点击_马上领取");
            if (loginRequired) {
                ARouter.getInstance().build("/module_login/activity/LoginOrSignUpActivity").navigation();
            } else {
                // Carries type 1 and the URL chosen in onPageSelected to the main screen.
                ARouter.getInstance().build("/app/MainActivity")
                        .withInt("type", 1)
                        .withString("reloadURL", reloadUrl).navigation();
            }
            // Both buttons finish the guide after navigating, so pressing back from the next
            // screen does not return here.
            finish();
        } else if (id == R.id.start_btn) {
            StatisticsUtils.statisticsEvent(this, "启动页_点击_先去逛逛");
            // Opens the main screen with no extras, skipping registration.
            ARouter.getInstance().build("/app/MainActivity").navigation();
            finish();
        }
    }

}
