/*
 * Shows the recharge screen as swipeable tabs: a ViewPager of fragments paired with a
 * MagicIndicator title strip. onCreate binds views, registers with RxBus and styles the title bar.
 * It then runs initData, which builds parallel title and fragment lists, and initNavigator, which
 * turns those titles into tab views, so initData must run first. A quick-recharge tab is always
 * present; a transfer-recharge web tab and the strip itself appear only when the injected
 * dataSetService's default config enables them, so that field must be set before onCreate.
 * Title-bar clicks go through onViewClick.
 */
package com.galbenex.bank.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.RxBus;
import com.galbenex.bank.R;
import com.galbenex.bank.adapter.RechargeTabAdapter;
import com.galbenex.bank.fragment.QuickRechargeFragment;
import com.galbenex.opensource.base.KLBaseActivity;
import com.galbenex.opensource.base.KLBaseFragment;
import com.galbenex.opensource.fragment.WebViewFragment;
import com.galbenex.opensource.http.HttpUrl;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.ActivityUtil;
import com.galbenex.opensource.utils.ScreenUtils;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.galbenex.opensource.utils.URLConvertUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

@Route(path = "/module_bank/RechargeActivity")
public class RechargeActivity extends KLBaseActivity {

    /**
     * Filled by the ARouter-generated injector from the same route path; initData dereferences it,
     * so it must be non-null by then.
     */
    @Autowired(name = "/opensource/DataSetService")
    DataSetService dataSetService;

    @BindView(R.id.mi_recharge)
    MagicIndicator mMiRecharge;
    @BindView(R.id.vp_recharge)
    ViewPager mVpRecharge;

    /**
     * Kept index-aligned with fragments: entry i here labels the tab that shows fragment i.
     */
    private List<String> titles;
    private RechargeTabAdapter adapter;
    private List<KLBaseFragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);

        // Balanced by the unregister in onDestroy so the bus stops holding this activity once it
        // is destroyed.
        RxBus.get().register(this);

        setupTitleBar();

        initData();
        initNavigator();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the analytics page session that onPause closes with onPageEnd under the same page
        // name.
        StatisticsUtils.onPageStart("充值");
        StatisticsUtils.onResume(this);
        StatisticsUtils.statisticsEvent(this, "充值页_访问量");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.onPause(this);
        StatisticsUtils.onPageEnd("充值");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    public void setupTitleBar() {
        initViewsWithoutListeners();
        setBackButtonVisibility(View.VISIBLE);
        setCloseWebButtonVisibility(View.GONE);
        setTitleVisibility(View.VISIBLE);
        setShareVisibility(View.VISIBLE);
        setLoginVisibility(View.GONE);
        setBackButtonImage(R.drawable.top_menu_back);
        setShareImage(R.drawable.icon_kefu);
        setTitleLayoutBackground(R.color.color_top_bar_background);
        setTitle("充值");
    }

    /**
     * With the transfer flag on there are two tabs; with it off there is one, and the tab strip is
     * hidden. Ends by logging the first tab's visit.
     */
    private void initData() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        titles.add("快捷充值");

        QuickRechargeFragment quickRechargeFragment = new QuickRechargeFragment();
        WebViewFragment transferRechargeFragment = new WebViewFragment();
        // The transfer page is created and given its composed URL before the config check, but it
        // is shown only if that check adds it.
        transferRechargeFragment.setUrl(URLConvertUtil.composeURL(HttpUrl.MSITE_TRANSFER_RECHARGE));

        fragments.add(quickRechargeFragment);

        if (dataSetService.getDefaultAppConfig().isShowTransferRecharge()) {
            titles.add("转账充值");
            fragments.add(transferRechargeFragment);
            mMiRecharge.setVisibility(View.VISIBLE);
        } else {
            mMiRecharge.setVisibility(View.GONE);
        }

        // The first call creates the adapter; if one already exists, it is given the fresh lists
        // and the pager keeps the same adapter instance.
        if (adapter == null) {
            adapter = new RechargeTabAdapter(getSupportFragmentManager(), titles, fragments);
            mVpRecharge.setAdapter(adapter);
        } else {
            adapter.setTitles(titles);
            adapter.setFragments(fragments);
        }

        // Using the tab count as the limit keeps every page in the retained range: with 2 tabs the
        // limit is 2, more than the single neighbour either page has.
        mVpRecharge.setOffscreenPageLimit(titles.size());
        mVpRecharge.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is always the quick tab and 1 the transfer tab, matching the
                // insertion order above; any other position logs nothing.
                if (position == 0) {
                    StatisticsUtils.statisticsEvent(RechargeActivity.this, "recharge_quick_visitor");
                } else if (position == 1) {
                    StatisticsUtils.statisticsEvent(RechargeActivity.this, "recharge_transfer_visitor");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 第一个事件不执行onPageSelected()，所以需要做下补充
        StatisticsUtils.statisticsEvent(this, "recharge_quick_visitor");


    }

    /**
     * Reads titles, so it must run after initData; each title view switches the pager to its own
     * index, and ViewPagerHelper keeps strip and pager in sync.
     */
    private void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setBackgroundColor(Color.WHITE);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against titles not yet built, giving an empty strip instead of a
                // NullPointerException.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(titles.get(index));
                clipPagerTitleView.setTextColor(Color.parseColor("#999999"));
                clipPagerTitleView.setClipColor(Color.parseColor("#FF7400"));
                clipPagerTitleView.setTextSize(UIUtil.dip2px(context, 14));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mVpRecharge.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#FF7400"));
                indicator.setMode(0);
                return indicator;
            }
        });
        mMiRecharge.setNavigator(commonNavigator);
        // spread the tab titles evenly across the screen width
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Runs after setNavigator so the title views exist; each gets the screen width divided by
        // the tab count, e.g. 1080 px over 2 tabs gives 540 px each. With no children the loop
        // body never runs, so there is no division by zero.
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            ViewGroup.LayoutParams layoutParams = titleContainer.getChildAt(i).getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth(this) / titleContainer.getChildCount();
            titleContainer.getChildAt(i).setLayoutParams(layoutParams);
        }

        ViewPagerHelper.bind(mMiRecharge, mVpRecharge);
    }

    @OnClick({R.id.mp_commomtitle_back_tv, R.id.mp_commomtitle_share_iv})
    public void onViewClick(View view) {
        // Back closes the screen; the share slot, which setupTitleBar gives a different icon, logs
        // a click event and opens a simple web view for "helpCentre".
        switch (view.getId()) {
            case R.id.mp_commomtitle_back_tv:
                finish();
                break;
            case R.id.mp_commomtitle_share_iv:
                StatisticsUtils.statisticsEvent(this, "充值页_点击_联系客服");
                ActivityUtil.jumpToSimpleWebview(this, "helpCentre");
                break;
            default:
                break;
        }
    }

}
