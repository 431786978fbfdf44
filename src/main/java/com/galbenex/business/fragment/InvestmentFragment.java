/*
 * Hosts the investment screen as a ViewPager of child pages built from a globally stored tab
 * configuration. When there is more than one page, a segmented tab bar is added to the toolbar.
 * loadTabs reads and filters that configuration, builds a page list that runs parallel to the tab
 * list, picks the starting page, and then either installs the custom tab bar or falls back to a
 * plain titled toolbar. The pager adapter, the navigator adapter, the page-change listener and the
 * analytics code all share the tabs field and index it by pager position. An RxBus event tagged
 * UPDATE_INVESTMENT_TABS reloads everything when the filtered configuration's signature changes,
 * and the resume, pause, shown and hidden callbacks send page-start, page-end and visit events.
 */
package com.galbenex.business.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.quavenia.im.util.NetworkUtil;
import com.galbenex.business.R;
import com.galbenex.business.adapter.MyPagerAdapter;
import com.galbenex.business.bean.InvestmentTabBean;
import com.galbenex.business.utils.Constant;
import com.galbenex.business.utils.ToolbarHelper;
import com.galbenex.business.view.IView;
import com.galbenex.opensource.base.KLBaseFragment;
import com.galbenex.opensource.manager.UserInfoManager;
import com.galbenex.opensource.utils.ScreenUtils;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.galbenex.opensource.utils.URLConvertUtil;
import com.galbenex.opensource.utils.Utils;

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

public class InvestmentFragment extends KLBaseFragment implements IView {
    /**
     * Looked up in onCreateView; loadTabs, trackVisit and selectTab all use its current item as an
     * index into tabs.
     */
    ViewPager viewPager;
    /**
     * Assigned only in the multi-tab branch of loadTabs, just before setupNavigator uses it.
     */
    MagicIndicator magicIndicator;

    private View rootView;
    /**
     * The three native pages are kept in fields so later loadTabs calls reuse the same instances;
     * web pages have no field and are created anew on each load.
     */
    private InvestProductFragemnt productFragment;
    private InvestDebtFragemnt debtFragment;
    private InvestSmartFragment smartFragment;
    /**
     * Rebuilt on every loadTabs call, one entry per kept tab, in the same order as tabs.
     */
    private List<KLBaseFragment> fragments;

    public final static int MODE_SINGLE = 1;
    public final static int MODE_DOUBLE = 2;
    public final static int MODE_TRIPLE = 3;

    private TextView tabDescView;

    private String defaultTab;
    /**
     * Filtered tab list. It keeps its previous value when the global configuration is null, and it
     * is replaced by a one-entry default list when filtering leaves nothing.
     */
    private List<InvestmentTabBean> tabs;

