/*
 * Drives the home screen. Dagger supplies the presenter and ARouter supplies the DataSetService;
 * requestData asks the presenter for main info, and the presenter answers through
 * IMainFragmentView callbacks such as showMainInfo and finishRefresh. showMainInfo stores the
 * reply in mainInfo and specialProduct, saves it as JSON through UserInfoManager, updates the
 * trumpet, new-user banner and operation views, then calls refreshData. refreshData repaints the
 * recommended product and the login/share buttons, then shows either the new-user panel or the
 * carousel banner, using the cached JSON when nothing has loaded yet. Lifecycle and show/hide
 * hooks report page start and end statistics and re-request or repaint the data.
 */
package com.galbenex.business.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbenex.business.R;
import com.galbenex.business.activity.MainActivity;
import com.galbenex.business.bean.MainInfoBean;
import com.galbenex.business.bean.NewUserStepsBean;
import com.galbenex.business.bean.ProductBean;
import com.galbenex.business.callback.RecommendedProductViewCallback;
import com.galbenex.business.callback.RecommendedProductViewListener;
import com.galbenex.business.component.DaggerMainComponent;
import com.galbenex.business.module.ActivityModule;
import com.galbenex.business.module.HttpModule;
import com.galbenex.business.module.MainPresenterModule;
import com.galbenex.business.presenter.MainFragmentPresenter;
import com.galbenex.business.utils.CommonRequestUtil;
import com.galbenex.business.utils.ToolbarHelper;
import com.galbenex.business.view.IMainFragmentView;
import com.galbenex.business.widget.KaolaSchoolView;
import com.galbenex.business.widget.MainBannerView;
import com.galbenex.business.widget.MainBottomView;
import com.galbenex.business.widget.MainNewUserBannerView;
import com.galbenex.business.widget.MainNewUserPanel;
import com.galbenex.business.widget.RecommendedProductOldView;
import com.galbenex.opensource.base.KLBaseFragment;
import com.galbenex.opensource.bean.CarouselBannerBean;
import com.galbenex.opensource.bean.ShareBean;
import com.galbenex.opensource.manager.UserInfoManager;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.FocusUtil;
import com.galbenex.opensource.utils.ScreenUtils;
import com.galbenex.opensource.utils.ShareUtil;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.galbenex.opensource.utils.URLConvertUtil;
import com.galbenex.opensource.utils.Utils;
import com.galbenex.opensource.widget.KLSmartRefreshLayout;
import com.galbenex.opensource.widget.TrumpetView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import javax.inject.Inject;

/**
 * 主页
 */
public class MainFragment extends KLBaseFragment implements IMainFragmentView, OnRefreshListener {
    private View rootView;
    private KLSmartRefreshLayout refreshLayout;
    @Autowired(name = "/opensource/DataSetService")
    DataSetService dataSetService;
    @Inject
    public MainFragmentPresenter presenter;
    /**
     * Last reply passed to showMainInfo; while it is null, showMainContent decides from the cached
     * JSON instead.
     */
    private MainInfoBean mainInfo;
    private ProductBean specialProduct;
    private Toolbar toolbar;
    private TrumpetView trumpetView;
    private ToolbarHelper toolbarHelper;
    /**
     * Height taken from the new-user panel in showBanners or showNewUserSteps; it is only passed
     * on to toolbarHelper as its goal height.
     */
    private int newUserPanelHeight;
    private ViewStub trumpetStub;
    private View lineView;
    private MainNewUserPanel newUserPanel;
    private MainBannerView bannerView;
    private MainBottomView operateView;
    private KaolaSchoolView schoolView;
    private LinearLayout recommendedProductView;
    //新用户推广首页banner
    private MainNewUserBannerView newUserBannerView;

    @Override
    public void onCreate(@Nullable Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Injection has to happen here, before onActivityCreated calls requestData, which does
        // nothing while presenter is null. onDestroy undoes the RxBus registration.
        initInjector();
        RxBus.get().register(this);
    }