    /**
     * Created on the first load; later loads push the new tab and page lists into this same
     * adapter.
     */
    private MyPagerAdapter pagerAdapter;
    private View mainTabView;
    /**
     * Stays -1 until loadTabs sets it to the index of the initial page.
     */
    private int selectedPosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_investment_parent, container, false);

        viewPager = (ViewPager) rootView.findViewById(R.id.vp_invest);
        // Paired with the unregister in onDestroyView, so update events are only handled while the
        // view exists.
        RxBus.get().register(this);
        return rootView;
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // Only the native pages held in fields are refreshed; a field that is still null, because
        // its tab never appeared, is skipped.
        if (productFragment != null) {
            productFragment.refreshData();
        }
        if (debtFragment != null) {
            debtFragment.refreshData();
        }
        if (smartFragment != null) {
            smartFragment.refreshData();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setupToolbar runs first, so loadTabs can then either replace the toolbar content or
        // reset its title.
        setupToolbar();
        loadTabs();
    }

    /**
     * The page statistics fire on resume only while the fragment is visible; when it is shown or
     * hidden inside its container, onFragmentShown and onFragmentHidden report the same events
     * instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isVisible()) {
            StatisticsUtils.onPageStart("投资页面");
            StatisticsUtils.onResume(activity);
            trackVisit();
        }
    }

    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();
        StatisticsUtils.onPageStart("投资页面");
        StatisticsUtils.onResume(activity);
        trackVisit();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isVisible()) {
            StatisticsUtils.onPause(activity);
            StatisticsUtils.onPageEnd("投资页面");
        }
    }

    @Override
    protected void onFragmentHidden() {
        super.onFragmentHidden();
        StatisticsUtils.onPause(activity);
        StatisticsUtils.onPageEnd("投资页面");
    }

    /**
     * Sends a visit event chosen by login state, then a visit event carrying an isVip parameter,
     * then an area event for the tab under the pager's current item, again split by login state.
     */
    private void trackVisit() {
        //统计登录情况和访问pv
        if (Utils.isLogin()) {
            StatisticsUtils.statisticsEvent(activity, "投资页_已登录_访问量");
        } else {
            StatisticsUtils.statisticsEvent(activity, "投资页_未登录_访问量");
        }

        //区分非vip和vip的访问量
        StatisticsUtils.statisticsEvent(activity, "投资页_访问量", "isVip", UserInfoManager.isVip(getActivity()) ? "是" : "否");
        // Both checks are needed because onResume can run before loadTabs fills tabs. For example,
        // if the pager shows item 1 and tabs[1] has the TAB_DEBT key, the logged-in or logged-out
        // debt-area event fires; a tab whose key is none of the three keys adds no area event.
        if (viewPager != null && tabs != null) {
            int index = viewPager.getCurrentItem();
            if (tabs.get(index).getTab() != null && tabs.get(index).getTab().equals(InvestmentTabBean.TAB_NORMAL)) {
                if (Utils.isLogin()) {
                    StatisticsUtils.statisticsEvent(activity, "投资页_已登录_产品区访问量");
                } else {
                    StatisticsUtils.statisticsEvent(activity, "投资页_未登录_产品区访问量");
                }
            } else if (tabs.get(index).getTab() != null && tabs.get(index).getTab().equals(InvestmentTabBean.TAB_DEBT)) {
                if (Utils.isLogin()) {
                    StatisticsUtils.statisticsEvent(activity, "投资页_已登录_债转区访问量");
                } else {
                    StatisticsUtils.statisticsEvent(activity, "投资页_未登录_债转区访问量");
                }
            } else if (tabs.get(index).getTab() != null && tabs.get(index).getTab().equals(InvestmentTabBean.TAB_SMART)) {
                if (Utils.isLogin()) {
                    StatisticsUtils.statisticsEvent(activity, "投资页_已登录_AI自动投访问量");
                } else {
                    StatisticsUtils.statisticsEvent(activity, "投资页_未登录_AI自动投访问量");
                }
            }
        }
    }

    @Override
    public void applyStatusBar(boolean applyWindow) {
        super.applyStatusBar(applyWindow);
        // Fits the toolbar to the system windows using the same flag the base class received.
        ToolbarHelper.applyFitViewForSystemWindows(toolbar, applyWindow);
    }

    private void setupToolbar() {
        initViews(rootView);
        setBackButtonVisibility(View.GONE);
        setWebviewShareVisibility(View.GONE);
        setMessageIconVisibility(View.GONE);
        setTitleVisibility(View.VISIBLE);
        setShareVisibility(View.GONE);
        setBackButtonImage(R.drawable.register_back);
        setTitleLayoutBackground(R.color.color_top_bar_background);

    }

    public void loadTabs() {
        // Returns early when called before onCreateView has inflated the layout, since neither the
        // pager nor the toolbar exists yet.
        if (rootView == null) {
            return;
        }

        // The network error layout only reflects connectivity at this moment; the tabs are built
        // either way.
        if (NetworkUtil.isActive(getActivity())) {
            getNetErrorLayout().setVisibility(View.GONE);
        } else {
            getNetErrorLayout().setVisibility(View.VISIBLE);
        }
        fragments = new ArrayList<>();
        String tabDescription = "";
        //获取全局保存的tabs配置
        if (Constant.mInvestmentTabsBean != null) {
            // filterTabs edits the list it is given in place and returns it, or returns null when
            // that list is null or empty, which sends the code to the default branch below.
            tabs = filterTabs(Constant.mInvestmentTabsBean.getTabs());
            defaultTab = Constant.mInvestmentTabsBean.getDefaultTab();
        }

        if (tabs != null && tabs.size() > 0) {
            for (int i = 0; i < tabs.size(); i++) {
                InvestmentTabBean bean = tabs.get(i);
                // The type field decides first: any bean of type web becomes a new web page with
                // its URL composed, whatever its tab key.
                if (bean != null && bean.getType() != null && bean.getTab() != null) {
                    //web类型显示网页，其余按tab区分，显示对应的fragment
                    if (bean.getType().equals("web")) {
                        InvestWebViewFragment webF = InvestWebViewFragment.newInstance();
                        webF.setWebUrl(URLConvertUtil.composeURL(bean.getUrl()));
                        fragments.add(webF);
                    } else if (bean.getTab().equals(InvestmentTabBean.TAB_SMART)) {
                        if (smartFragment == null) {
                            smartFragment = InvestSmartFragment.newInstance();
                        }
                        fragments.add(smartFragment);
                    } else if (bean.getTab().equals(InvestmentTabBean.TAB_NORMAL)) {
                        if (productFragment == null) {
                            productFragment = InvestProductFragemnt.newInstance();
                        }
                        fragments.add(productFragment);

                    } else if (bean.getTab().equals(InvestmentTabBean.TAB_DEBT)) {
                        if (debtFragment == null) {
                            debtFragment = InvestDebtFragemnt.newInstance();
                        }
                        fragments.add(debtFragment);
                    }
                }
            }
            // The selected index counts positions in tabs, which matches positions in fragments
            // only while every bean passed the null checks above; tabs are filtered when read
            // from the stored config so the two lists stay aligned.
            selectedPosition = findTabIndex(tabs, defaultTab);
            tabDescription = tabs.get(selectedPosition).getDescription();
        } else {
            //如果tabs配置为空，默认展示普通产品
            tabs = new ArrayList<>();
            // Unlike the reuse above, this default branch always creates a new product page and
            // overwrites the field.
            productFragment = InvestProductFragemnt.newInstance();
            fragments.add(productFragment);
            InvestmentTabBean normalBean = new InvestmentTabBean();
            normalBean.setName("普通产品");
            normalBean.setTab(InvestmentTabBean.TAB_NORMAL);
            normalBean.setDescription("");
            tabs.add(normalBean);
            selectedPosition = 0;
        }
        // With two or more tabs, the toolbar content is swapped for the inflated segmented view
        // and the bottom view is hidden. The navigator is built only after tabs is final, so its
        // title count matches the pages.
        if (tabs != null && tabs.size() > 1) {
            setBottomVisibility(View.GONE);
            mainTabView = LayoutInflater.from(getActivity()).inflate(R.layout.view_invest_main_tab, null);
            magicIndicator = (MagicIndicator) mainTabView.findViewById(R.id.mi_main_tab);
            tabDescView = (TextView) mainTabView.findViewById(R.id.tv_tab_desc);
            setCustomToolbarView(mainTabView);
            setupNavigator();
            setTabDescription(tabDescription);
        } else {
            // With a single tab, the standard toolbar is restored and set up again. The title
            // comes from the tab whose key is the literal "normal", or a fixed title when no tab
            // matches.
            restoreToolbarChild();
            setupToolbar();
            setBottomVisibility(View.VISIBLE);
            InvestmentTabBean singleTabBean = findTabBean(tabs, "normal");
            if (singleTabBean != null) {
                setTitleText(singleTabBean.getName());
            } else {
                setTitleText("投资");
            }
        }
        if (pagerAdapter == null) {
            pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), tabs, fragments);
            viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.setTabs(tabs);
            pagerAdapter.replaceFragments(fragments);
        }
        // Set after the adapter has the new lists, so the index refers to the current page set.
        viewPager.setCurrentItem(selectedPosition);
        // A limit equal to the tab count keeps every created page alive; with three tabs, both
        // neighbours of any page stay within the limit, so switching never destroys a child page.
        viewPager.setOffscreenPageLimit(tabs.size());
        // This setter holds a single listener, so each load replaces the previous one instead of
        // adding another; the listener reads the tabs field at the time each event arrives.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (tabs == null || tabs.size() <= 0) {
                    return;
                }
                InvestmentTabBean bean = tabs.get(position);
                if (bean == null || bean.getTab() == null) {
                    return;
                }
                // Fires the same area events as trackVisit. The description is updated whichever
                // key matched, so a tab with none of the three keys still shows its description.
                if (bean.getTab().equals(InvestmentTabBean.TAB_NORMAL)) {
                    if (Utils.isLogin()) {
                        StatisticsUtils.statisticsEvent(activity, "投资页_已登录_产品区访问量");
                    } else {
                        StatisticsUtils.statisticsEvent(activity, "投资页_未登录_产品区访问量");
                    }
                }
                if (bean.getTab().equals(InvestmentTabBean.TAB_DEBT)) {
                    if (Utils.isLogin()) {
                        StatisticsUtils.statisticsEvent(activity, "投资页_已登录_债转区访问量");
                    } else {
                        StatisticsUtils.statisticsEvent(activity, "投资页_未登录_债转区访问量");
                    }
                }
                if (bean.getTab().equals(InvestmentTabBean.TAB_SMART)) {
                    if (Utils.isLogin()) {
                        StatisticsUtils.statisticsEvent(activity, "投资页_已登录_AI自动投访问量");
                    } else {
                        StatisticsUtils.statisticsEvent(activity, "投资页_未登录_AI自动投访问量");
                    }
                }
                setTabDescription(bean.getDescription());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    //过滤不合法的tab,包括：web类型下没有url；native类型下tab不为TAB_NORMAL、TAB_DEBT、TAB_SMART之一；以及其他类型
    private List<InvestmentTabBean> filterTabs(List<InvestmentTabBean> tabs) {
        // Walks backward so that removing index i only shifts entries already checked. For
        // example, with [web without url, native with TAB_NORMAL, other type], index 2 is removed
        // first, index 1 is kept and index 0 is removed, leaving a single native entry.
        if (tabs != null && tabs.size() != 0) {
            for (int i = tabs.size() - 1; i >= 0; i--) {
                if (tabs.get(i) == null || tabs.get(i).getType() == null || tabs.get(i).getTab() == null) {
                    tabs.remove(i);
                    continue;
                }
                if (tabs.get(i).getType().equals("web")) {
                    if (TextUtils.isEmpty(tabs.get(i).getUrl())) {
                        tabs.remove(i);
                    }
                    continue;
                }
                if (tabs.get(i).getType().equals("native")) {
                    if (!(tabs.get(i).getTab().equals(InvestmentTabBean.TAB_NORMAL)
                            || tabs.get(i).getTab().equals(InvestmentTabBean.TAB_DEBT)
                            || tabs.get(i).getTab().equals(InvestmentTabBean.TAB_SMART))) {
                        tabs.remove(i);
                    }
                    continue;
                }
                tabs.remove(i);
            }
            // The same list object is returned, now shorter; an input that filtering empties comes
            // back empty, not null.
            return tabs;
        }
        return null;
    }

    /**
     * Does nothing until the multi-tab view has been inflated. A null or empty description hides
     * the line instead of leaving blank space.
     */
    private void setTabDescription(String description) {
        if (tabDescView == null) {
            return;
        }
        if (!TextUtils.isEmpty(description)) {
            tabDescView.setText(description);
            tabDescView.setVisibility(View.VISIBLE);
        } else {
            tabDescView.setText("");
            tabDescView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first position whose tab key equals the requested key, and 0 for a null, empty
     * or unmatched key. For example, with keys [TAB_DEBT, TAB_SMART] and a default of TAB_SMART it
     * returns 1, so the list must be non-null.
     */
    private int findTabIndex(List<InvestmentTabBean> tabs, String tab) {
        if (tab == null) {
            return 0;
        }
        if (TextUtils.isEmpty(tab)) {
            return 0;
        }
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getTab() != null && tabs.get(i).getTab().equals(tab)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Like findTabIndex, but returns the bean itself, and returns null instead of a fallback when
     * nothing matches or the list is null or empty.
     */
    private InvestmentTabBean findTabBean(List<InvestmentTabBean> tabs, String tab) {
        if (tab == null) {
            return null;
        }
        if (TextUtils.isEmpty(tab)) {
            return null;
        }
        if (tabs == null || tabs.size() == 0) {
            return null;
        }
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getTab() != null && tabs.get(i).getTab().equals(tab)) {
                return tabs.get(i);
            }
        }
        return null;
    }


    /**
     * Builds the segmented control from tabs, with one clip title per tab and a filled line
     * indicator in the same color as the title text, then binds it to the pager.
     */
    private void setupNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setBackgroundResource(R.drawable.investment_tab_parent_bg);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                // setupNavigator only runs with two or more tabs, so with two tabs the titles get
                // the left and right backgrounds; the middle background appears only from three
                // tabs up.
                if (index == 0) {
                    clipPagerTitleView.setBackgroundResource(R.drawable.investment_tab_bg_left);
                } else if (index == getCount() - 1) {
                    clipPagerTitleView.setBackgroundResource(R.drawable.investment_tab_bg_right);
                } else {
                    clipPagerTitleView.setBackgroundResource(R.drawable.investment_tab_bg);
                }
                clipPagerTitleView.setText(tabs.get(index).getName());
                clipPagerTitleView.setTextColor(Color.parseColor("#FF7400"));
                clipPagerTitleView.setClipColor(Color.WHITE);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and the weight of 1 makes the
                // titles share the row equally.
                clipPagerTitleView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 1.0f));
                clipPagerTitleView.setTextSize(UIUtil.dip2px(getActivity(), 14));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; the navigator then follows through the
                        // ViewPagerHelper binding made below.
                        viewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The indicator is 1dp shorter than 28dp and is offset by half of that 1dp. For
                // example, where 1dp is 2px, the line height is 56 - 2 = 54px and the offset is
                // 1px.
                float fullHorizontalPadding = UIUtil.dip2px(context, 28);
                float fullHorizontalPadding1 = UIUtil.dip2px(context, 1);
                indicator.setLineHeight(fullHorizontalPadding - fullHorizontalPadding1);
                indicator.setYOffset(fullHorizontalPadding1 / 2f);
                indicator.setColors(Color.parseColor("#FF7400"));
                indicator.setRoundRadius(ScreenUtils.dip2px(context, 2));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // setNavigator above has already created the titles, so this loop can resize them. For
        // example, on a 1080px screen where 60dp is 180px, three titles get 300px each.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            //平均分配宽度
            ViewGroup.LayoutParams lp = titleContainer.getChildAt(i).getLayoutParams();
            lp.width = (ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dip2px(getActivity(), 60)) / titleContainer.getChildCount();
            titleContainer.getChildAt(i).setLayoutParams(lp);
        }
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    public void selectTab(String tabName) {
        // Returns without effect when no pages are loaded yet, so a call made too early changes
        // nothing.
        if (viewPager == null || viewPager.getAdapter() == null || viewPager.getAdapter().getCount() <= 0 || tabs == null || tabs.size() <= 0) {
            return;
        }
        int defaultIndex = -1;
        for (int i = 0; i < tabs.size(); i++) {
            // Matches on tab keys, not display names. tabName must not be null, because equals is
            // called on it.
            if (tabName.equals(tabs.get(i).getTab())) {
                defaultIndex = i;
                break;
            }
        }
        // An unknown key leaves the current page as it is.
        if (defaultIndex != -1) {
            viewPager.setCurrentItem(defaultIndex);
        }
    }

    @Override
    public void onStatusChanged(int status) {
    }

    @Override
    public void onViewShown() {
        // These view callbacks route into the same statistics paths used when the fragment is
        // shown or hidden in its container.
        onFragmentShown();
    }

    @Override
    public void onViewHidden() {
        onFragmentHidden();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * Forwards the refresh to every child page, including web pages, which refreshData() does not
     * reach.
     */
    @Override
    public void refreshFragments() {
        super.refreshFragments();
        if (fragments != null) {
            for (KLBaseFragment fragment : fragments) {
                if (fragment != null) {
                    fragment.refreshFragments();
                }
            }
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (fragments != null) {
            // Passes the parent's hidden state to every current child page, web pages included.
            for (KLBaseFragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onHiddenChanged(hidden);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("UPDATE_INVESTMENT_TABS")
            }
    )
    public void handleUpdateInvestmentTabs(String str) {
        // Skips the update once the host activity is finishing.
        if (getActivity().isFinishing()) {
            return;
        }
        if (Constant.mInvestmentTabsBean != null) {
            // The filtered list is compared with the current tabs by signature. A reload happens
            // only when they differ, and loadTabs then reads and filters the configuration again
            // itself.
            List<InvestmentTabBean> newTabs = filterTabs(Constant.mInvestmentTabsBean.getTabs());
            defaultTab = Constant.mInvestmentTabsBean.getDefaultTab();
            if (hasTabsChanged(newTabs)) {
                tabs = Constant.mInvestmentTabsBean.getTabs();
                loadTabs();
            }
        }

    }

    private boolean hasTabsChanged(List<InvestmentTabBean> newTabs) {
        String oldSignature = tabsSignature(tabs);
        String newSignature = tabsSignature(newTabs);
        return !oldSignature.equals(newSignature);
    }

    /**
     * Joins each tab's key, name, description and type in order, so a change in any of those
     * fields, or in the tab order, counts as a change, while a URL change does not. For example,
     * one tab with key k, name n, null description and type web yields "k,n,null;web;".
     */
    private String tabsSignature(List<InvestmentTabBean> tabs) {
        if (tabs == null) {
            return "";
        }
        StringBuffer signature = new StringBuffer();
        for (int i = 0; i < tabs.size(); i++) {
            signature.append(tabs.get(i).getTab());
            signature.append(",");
            signature.append(tabs.get(i).getName());
            signature.append(",");
            signature.append(tabs.get(i).getDescription());
            signature.append(";");
            signature.append(tabs.get(i).getType());
            signature.append(";");
        }
        return signature.toString();
    }
}