    @Override
    public void initInjector() {
        super.initInjector();
        DaggerMainComponent.builder().httpModule(new HttpModule()).activityModule(new ActivityModule(this.getActivity())).presenterModule(new MainPresenterModule(this)).build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be assigned before initDefaultState calls initViews(rootView) and the
        // title-bar setters, and before initViews() looks up child views in it.
        rootView = inflater.inflate(R.layout.fragment_main, container, false);
        initDefaultState();
        initViews();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The network request goes out first; refreshData then paints at once from held or cached
        // data, so the screen has content before showMainInfo arrives.
        requestData();
        reportPageVisit();
        refreshData();
    }

    /**
     * Counts one home-page visit: it starts page timing and bumps either a logged-in or a
     * logged-out counter. It also bumps a total counter tagged with the VIP flag that showMainInfo
     * stores in UserInfoManager.
     */
    private void reportPageVisit() {
        StatisticsUtils.onPageStart("AI考拉");
        StatisticsUtils.onResume(activity);
        if (Utils.isLogin()) {
            StatisticsUtils.statisticsEvent(activity, "首页_已登录_访问量");
        } else {
            StatisticsUtils.statisticsEvent(activity, "首页_未登录_访问量");
        }
        StatisticsUtils.statisticsEvent(activity, "首页_访问量", "isVip", UserInfoManager.isVip(getActivity()) ? "是" : "否");
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible stops a hidden fragment from counting a visit or repainting when its activity
        // resumes; onFragmentShown and onFragmentHidden handle show/hide switches.
        if (isVisible()) {
            reportPageVisit();
            refreshData();
        }
    }

    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();
        reportPageVisit();
        refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same visibility guard as onResume, so page end is reported only while the
        // fragment is visible.
        if (this.isVisible()) {
            StatisticsUtils.onPause(activity);
            StatisticsUtils.onPageEnd("AI考拉");
        }
    }

    @Override
    protected void onFragmentHidden() {
        super.onFragmentHidden();
        StatisticsUtils.onPause(activity);
        StatisticsUtils.onPageEnd("AI考拉");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stays null until initRecommendedProduct runs from onCreateView; the view is told it is
        // hidden each time the fragment stops.
        if (this.recommendedProductView != null) {
            ((RecommendedProductViewListener) this.recommendedProductView).onHide();
        }
    }

    @Override
    public void applyStatusBar(boolean statusBarEnabled) {
        super.applyStatusBar(statusBarEnabled);
        ToolbarHelper.applyFitViewForSystemWindows(toolbar, statusBarEnabled);
    }

    /**
     * 初始化控件默认状态
     */
    private void initDefaultState() {
        // Every title-bar control starts hidden; updateLoginState later shows the login or share
        // button that applies.
        initViews(rootView);
        setTitleVisibility(View.GONE);
        setShareVisibility(View.GONE);
        setBackButtonVisibility(View.GONE);
        setLoginVisibility(View.GONE);
        setLoginVisibility(View.GONE);
        setBackButtonImage(R.drawable.icon_loan_inbox);
        setShareImage(R.drawable.mp_icon_share);
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        refreshLayout = (KLSmartRefreshLayout) rootView.findViewById(R.id.refreshable_scrollview);
        refreshLayout.setOnRefreshListener(this);

        // The stub stays uninflated until showMainInfo receives non-empty slide news.
        trumpetStub = (ViewStub) rootView.findViewById(R.id.vs_trumpet);

        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        lineView = rootView.findViewById(R.id.line_view);

        newUserPanel = (MainNewUserPanel) rootView.findViewById(R.id.main_new_user_panel);

        initRecommendedProduct();
        initOperateView();
        initSchoolView();
        initBannerView();

        //新用户推广首页banner
        initNewUserBannerView();

        toolbarHelper = new ToolbarHelper();
        // The first goal height is a third of the screen height, e.g. 640 for a 1920-pixel screen.
        // showBanners and showNewUserSteps later replace it with the new-user panel's height.
        toolbarHelper.setGoalHeight(ScreenUtils.getScreenHeight(getActivity()) / 3);

        // Alpha 0 makes the toolbar fully transparent at the start.
        toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
        lineView.setVisibility(View.GONE);

        toolbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches on the toolbar are handed to the refresh layout, and its result decides
                // whether the toolbar consumes them, so a drag that starts on the toolbar still
                // reaches the layout.
                return refreshLayout.dispatchTouchEvent(event);
            }
        });

        // This sets only the starting look; updateLoginState resets these buttons on every
        // refreshData.
        if (Utils.isLogin()) {
            setShareImage(R.drawable.mp_icon_share_white);
        } else {
            setLoginTextColor(Color.WHITE);
            setLoginBackground(R.drawable.rectangle_full_index_right_button_bg);
        }
    }

    private void initOperateView() {
        operateView = (MainBottomView) rootView.findViewById(R.id.mbv_operate_data);
        // Paints the operation area at once, before any reply arrives; showMainInfo later saves
        // fresh data through saveOperationData and repaints.
        operateView.refreshOperationData();
    }

    private void initSchoolView() {
        schoolView = (KaolaSchoolView) rootView.findViewById(R.id.ksv_school);
    }

    private void initBannerView() {
        bannerView = (MainBannerView) rootView.findViewById(R.id.mbv_main_banner);
    }

    private void initNewUserBannerView() {
        newUserBannerView = (MainNewUserBannerView) rootView.findViewById(R.id.mnubv_main_new_user_banner);
    }

    public void refreshData() {
        // The three updates run in order, and any exception is dropped; the steps after the one
        // that threw are skipped for this call.
        try {
            updateRecommendedProduct();
            updateLoginState();
            showMainContent();
        } catch (Exception e) {

        }
    }

    /*
     * 新用户引导面板与普通Banner二选一显示；
     * 没有已加载的数据时，使用缓存的首页数据判断
     */
    private void showMainContent() {
        if (this.mainInfo != null) {
            if (this.mainInfo.isShowUserSteps() && this.mainInfo.getUserSteps() != null) {
                showNewUserSteps(this.mainInfo.getUserSteps());
            } else {
                showBanners(this.mainInfo);
            }
        } else {
            // Falls back to the JSON saved by showMainInfo; a parse failure is printed and treated
            // as no data.
            Gson gson = new Gson();
            MainInfoBean mainInfoBean = null;
            try {
                mainInfoBean = gson.fromJson(UserInfoManager.getMainInfoBeanObject(getActivity()), MainInfoBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mainInfoBean != null && mainInfoBean.isShowUserSteps() && mainInfoBean.getUserSteps() != null) {
                showNewUserSteps(mainInfoBean.getUserSteps());
            } else {
                // this.mainInfo is null on this branch, so showBanners leaves the banner contents
                // as they were and only hides the panel and shows the banner.
                showBanners(this.mainInfo);
            }
        }
    }

    /**
     * 显示普通Banner图
     */
    private void showBanners(MainInfoBean mainInfo) {
        if (mainInfo != null) {
            List<CarouselBannerBean> bannerList = mainInfo.getBanners();
            bannerView.updateBanners(bannerList);
        }
        newUserPanel.setVisibility(View.GONE);
        bannerView.setVisibility(View.VISIBLE);

        // getHeight returns the panel's last laid-out size: 0 before the first layout, and still
        // the old value right after GONE until the next layout pass. That value replaces the goal
        // height set in initViews.
        this.newUserPanelHeight = this.newUserPanel.getHeight();
        this.toolbarHelper.setGoalHeight(this.newUserPanelHeight);
    }

    /**
     * 显示新用户引导面板
     */
    private void showNewUserSteps(NewUserStepsBean mainInfo) {
        // The new-user visit event counts only logged-in users, and it counts again on each
        // refreshData that reaches this method.
        if (Utils.isLogin()) {
            StatisticsUtils.statisticsEvent(getActivity(), "首页_已登录_新用户_访问量");
        }
        newUserPanel.setData(mainInfo);
        newUserPanel.setVisibility(View.VISIBLE);
        bannerView.setVisibility(View.GONE);

        this.newUserPanelHeight = this.newUserPanel.getHeight();
        this.toolbarHelper.setGoalHeight(this.newUserPanelHeight);
    }

    /**
     * Pushes specialProduct into the recommended view and marks the view as shown; specialProduct
     * stays null until showMainInfo sets it.
     */
    private void updateRecommendedProduct() {
        if (this.recommendedProductView != null) {
            ((RecommendedProductViewListener) this.recommendedProductView).setProductBean(this.specialProduct);
            ((RecommendedProductViewListener) this.recommendedProductView).onShow();
            // The recommended product's buy button is hidden whenever the new-user steps are
            // shown; with no mainInfo the button's visibility is left as it was.
            if (this.mainInfo != null) {
                ((RecommendedProductViewListener) this.recommendedProductView).setBuyButtonVisible(!this.mainInfo.isShowUserSteps());
            }
        }
    }

    private void initRecommendedProduct() {

        // Clearing the container first lets handleAbtest rebuild the view without stacking a
        // second copy. The new view has no product until the next updateRecommendedProduct.
        LinearLayout recommendLayout = (LinearLayout) rootView.findViewById(R.id.ll_rpv_recommend);
        recommendLayout.removeAllViews();
        recommendedProductView = new RecommendedProductOldView(this.getActivity());
        recommendLayout.addView(recommendedProductView);
        ((RecommendedProductViewListener) recommendedProductView).setRecommendedProductViewCallback(new RecommendedProductViewCallback() {
            @Override
            public void onProductAction() {
                // A product action in the view reloads main info, which comes back through
                // showMainInfo and refreshData.
                presenter.loadMainInfo();
            }
        });
        FocusUtil.focusView(recommendedProductView);
    }

    @Override
    public void showMainInfo(MainInfoBean mainInfoBean) {
        // mainInfo is stored even when the view is gone, so a later refreshData after the view
        // exists uses it.
        this.mainInfo = mainInfoBean;
        if (this.getView() == null) {
            return;
        }
        if (this.mainInfo != null) {

            UserInfoManager.setNewUser(getActivity(), this.mainInfo.getIsNewUser());

            if (mainInfoBean != null) {
                try {
                    Gson gson = new Gson();
                    // showMainContent parses this JSON when no reply has been held yet.
                    UserInfoManager.setMainInfoBeanObject(getActivity(), gson.toJson(mainInfoBean));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (mainInfoBean.getAccount() != null) {
                // These flags feed later reads, such as UserInfoManager.isVip in reportPageVisit.
                UserInfoManager.setVip(getActivity(), mainInfoBean.getAccount().isVip());
                UserInfoManager.setExpand(getActivity(), mainInfoBean.getAccount().isExpand());
                UserInfoManager.setHasBankcard(getActivity(), mainInfoBean.getAccount().isHasBankcard());
            }

            this.specialProduct = this.mainInfo.getSpecialProduct();
            // The trumpet shows only when there is slide news and the new-user steps are turned
            // off.
            if (!TextUtils.isEmpty(this.mainInfo.getSlideNews()) && !this.mainInfo.isShowUserSteps()) {
                if (this.trumpetView == null) {
                    // The trumpet is inflated once and reused. After inflation, ViewStub forwards
                    // its own visibility calls to the inflated view, so the show and hide calls
                    // below work both before and after.
                    this.trumpetView = (TrumpetView) this.trumpetStub.inflate();
                    // Padding is 12 dp left and top and 20 dp right and bottom, converted to
                    // pixels for this screen.
                    this.trumpetView.setPadding(ScreenUtils.dip2px(getActivity(), 12.0F), ScreenUtils.dip2px(getActivity(), 12.0F), ScreenUtils.dip2px(getActivity(), 20.0F), ScreenUtils.dip2px(getActivity(), 20.0F));
                    this.trumpetView.setBackgroundColor(Color.parseColor("#ffffff"));
                    this.trumpetView.setTextColor(Color.parseColor("#333333"));
                    this.trumpetView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }
                this.trumpetView.setText(mainInfoBean.getSlideNews());
                this.trumpetStub.setVisibility(View.VISIBLE);
            } else {
                this.trumpetStub.setVisibility(View.GONE);
            }

            if (this.mainInfo.getJuniorBanners() != null && this.mainInfo.getJuniorBanners().size() > 0) {
                this.newUserBannerView.setBannerData(this.mainInfo.getJuniorBanners());
                this.newUserBannerView.setVisibility(View.VISIBLE);
            } else {
                this.newUserBannerView.setVisibility(View.GONE);
            }

            ((RecommendedProductViewListener) this.recommendedProductView).setUpdateTime(System.currentTimeMillis());
            ((RecommendedProductViewListener) this.recommendedProductView).onHide();
            this.operateView.saveOperationData(this.mainInfo.getOpertionData());
            this.operateView.refreshOperationData();
        }
        // This also runs for a null reply, which has just cleared mainInfo, so showMainContent
        // falls back to the cached JSON.
        refreshData();
    }

    private void updateLoginState() {
        // When logged in, the share button shows and login hides; when logged out, the white-text
        // login button shows.
        if (Utils.isLogin()) {
            setLoginVisibility(View.GONE);
            setLoginVisibility(View.GONE);
            setShareImage(R.drawable.mp_icon_share);
            setShareVisibility(View.VISIBLE);
        } else {
            setLoginVisibility(View.GONE);
            setLoginVisibility(View.VISIBLE);
            setLoginText("登录");
            setLoginTextColor(Color.WHITE);
            setLoginBackground(R.drawable.rectangle_full_index_right_button_bg);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The pull-to-refresh spinner is ended through finishRefresh on this view.
        requestData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mp_commomtitle_back_tv) { //点击信箱
            StatisticsUtils.statisticsEvent(activity, "首页_点击_消息中心");
        } else if (id == R.id.mp_commomtitle_login_tv) { //点击登录
            StatisticsUtils.statisticsEvent(activity, "首页_未登录_点击_登录");
            ARouter.getInstance().build("/module_login/activity/LoginOrSignUpActivity").navigation();
        } else if (id == R.id.mp_commomtitle_share_iv) { //点击分享
            StatisticsUtils.statisticsEvent(activity, "首页_已登录_点击_分享");
            // The link is rewritten on the ShareBean that the config returns: the home channel
            // marker is removed and the invite channel is appended to composeURL's result.
            if (dataSetService.getDefaultAppConfig() != null) {
                ShareBean share = dataSetService.getDefaultAppConfig().getShareInfo();
                if (share != null) {
                    String host = share.getLink();
                    if (!TextUtils.isEmpty(host) && host.contains("?chnl=wx_appindex")) {
                        host = host.replace("?chnl=wx_appindex", "");
                    }
                    share.setLink(URLConvertUtil.composeURL(host) + "&chnl=wx_invite_income02");
                    ShareUtil.startShare(getActivity(), share, null);
                }
            }
        }
    }

    public void requestData() {
        // Does nothing before injection has run or while the fragment is detached, because every
        // request needs the activity.
        if (this.presenter == null || this.getActivity() == null) {
            return;
        }
        presenter.loadMainInfo();
        CommonRequestUtil.getConfigMsg(getActivity());
        CommonRequestUtil.getInvestTabConfig(getActivity());
        CommonRequestUtil.getUserFeature(getActivity());
    }

    private boolean isInMainActivity() {
        // Hosts other than MainActivity count as having no bottom tabs.
        if (getActivity() instanceof MainActivity) {
            return ((MainActivity) getActivity()).isBottomTabEnabled();
        }
        return false;
    }

    @Override
    public void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onStatusChanged(int status) {

    }

    @Override
    public void onError(int status, String errorMsg) {

    }

    @Override
    public void showToast(String errorMsg) {
        super.showToast(errorMsg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bannerView is assigned in onCreateView, and its carousel is stopped together with the
        // fragment.
        this.bannerView.stopCarousel();
        RxBus.get().unregister(this);
    }

    @Override
    public void onVisibleAgain() {
        super.onVisibleAgain();
        // Reloads from the network each time the page becomes visible again; repainting follows
        // through showMainInfo.
        this.requestData();
    }

    private void reinitRecommendedProduct() {
        this.initRecommendedProduct();
    }

    @Subscribe(tags = {@Tag("ABTEST")}, thread = EventThread.MAIN_THREAD)
    public void handleAbtest(String tag) {
        if (tag == null) {
            return;
        }
        if (tag.equals("newInvest20181212")) {
            reinitRecommendedProduct();
        }
    }
}
