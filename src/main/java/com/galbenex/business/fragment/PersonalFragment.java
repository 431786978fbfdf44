/*
 * Drives the personal assets screen. onCreate injects the presenter through Dagger and
 * onCreateView binds the views; onResume, onVisibleAgain and pull-to-refresh then ask the
 * presenter to load user info. showUserInfo, the IPersonalView callback, copies that info into
 * UserInfoManager and the shared dataSetService record and fills the amounts and entries. It ends
 * with refreshLoginView, which picks a header layout from the login state and totalAmountNoFreeze.
 * Clicks go through onViewClick, where several entries pass a closure around a static launch
 * method to AspectLoginPlugin via @AspectLogin methods, and an eye toggle kept in shared
 * preferences masks the earnings.
 */
package com.galbenex.business.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hwangjr.rxbus.RxBus;
import com.galbenex.bank.bean.BankcardInfoBean;
import com.galbenex.business.R;
import com.galbenex.business.R2;
import com.galbenex.business.bean.BalanceInfoBean;
import com.galbenex.business.bean.UserAssetsInfoBean;
import com.galbenex.business.bean.UserinfoBean;
import com.galbenex.business.component.DaggerPersonalComponent;
import com.galbenex.business.module.ActivityModule;
import com.galbenex.business.module.HttpModule;
import com.galbenex.business.module.PersonalPresenterModule;
import com.galbenex.business.presenter.PersonalPresenter;
import com.galbenex.business.utils.CommonRequestUtil;
import com.galbenex.business.utils.Constant;
import com.galbenex.business.utils.DialogUtils;
import com.galbenex.business.utils.ToolbarHelper;
import com.galbenex.business.view.IPersonalView;
import com.galbenex.business.widget.PersonalAmountView;
import com.galbenex.business.widget.VerticalTextview;
import com.galbenex.loan.retention.AspectLoginPlugin;
import com.galbenex.opensource.annotation.AspectLogin;
import com.galbenex.opensource.base.KLBaseActivity;
import com.galbenex.opensource.base.KLBaseFragment;
import com.galbenex.opensource.http.HttpUrl;
import com.galbenex.opensource.manager.UserInfoManager;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.ActivityUtil;
import com.galbenex.opensource.utils.CommonUtil;
import com.galbenex.opensource.utils.NumberUtil;
import com.galbenex.opensource.utils.RedirectActivityUtils;
import com.galbenex.opensource.utils.SPUtils;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.galbenex.opensource.utils.TextViewUtil;
import com.galbenex.opensource.utils.URLConvertUtil;
import com.galbenex.opensource.utils.Utils;
import com.galbenex.opensource.widget.KLScrollView;
import com.galbenex.opensource.widget.KLSmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PersonalFragment extends KLBaseFragment implements IPersonalView, OnRefreshListener {

    // join point metadata for the login-checked navigation methods
    private static JoinPoint.StaticPart receivePaymentPart = null;
    private static JoinPoint.StaticPart myInvestmentPart = null;
    private static JoinPoint.StaticPart lazyPagePart = null;
    private static JoinPoint.StaticPart balancePlusPagePart = null;
    private static JoinPoint.StaticPart originCashFlowRecordPart = null;
    private static JoinPoint.StaticPart cashFlowRecordPart = null;

    static {
        // The six parts are declared with = null above this block, and static initializers run in
        // textual order. The nulls are therefore assigned first and initJoinPointParts fills the
        // parts afterwards. Moving this block above the declarations would let those initializers
        // reset every part to null after it ran.
        initJoinPointParts();
    }

    /**
     * Builds one method-execution static part per navigation method from a single Factory bound to
     * this class. Each goTo method later combines its part with this fragment in Factory.makeJP to
     * form the JoinPoint it packs into its closure.
     */
    private static void initJoinPointParts() {
        Factory factory = new Factory("PersonalFragment.java", PersonalFragment.class);
        receivePaymentPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "goToReceivePayment", "com.galbenex.business.fragment.PersonalFragment", "", "", "", "void"), 934);
        myInvestmentPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "goToMyInvestment", "com.galbenex.business.fragment.PersonalFragment", "", "", "", "void"), 940);
        lazyPagePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "goToLazyPage", "com.galbenex.business.fragment.PersonalFragment", "", "", "", "void"), 945);
        balancePlusPagePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "goToBalancePlusPage", "com.galbenex.business.fragment.PersonalFragment", "", "", "", "void"), 961);
        originCashFlowRecordPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "goToOriginCashFlowRecord", "com.galbenex.business.fragment.PersonalFragment", "", "", "", "void"), 971);
        cashFlowRecordPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "goToCashFlowRecord", "com.galbenex.business.fragment.PersonalFragment", "", "", "", "void"), 982);
    }

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.scrollView)
    KLScrollView mKlsvMain;
    @BindView(R2.id.go_invest_view)
    TextView mGoInvestView;
    @BindView(R2.id.total_asset_layout)
    RelativeLayout mTopTotalAssetLayout;
    @BindView(R2.id.top_bar_login_layout)
    LinearLayout mTopBarLoginLayout;
    @BindView(R2.id.top_bar_vip_layout)
    LinearLayout mTopBarVipLayout;
    @BindView(R2.id.user_photo_view)
    ImageView mUserPhotoView;
    @BindView(R2.id.tv_vip_tip_person)
    VerticalTextview mTvVipTipPerson;
    @BindView(R2.id.view_personal_amount)
    PersonalAmountView mViewPersonalAmount;
    @BindView(R2.id.open_lazy_investment_layout)
    LinearLayout mOpenLazyInvestmentLayout;
    @BindView(R2.id.cash_flow_record_layout)
    LinearLayout mCashFlowRecordLayout;
    @BindView(R2.id.origin_cash_flow_record_layout)
    LinearLayout mOriginCashFlowRecordLayout;
    @BindView(R2.id.iv_lazy_arrow)
    ImageView mIvLazyArrow;
    @BindView(R2.id.top_account_info_view)
    TextView mAccountInfoView;
    @BindView(R2.id.top_bar_to_open_account_button)
    Button mTopBarToOpenAccountButton;
    @BindView(R2.id.top_bar_unlogin_layout)
    ImageView mTopBarUnloginLayout;
    @BindView(R2.id.top_parent_layout)
    RelativeLayout mTopParentLayout;
    @BindView(R2.id.isOpenLazyTextView)
    TextView mIsOpenLazyView;
    @BindView(R2.id.change_server_button)
    Button mChangeServerButton;
    @BindView(R2.id.top_banner_button_layout)
    LinearLayout mTopBannerButtonLayout;
    @BindView(R2.id.eye_view)
    ImageView mEyeView;
    @BindView(R2.id.total_earning_view)
    TextView mTotalEarningView;
    @BindView(R2.id.last_day_total_earning_view)
    TextView mLastDayTotalEarningView;
    @BindView(R2.id.assert_calculator_layout)
    LinearLayout mAssertCalculatorLayout;
    @BindView(R2.id.i_want_to_invest_layout)
    LinearLayout mGoInvestLayout;
    @BindView(R2.id.top_banner_button)
    Button mTopBannerButton;
    @BindView(R2.id.iv_setting)
    ImageView mIvSetting;
    @BindView(R2.id.refresh_scrollview)
    KLSmartRefreshLayout mRefreshableScrollview;


    @BindView(R2.id.receive_payment_layout)
    LinearLayout mReceivePaymentLayout;
    @BindView(R2.id.open_balance_plus_layout)
    LinearLayout mOpenBalancePlusLayout;
    @BindView(R2.id.line_view1)
    View mLineView;
    @BindView(R2.id.subscription_account_layout)
    LinearLayout mSubscriptionAccountLayout;
    @BindView(R2.id.service_account_layout)
    LinearLayout mServiceAccountLayout;
    @BindView(R2.id.view_line_subscription_account)
    View mViewLineSubscriptionAccount;
    @BindView(R2.id.view_line_service_account)
    View mViewLineServiceAccount;
    @BindView(R2.id.tv_subscription_account_name)
    TextView mTvSubscriptionAccountName;
    @BindView(R2.id.tv_subscription_account_desc)
    TextView mTvSubscriptionAccountDesc;
    @BindView(R2.id.service_account_name)
    TextView mServiceAccountName;
    @BindView(R2.id.service_account_desc)
    TextView mServiceAccountDesc;

    @BindView(R2.id.operation_report_layout)
    LinearLayout mOperationReportLayout;
    @BindView(R2.id.iv_my_customer)
    ImageView mIvMyCustomer;
    @BindView(R2.id.iv_vip_user_icon)
    ImageView mIvVipUserIcon;
    @BindView(R2.id.ll_vip_entrance)
    LinearLayout mLlVipEntrance;
    @BindView(R2.id.tv_total_earning_hint)
    TextView mTvTotalEarningHint;
    @BindView(R2.id.tv_yesterday_earning_rule)
    TextView mTvYesterdayEarningRule;
    @BindView(R2.id.textView5)
    TextView mTextView5;
    @BindView(R2.id.operate_days)
    TextView mTvOperateDays;
    @BindView(R2.id.operate_days_hint)
    TextView mTvOperateDaysHint;
    @BindView(R2.id.ll_personal_center_asset_manager)
    LinearLayout mLlPersonalCenterAssetManager;
    @BindView(R2.id.rl_top_bar)
    RelativeLayout mTopBarLayout;
    @BindView(R2.id.yesterday_earning_layout)
    LinearLayout mYesterdayEarningLayout;
    @BindView(R2.id.tv_vip_expire_date)
    TextView mTvVipExpireDate;
    @BindView(R2.id.tv_received_payment_hint)
    TextView mTvReceivedPaymentHint;
    @BindView(R2.id.tv_balance_plus_desc)
    TextView mTvBalancePlusDesc;

    /**
     * Assigned by PersonalFragment$$ARouter$$Autowired.inject from the /opensource/DataSetService
     * route. initViews, refreshLoginView and isVipUser dereference it without a null check, so
     * injection has to happen before onCreateView. Its getUserInfoGlobal record is shared state:
     * showUserInfo writes it and the header logic reads it.
     */
    @Autowired(name = "/opensource/DataSetService")
    DataSetService dataSetService;
    private Unbinder mUnbinder;
    private UserinfoBean userInfo;
    /**
     * Filled by the Dagger component in initInjector during onCreate. loadUserData checks it for
     * null, while onRefresh calls it directly.
     */
    @Inject
    public PersonalPresenter presenter;
    /**
     * -1 means no assets have arrived yet and selects the placeholder branch of refreshLoginView.
     * showUserInfo replaces it with the assets' value, or with 0 when no assets are held.
     */
    private double totalAmountNoFreeze = -1;
    private double totalAsset = -1;
    private ToolbarHelper toolbarHelper;
    /**
     * Starts at 0, and that 0 is what initToolbarHelper passes before layout; updateGoalHeight
     * later measures the real header and hands the height to the helper.
     */
    private int topParentHeight;
    private Drawable grayArrowDrawable;
    private Drawable whiteArrowDrawable;
    /**
     * True while the page sits at the top with a transparent toolbar and white icons, false after
     * the bottom callback turns the toolbar white. updateEyeIcon uses it to choose the icon set.
     */
    private boolean topBarLight;
    /**
     * Keeps the last non-null assets. showUserInfo overwrites it only when userInfo is non-null,
     * so a null userInfo leaves the earlier amounts in place.
     */
    private UserAssetsInfoBean userAssets;
    private View rootView;
    /**
     * 0 shows the amounts and 1 masks them; the eye view toggles it and it is saved under
     * EYE_STATUS.
     */
    private int eyeStatus;

    /**
     * Injection happens here, before onCreateView and onResume, so presenter is ready when
     * loadUserData runs.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInjector();
    }

    @Override
    public void initInjector() {
        super.initInjector();
        // PersonalPresenterModule receives this fragment, which gives the presenter its
        // IPersonalView. ActivityModule takes getActivity(), so the fragment must already be
        // attached.
        DaggerPersonalComponent
                .builder()
                .activityModule(new ActivityModule(getActivity()))
                .httpModule(new HttpModule())
                .presenterModule(new PersonalPresenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself. Binding must come before initViews, which touches the bound fields.
        rootView = inflater.inflate(R.layout.fragment_personal_center, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The condition reduces to isVisible() or no user info yet, so a hidden fragment still
        // logs and loads on its first resume. For example, hidden with userInfo set skips the
        // block, while hidden with userInfo null runs it.
        if (isVisible() || (!isVisible() && userInfo == null)) {
            StatisticsUtils.onPageStart("我的资产");
            StatisticsUtils.onResume(activity);
            if (Utils.isLogin()) {
                StatisticsUtils.statisticsEvent(
                        activity, "我的资产_已登录_访问量");
            } else {
                StatisticsUtils.statisticsEvent(
                        activity, "我的资产_未登录_访问量");

            }
            StatisticsUtils.statisticsEvent(
                    activity, "我的资产_访问量", "isVip", UserInfoManager.isVip(getActivity()) ? "是" : "否");
            // refreshLoginView draws the header from the current login and asset fields;
            // showUserInfo calls it again when it receives new data.
            loadUserData();
            refreshLoginView();
        }
        // The ticker is restarted only when visible, which pairs with the stop in onPause. The
        // click listener is set again on each resume; it opens the VIP page and, only when logged
        // in, logs the VIP or non-VIP variant from the stored userInfo.
        if (mTvVipTipPerson != null) {
            if (mTvVipTipPerson.getVisibility() == View.VISIBLE) {
                mTvVipTipPerson.stopAutoScroll();
                mTvVipTipPerson.startAutoScroll();
            }
            mTvVipTipPerson.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    ActivityUtil.jumpToVipPage();
                    if (Utils.isLogin()) {
                        if (userInfo != null && userInfo.getVipInfo() != null && userInfo.getVipInfo().isVip()) {
                            StatisticsUtils.statisticsEvent(activity, "我的资产_已登录_点击_考拉福利轮播提示", "vipType", "VIP");
                        } else {
                            StatisticsUtils.statisticsEvent(activity, "我的资产_已登录_点击_考拉福利轮播提示", "vipType", "非VIP");
                        }
                    }
                }
            });
        }
    }


    /**
     * Tab-switch counterpart of the stats block in onResume. It logs the same page start and visit
     * events, but without the isVip parameter, and it does not reload data.
     */
    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();
        StatisticsUtils.onPageStart("我的资产");
        if (Utils.isLogin()) {
            StatisticsUtils.statisticsEvent(
                    activity, "我的资产_已登录_访问量");
        } else {
            StatisticsUtils.statisticsEvent(
                    activity, "我的资产_未登录_访问量");

        }
        StatisticsUtils.statisticsEvent(
                activity, "我的资产_访问量");
    }

    /**
     * Ends the page stats only when visible, matching onResume. It always stops the ticker, which
     * onResume restarts.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isVisible()) {
            StatisticsUtils.onPause(activity);
            StatisticsUtils.onPageEnd("我的资产");
        }
        if (mTvVipTipPerson != null) {
            mTvVipTipPerson.stopAutoScroll();
        }
    }

    /**
     * Closes the page stats that onFragmentShown opened when the tab is hidden.
     */
    @Override
    protected void onFragmentHidden() {
        super.onFragmentHidden();
        StatisticsUtils.onPause(activity);
        StatisticsUtils.onPageEnd("我的资产");
    }

    @Override
    public void onTabChanged(int index) {

    }

    /**
     * Applies the same fit setting to the toolbar and the header container so both follow the
     * status bar choice together.
     */
    @Override
    public void applyStatusBar(boolean enable) {
        super.applyStatusBar(enable);
        ToolbarHelper.applyFitViewForSystemWindows(mToolbar, enable);
        ToolbarHelper.applyFitViewForSystemWindows(mTopParentLayout, enable);
    }

    /**
     * Skips loading when logged out or while presenter is still null; onResume and onVisibleAgain
     * both call it.
     */
    public void loadUserData() {
        if (Utils.isLogin() && presenter != null) {
            presenter.loadUserInfo();
        }
    }

    private void initViews() {
        mRefreshableScrollview.setOnRefreshListener(this);
        // The host activity must be a KLBaseActivity, or this cast throws ClassCastException. The
        // fit calls repeat applyStatusBar(true) for the initial layout.
        if (mToolbar != null) {
            ((KLBaseActivity) getActivity()).setSupportActionBar(mToolbar);
            ToolbarHelper.applyFitViewForSystemWindows(mToolbar, true);
            ToolbarHelper.applyFitViewForSystemWindows(mTopParentLayout, true);
        }
        // Runs before the first layout, so topParentHeight is still 0 here; updateGoalHeight
        // supplies the measured value later.
        initToolbarHelper();

        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set once
        // here from the minimum size. Without them, the arrows that the toolbar callbacks attach
        // would have zero size.
        grayArrowDrawable = getResources().getDrawable(R.drawable.icon_qukaihu_gray_arrow);
        grayArrowDrawable.setBounds(0, 0, grayArrowDrawable.getMinimumWidth(), grayArrowDrawable.getMinimumHeight());
        whiteArrowDrawable = getResources().getDrawable(R.drawable.icon_qukaihu_white_arrow);
        whiteArrowDrawable.setBounds(0, 0, whiteArrowDrawable.getMinimumWidth(), whiteArrowDrawable.getMinimumHeight());
        // Matches the transparent top state the page starts in, before any scroll callback fires.
        topBarLight = true;
        // A non-empty config value replaces the subscription description; otherwise the layout's
        // own text stays.
        if (dataSetService.getDefaultAppConfig() != null) {
            String wechatFollow = dataSetService.getDefaultAppConfig().getWechatFollow();
            if (!TextUtils.isEmpty(wechatFollow)) {
                mTvSubscriptionAccountDesc.setText(wechatFollow);
            }
        }
        // Ticker timing and text style are fixed here once; onResume starts the scrolling and
        // onPause stops it.
        mTvVipTipPerson.setTextStillTime(5000);
        mTvVipTipPerson.setText(12, 0, Color.WHITE);//设置属性
        mTvVipTipPerson.setAnimTime(300);
        // The server switch button shows only when Constant.IS_DEBUG is true; clicking it opens
        // URLOptionsActivity.
        if (Constant.IS_DEBUG) {
            mChangeServerButton.setVisibility(View.VISIBLE);
        } else {
            mChangeServerButton.setVisibility(View.GONE);
        }
        // Picks the avatar image once per view creation, depending on Utils.isSpringFestival.
        if (Utils.isSpringFestival()) {
            mUserPhotoView.setImageResource(R.drawable.img_person_logo_festival);
        } else {
            mUserPhotoView.setImageResource(R.drawable.img_person_logo);
        }
    }

    private void initToolbarHelper() {
        toolbarHelper = new ToolbarHelper();
        // The helper calls onTopCallback and onBottomCallback as the scroll view moves. Each
        // callback repaints the toolbar; when logged in it also recolours the header text and
        // icons for a light or white bar and passes topBarLight to updateEyeIcon.
        toolbarHelper.setToolbarTitleGradient(mToolbar, topParentHeight, mRefreshableScrollview, mKlsvMain, new ToolbarHelper.ToolbarHelperCallback() {
            @Override
            public void onTopCallback() {
                topBarLight = true;
                // Alpha 0 makes the toolbar fully transparent over the header image, while the
                // bottom callback uses alpha 255 for opaque white and shows the divider line.
                mToolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                mLineView.setVisibility(View.GONE);
                mToolbar.setVisibility(View.VISIBLE);
                if (Utils.isLogin()) {
                    mAccountInfoView.setTextColor(Color.WHITE);
                    mTvVipExpireDate.setTextColor(Color.parseColor("#999999"));
                    mTopBarToOpenAccountButton.setTextColor(Color.WHITE);
                    mTopBarToOpenAccountButton.setBackgroundResource(R.drawable.rectangle_full_white_oval_edge_shape);
                    mIvSetting.setImageResource(R.drawable.icon_setting_white);
                    mIvMyCustomer.setImageResource(R.drawable.icon_my_customer_white);
                    mTopBarToOpenAccountButton.setCompoundDrawables(null, null, whiteArrowDrawable, null);
                    updateEyeIcon(topBarLight, eyeStatus);
                }
            }

            @Override
            public void onBottomCallback() {
                mToolbar.setVisibility(View.VISIBLE);
                mToolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                mLineView.setVisibility(View.VISIBLE);
                // topBarLight has to be false before updateEyeIcon below, so that the dark eye
                // icons are chosen.
                topBarLight = false;
                if (Utils.isLogin()) {
                    mAccountInfoView.setTextColor(getResources().getColor(R.color.color_txt_gray));
                    mTopBarToOpenAccountButton.setTextColor(getResources().getColor(R.color.color_txt_gray));
                    mTopBarToOpenAccountButton.setBackgroundResource(R.drawable.rectangle_gray_oval_edge_shape);
                    mTopBarToOpenAccountButton.setCompoundDrawables(null, null, grayArrowDrawable, null);
                    mIvSetting.setImageResource(R.drawable.icon_setting_black);
                    mIvMyCustomer.setImageResource(R.drawable.icon_my_customer_orange);
                    updateEyeIcon(topBarLight, eyeStatus);
                }
            }
        });
    }

    private void updateGoalHeight() {
        if (mTopParentLayout == null) {
            return;
        }
        // Posting defers the measurement until after layout, so getHeight reflects the visibility
        // changes just made. The runnable checks mTopParentLayout again because the view may be
        // unbound by the time it runs.
        mTopParentLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mTopParentLayout != null) {
                    topParentHeight = mTopParentLayout.getHeight();
                }
                if (toolbarHelper != null) {
                    toolbarHelper.setGoalHeight(topParentHeight);
                }
            }
        });
    }

    /**
     * Chooses the header from the login state and totalAmountNoFreeze. Above 0 it shows the
     * totals; exactly 0 shows banner state 3 when expanded or state 2 otherwise; below 0 it shows
     * placeholders. Logged out shows banner state 1. It reads the shared dataSetService record and
     * ends by measuring the header again.
     */
    private void refreshLoginView() {
        if (Utils.isLogin()) {
            mTopBarLoginLayout.setVisibility(View.VISIBLE);
            mTopBarVipLayout.setVisibility(View.VISIBLE);
            mUserPhotoView.setVisibility(View.VISIBLE);
            mViewPersonalAmount.setVisibility(View.VISIBLE);
            mOpenLazyInvestmentLayout.setVisibility(View.VISIBLE);
            // New users do not get the original cash flow record entry.
            if (dataSetService.getUserInfoGlobal().isNewUser()) {
                mOriginCashFlowRecordLayout.setVisibility(View.GONE);
            } else {
                mOriginCashFlowRecordLayout.setVisibility(View.VISIBLE);
            }

            if (totalAmountNoFreeze > 0) {
                // For example, totalAmountNoFreeze 1500.0 with isExpand true shows the totals, the
                // eye and the formatted phone number. With isExpand false, the open-account button
                // replaces the phone text.
                mTopTotalAssetLayout.setVisibility(View.VISIBLE);
                mTopBannerButtonLayout.setVisibility(View.GONE);
                if (dataSetService.getUserInfoGlobal().isExpand()) {
                    mTopBarToOpenAccountButton.setVisibility(View.GONE);
                    mAccountInfoView.setVisibility(View.VISIBLE);
                    mAccountInfoView.setText(Utils.formPhone(dataSetService.getUserInfoGlobal().getUserPhone()));
                } else {
                    mTopBarToOpenAccountButton.setVisibility(View.VISIBLE);
                    mAccountInfoView.setVisibility(View.GONE);
                    mTopBarUnloginLayout.setVisibility(View.GONE);
                }
                if (isVipUser()) {
                    mTopParentLayout.setBackgroundResource(R.drawable.img_person_vip_bg);
                } else {
                    mTopParentLayout.setBackgroundResource(R.drawable.shape_gradient_personal_top_2);
                }
                mEyeView.setVisibility(View.VISIBLE);
            } else if (totalAmountNoFreeze == 0) {
                if (dataSetService.getUserInfoGlobal().isExpand()) {
                    updateTopBannerState(3);//去投资
                } else {
                    updateTopBannerState(2);//立即开户
                }
            } else {
                //还没有载入数据
                mTopTotalAssetLayout.setVisibility(View.VISIBLE);
                // A negative total from the assets also lands here, not only the initial -1. It
                // shows the phone and dashes with the same gradient background as the non-VIP
                // totals view.
                mTopBannerButtonLayout.setVisibility(View.GONE);
                mTopBarToOpenAccountButton.setVisibility(View.GONE);
                mAccountInfoView.setVisibility(View.VISIBLE);
                mAccountInfoView.setText(Utils.formPhone(dataSetService.getUserInfoGlobal().getUserPhone()));
                mEyeView.setVisibility(View.VISIBLE);
                mTotalEarningView.setText("--.--");
                mLastDayTotalEarningView.setText("--.--");
                mTopParentLayout.setBackgroundResource(R.drawable.shape_gradient_personal_top_2);
            }
            // Applies to every logged-in branch. Banner states 2 and 3 set these too, and state 1
            // is never used on this path.
            mTopBarUnloginLayout.setVisibility(View.GONE);
            mRefreshableScrollview.setEnableRefresh(true);

            // The eye state is read again from preferences on each refresh, defaulting to 0
            // (amounts shown), so the icon and the amount view follow the user's last choice.
            eyeStatus = SPUtils.getInt(getActivity(), "kaolalicai_sp", "EYE_STATUS", 0);
            updateEyeIcon(topBarLight, eyeStatus);
            mIvSetting.setVisibility(View.VISIBLE);
            applyEarningColors(isVipUser());
        } else {
            // The logged-out layout hides the account entries and shows the subscription entry.
            // Banner state 1 then disables pull-to-refresh, since loadUserData does nothing
            // without a login.
            mOpenBalancePlusLayout.setVisibility(View.GONE);
            mOpenLazyInvestmentLayout.setVisibility(View.GONE);
            mViewPersonalAmount.setVisibility(View.GONE);
            mTvReceivedPaymentHint.setText("");
            mTopBarLoginLayout.setVisibility(View.GONE);
            mTopBarVipLayout.setVisibility(View.GONE);
            mUserPhotoView.setVisibility(View.GONE);
            mOriginCashFlowRecordLayout.setVisibility(View.GONE);
            mSubscriptionAccountLayout.setVisibility(View.VISIBLE);
            mViewLineSubscriptionAccount.setVisibility(View.VISIBLE);
            mServiceAccountLayout.setVisibility(View.GONE);
            mViewLineServiceAccount.setVisibility(View.GONE);
            mTopParentLayout.setBackgroundResource(R.drawable.img_top_unlogin);
            mIvSetting.setVisibility(View.GONE);
            updateTopBannerState(1);//登录  注册
            applyEarningColors(false);
        }
        // The visibility changes above alter the header height, so the toolbar gradient's goal
        // height is measured again.
        updateGoalHeight();
    }

    /**
     * Shows the balance-plus entry only when balanceInfo asks for it. An empty description is
     * written as empty text, so a previous value does not linger.
     */
    private void updateBalancePlus(BalanceInfoBean balanceInfo) {
        if (balanceInfo != null && balanceInfo.isShowBalancePlus()) {
            mOpenBalancePlusLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(balanceInfo.getDesc())) {
                mTvBalancePlusDesc.setText(balanceInfo.getDesc());
            } else {
                mTvBalancePlusDesc.setText("");
            }
        } else {
            mOpenBalancePlusLayout.setVisibility(View.GONE);
        }
    }

    /**
     * VIP users get a gold tone and others get white. The labels use the same colour with alpha C0
     * (192 of 255), so they look dimmer than the amounts.
     */
    private void applyEarningColors(boolean isVip) {
        int amountColor;
        int labelColor;
        if (isVip) {
            amountColor = Color.parseColor("#EBDFAA");
            labelColor = Color.parseColor("#C0EBDFAA");
        } else {
            amountColor = Color.WHITE;
            labelColor = Color.parseColor("#C0FFFFFF");
        }

        mTvYesterdayEarningRule.setTextColor(labelColor);
        mTvTotalEarningHint.setTextColor(labelColor);
        mLastDayTotalEarningView.setTextColor(amountColor);
        mTotalEarningView.setTextColor(amountColor);
    }

    /**
     * Reads the shared global user record, not this fragment's userInfo field.
     */
    private boolean isVipUser() {
        return dataSetService.getUserInfoGlobal().isVip();
    }

    /**
     * Returns an empty string when any link of the chain is missing or the date is empty.
     */
    private String getVipExpireDate() {
        if (userInfo != null && userInfo.getVipInfo() != null && !TextUtils.isEmpty(userInfo.getVipInfo().getVipExpireDate())) {
            return userInfo.getVipInfo().getVipExpireDate();
        } else {
            return "";
        }
    }

    /**
     * Returns null when there is no VIP info or no message list; the result goes straight to the
     * ticker's setTextList.
     */
    private ArrayList<String> getVipMessages() {
        if (userInfo != null && userInfo.getVipInfo() != null && userInfo.getVipInfo().getVipMessages() != null) {
            return userInfo.getVipInfo().getVipMessages();
        } else {
            return null;
        }
    }

    /**
     * Shows the banner in place of the totals and hides the eye. The colour scheme, button style
     * and header background follow isVipUser. state picks the button text and hint: 1 for logged
     * out, 2 for logged in with isExpand false, 3 for logged in with isExpand true; any other
     * value keeps only the shared setup.
     */
    private void updateTopBannerState(int state) {
        int color;
        if (isVipUser()) {
            color = Color.parseColor("#EBDFAA");
            mTvOperateDays.setTextColor(color);
            mTvOperateDaysHint.setTextColor(Color.parseColor("#EBDFAA"));
            mTopBannerButton.setBackgroundResource(R.drawable.img_button_unlogin_vip);
            mTopBannerButton.setTextColor(Color.parseColor("#3A3A3A"));
            mTopParentLayout.setBackgroundResource(R.drawable.img_person_vip_bg);
        } else {
            color = Color.parseColor("#FFFFFF");
            mTvOperateDays.setTextColor(color);
            mTvOperateDaysHint.setTextColor(Color.parseColor("#FFFFFF"));
            mTopBannerButton.setBackgroundResource(R.drawable.img_button_unlogin);
            mTopBannerButton.setTextColor(getResources().getColor(R.color.color_kl_second));
            mTopParentLayout.setBackgroundResource(R.drawable.img_top_unlogin);
        }
        // The day count is enlarged and coloured. If getOperateDay gives 1200, the text has 营 at
        // index 3 and 天 at index 8, so the span runs from index 4 up to 8 and covers exactly the
        // digits 1200.
        String operateDays = String.format("稳健运营%s天", CommonUtil.getOperateDay(getActivity()));
        mTvOperateDays.setText(operateDays);
        TextViewUtil.setSpannableTextView(mTvOperateDays, operateDays, operateDays.indexOf("营") + 1, operateDays.indexOf("天"), color, 32);
        mTopBannerButtonLayout.setVisibility(View.VISIBLE);
        mTopTotalAssetLayout.setVisibility(View.GONE);
        mEyeView.setVisibility(View.GONE);
        switch (state) {
            case 1:
                mTopBannerButton.setText("注册/登录");
                mRefreshableScrollview.setEnableRefresh(false);
                mTopBarUnloginLayout.setVisibility(View.VISIBLE);
                // The stored total is parsed, narrowed to int and then integer-divided by 10000,
                // because the cast binds before the division; so 356789 appears as 35 in the hint.
                String totalUsers = SPUtils.getString(getContext(), "kaolalicai_sp", "TOTAL_USER_v2", "");
                mTvOperateDaysHint.setText(String.format("已为%d万考粉赚取收益", (int) NumberUtil.parseStringNumberToDouble(totalUsers) / 10000));
                break;
            case 2:
                mTopBannerButton.setText("立即开户");
                mRefreshableScrollview.setEnableRefresh(true);
                mTopBarUnloginLayout.setVisibility(View.GONE);
                mTopBarToOpenAccountButton.setVisibility(View.GONE);
                mAccountInfoView.setVisibility(View.VISIBLE);
                mAccountInfoView.setText("未开户");
                mTvOperateDaysHint.setText("独创天网风控，对接银行存管");
                break;
            case 3:
                mTopBannerButton.setText("去投资");
                mRefreshableScrollview.setEnableRefresh(true);
                mTopBarUnloginLayout.setVisibility(View.GONE);
                mTopBarToOpenAccountButton.setVisibility(View.GONE);
                mAccountInfoView.setVisibility(View.VISIBLE);
                // State 3 shows the formatted phone from the shared record in the account line, as
                // the above-zero branch of refreshLoginView does.
                mAccountInfoView.setText(Utils.formPhone(dataSetService.getUserInfoGlobal().getUserPhone()));
                mTvOperateDaysHint.setText("独创天网风控，对接银行存管");
                break;
            default:
                break;
        }
    }

    /**
     * Stores the result first, then returns early if the view is gone, so no unbound field is
     * touched; the stored userInfo still serves later clicks and the onResume check. Otherwise it
     * syncs the globals, amounts, entries and VIP state, then redraws the header and posts
     * UPDATE_USER_INFO.
     */
    @Override
    public void showUserInfo(UserinfoBean userInfo) {
        this.userInfo = userInfo;
        if (getView() == null) {
            return;
        }

        // Copies the authorization, questionnaire and account flags into the shared record and
        // UserInfoManager. VIP level and flag are written only when VIP info is present.
        if (userInfo != null) {
            dataSetService.getUserInfoGlobal().setAuthorization(userInfo.getAuthorization());
            UserInfoManager.setExpand(activity, userInfo.isExpand());
            UserInfoManager.setNewUser(activity, userInfo.getIsNewUser());
            UserInfoManager.setHasBankcard(activity, userInfo.isHasBankcard());
            dataSetService.getUserInfoGlobal().setQuestionnaire(userInfo.getQuestionnaire());
            if (userInfo.getVipInfo() != null) {
                UserInfoManager.setVipLevel(activity, userInfo.getVipInfo().getUserLevel());
                UserInfoManager.setVip(activity, userInfo.getVipInfo().isVip());
            }
        }

        if (userInfo != null) {
            // Bank card details are stored only when a card is present, and the two quotas are
            // narrowed with an int cast before storing.
            BankcardInfoBean bankcardInfo = userInfo.getBankcard();
            if (bankcardInfo != null) {
                UserInfoManager.setPhoneBankName(activity, bankcardInfo.getBankStr());
                UserInfoManager.setPhoneBankCardNumber(activity, bankcardInfo.getAccountNumber());
                UserInfoManager.setPhoneBankCardNumberShort(activity, bankcardInfo.getAccountNumberStr());
                UserInfoManager.setPhoneBankAbbreviation(activity, bankcardInfo.getBank());
                UserInfoManager.setUserRealName(activity, bankcardInfo.getRealName());
                UserInfoManager.setPhoneQuotaPerDayLimit(activity, (int) bankcardInfo.getQuotaPerDayLimit());
                UserInfoManager.setPhoneQuotaPerTransaction(activity, (int) bankcardInfo.getQuotaPerTransaction());
                UserInfoManager.setPhoneBankCardMobile(activity, bankcardInfo.getMobile());
            }
        }

        if (userInfo != null) {
            userAssets = userInfo.getUserAsset();
        }
        if (userAssets != null) {
            // With assets present, the totals come from them. If no assets have ever been
            // received, both are set to 0, and refreshLoginView then shows a banner rather than
            // the placeholders.
            totalAmountNoFreeze = userAssets.getTotalAmountNoFreeze();
            totalAsset = userAssets.getTotalAsset();
        } else {
            totalAmountNoFreeze = 0;
            totalAsset = 0;
        }
        //可用余额 冻结余额  总余额更新
        mViewPersonalAmount.updateUserAssetsInfoBean(userAssets);
        // Earnings are filled before refreshLoginView runs, and its banner states may hide the
        // totals layout again.
        updateEarningViews();

        if (userInfo != null) {
            // Lazy users see the edit label. Otherwise a non-zero VIP add rate is scaled by 100
            // for the promotion text: 0.005 becomes 0.5 before formatDecimal and is followed by a
            // literal percent from %%. With no rate, a fixed label is used. A null userInfo leaves
            // the text unchanged.
            if (userInfo.isLazy()) {
                mIsOpenLazyView.setText("修改");
            } else if (userInfo.getVipInfo() != null && userInfo.getVipInfo().getUserLevelAddRate() != 0) {
                mIsOpenLazyView.setText(String.format("开通后每笔投资额外加息%s%%", NumberUtil.formatDecimal(NumberUtil.mul(userInfo.getVipInfo().getUserLevelAddRate(), 100))));
            } else {
                mIsOpenLazyView.setText("开通即享加息");
            }
        }

        // Falls back to the fixed hint when the repayment tips are missing.
        if (userInfo != null && userInfo.getRepaymentInfo() != null && userInfo.getRepaymentInfo().getTips() != null) {
            mTvReceivedPaymentHint.setText(userInfo.getRepaymentInfo().getTips());
        } else {
            mTvReceivedPaymentHint.setText("本息收益明细");
        }
        // A service account with an action replaces the subscription entry. Otherwise the service
        // entry is hidden and the subscription entry shows unless the user already has a ticket.
        // Name and description are overwritten only when non-null.
        if (userInfo != null && userInfo.getServiceAccount() != null && userInfo.getServiceAccount().getAction() != null) {
            mViewLineServiceAccount.setVisibility(View.VISIBLE);
            mServiceAccountLayout.setVisibility(View.VISIBLE);
            if (userInfo.getServiceAccount().getName() != null) {
                mServiceAccountName.setText(userInfo.getServiceAccount().getName());
            }
            if (userInfo.getServiceAccount().getDesc() != null) {
                mServiceAccountDesc.setText(userInfo.getServiceAccount().getDesc());
            }
            mSubscriptionAccountLayout.setVisibility(View.GONE);
            mViewLineSubscriptionAccount.setVisibility(View.GONE);
        } else {
            mViewLineServiceAccount.setVisibility(View.GONE);
            mServiceAccountLayout.setVisibility(View.GONE);
            if (userInfo != null && userInfo.isHasWechatTicket()) {
                mSubscriptionAccountLayout.setVisibility(View.GONE);
                mViewLineSubscriptionAccount.setVisibility(View.GONE);
            } else {
                mSubscriptionAccountLayout.setVisibility(View.VISIBLE);
                mViewLineSubscriptionAccount.setVisibility(View.VISIBLE);
            }
        }
        // VIP users get the expiry date, which may be empty, and the VIP icon; the check reads the
        // shared record.
        if (isVipUser()) {
            mTvVipExpireDate.setText(getVipExpireDate());
            mTvVipExpireDate.setVisibility(View.VISIBLE);
            mIvVipUserIcon.setImageResource(R.drawable.img_person_vip);
        } else {
            mTvVipExpireDate.setVisibility(View.GONE);
            mIvVipUserIcon.setImageResource(R.drawable.img_person_not_vip);
        }
        mTvVipTipPerson.setTextList(getVipMessages());
        // A missing userInfo passes a null balanceInfo, which hides the entry.
        updateBalancePlus(this.userInfo != null ? this.userInfo.getBalanceInfo() : null);
        // Must run after the totals above are set, since the branch it takes depends on
        // totalAmountNoFreeze.
        refreshLoginView();
        // Notifies RxBus subscribers of UPDATE_USER_INFO that user info changed; the payload is an
        // empty string.
        RxBus.get().post("UPDATE_USER_INFO", "");

    }

    /**
     * Refreshes the amount view, then fills total and yesterday earnings according to eyeStatus.
     * At 0 it shows numbers, or dashes when no assets are held; at 1 it shows asterisks. Every
     * branch hides the go-invest layout.
     */
    private void updateEarningViews() {
        mViewPersonalAmount.refreshAmounts();
        if (eyeStatus == 0) {
            if (userAssets != null) {
                // Total earning is accumulated earning plus accrued interest, added through
                // NumberUtil before formatting.
                mTotalEarningView.setText(NumberUtil.formatWithCommaAndHoldDecimal(NumberUtil.add(userAssets.getAccumulatedEarning(), userAssets.getAccruedInterest())));
                // While yesterday's earning is still being calculated, a waiting message replaces
                // the figure.
                if (userAssets.isCalLastDayEarning()) {
                    mLastDayTotalEarningView.setText("计算中，考粉别慌");
                    mGoInvestLayout.setVisibility(View.GONE);
                } else {
                    mLastDayTotalEarningView.setText(NumberUtil.formatWithCommaAndHoldDecimal(userAssets.getLastDayTotalEarning()));
                    mGoInvestLayout.setVisibility(View.GONE);
                }
            } else {
                mTotalEarningView.setText("--.--");
                mLastDayTotalEarningView.setText("--.--");
                mGoInvestLayout.setVisibility(View.GONE);
            }
        } else {
            mTotalEarningView.setText("******");
            mLastDayTotalEarningView.setText("******");
            mGoInvestLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R2.id.top_bar_to_open_account_button,
            R2.id.user_photo_view,
            R2.id.receive_payment_layout,
            R2.id.assert_calculator_layout,
            R2.id.open_lazy_investment_layout,
            R2.id.open_balance_plus_layout,
            R2.id.cash_flow_record_layout,
            R2.id.origin_cash_flow_record_layout,
            R2.id.eye_view,
            R2.id.iv_my_customer,
            R2.id.subscription_account_layout,
            R2.id.service_account_layout,
            R2.id.iv_setting,
            R2.id.change_server_button,
            R2.id.tv_yesterday_earning_rule,
            R2.id.top_banner_button,
            R2.id.go_invest_view,
            R2.id.ll_vip_entrance,
            R2.id.tv_total_earning_hint
    })
    public void onViewClick(View view) {
        // The annotation uses R2 ids, but the comparisons use R.id in an if/else chain, because R
        // fields in a library module are not compile-time constants and cannot be switch cases.
        if (view.getId() == R.id.top_bar_to_open_account_button) {
            CommonRequestUtil.userExpandTask(activity);
            StatisticsUtils.statisticsEvent(getActivity(), "我的资产_已登录_点击_去开户");
        } else if (view.getId() == R.id.user_photo_view) {
            ActivityUtil.jumpToVipPage();
        } else if (view.getId() == R.id.eye_view) {
            // Flips between 0 and 1: (0 + 1) % 2 is 1 and (1 + 1) % 2 is 0. The new state is saved
            // before the icon and earnings redraw, so refreshLoginView later reads the same value.
            eyeStatus = (eyeStatus + 1) % 2;
            if (eyeStatus == 0) {
                StatisticsUtils.statisticsEvent(getActivity(), "我的资产_已登录_点击_开启眼睛");
            } else {
                StatisticsUtils.statisticsEvent(getActivity(), "我的资产_已登录_点击_关闭眼睛");
            }
            SPUtils.setInt(getActivity(), "kaolalicai_sp", "EYE_STATUS", eyeStatus);
            updateEyeIcon(topBarLight, eyeStatus);
            updateEarningViews();
        } else if (view.getId() == R.id.top_banner_button) {
            // Logged in and expanded switches the main tab to investment via RxBus. Logged in but
            // not expanded starts the expand task. Logged out opens the login route.
            if (Utils.isLogin()) {
                if (dataSetService.getUserInfoGlobal().isExpand()) {
                    RxBus.get().post("CHANGE_TAB_TO_INVESTMENT", "");
                } else {
                    CommonRequestUtil.userExpandTask(activity);
                }
            } else {
                StatisticsUtils.statisticsEvent(activity, "我的资产_未登录_点击_登录注册");
                ARouter.getInstance().build("/module_login/activity/LoginOrSignUpActivity").navigation();
            }
        } else if (view.getId() == R.id.open_lazy_investment_layout) {
            goToLazyPage();
        } else if (view.getId() == R.id.open_balance_plus_layout) {
            goToBalancePlusPage();
        } else if (view.getId() == R.id.receive_payment_layout) {
            if (Utils.isLogin()) {
                StatisticsUtils.statisticsEvent(activity, "我的资产_已登录_点击_回款日历");
            } else {
                StatisticsUtils.statisticsEvent(activity, "我的资产_未登录_点击_回款日历");
            }
            // Events are logged before the wrapper call, so they are recorded whether or not the
            // closure ever runs the navigation.
            goToReceivePayment();
        } else if (view.getId() == R.id.assert_calculator_layout) {
            // no action for this entry
        } else if (view.getId() == R.id.cash_flow_record_layout) {
            if (Utils.isLogin()) {
                StatisticsUtils.statisticsEvent(activity, "我的资产_已登录_点击_资金流水");
            } else {
                StatisticsUtils.statisticsEvent(activity, "我的资产_未登录_点击_资金流水");
            }
            goToCashFlowRecord();
        } else if (view.getId() == R.id.origin_cash_flow_record_layout) {
            if (Utils.isLogin()) {
                StatisticsUtils.statisticsEvent(activity, "我的资产_已登录_点击_资金流水(开户前)");
            } else {
                StatisticsUtils.statisticsEvent(activity, "我的资产_未登录_点击_资金流水(开户前)");
            }
            goToOriginCashFlowRecord();
        } else if (view.getId() == R.id.service_account_layout) {
            //立即关注
            if (Utils.isLogin()) {
                StatisticsUtils.statisticsEvent(getActivity(), "我的资产_已登录_点击_去关注服务号");
            } else {
                StatisticsUtils.statisticsEvent(getActivity(), "我的资产_未登录_点击_去关注服务号");
            }
            // Navigates only if the service account action is still present, the same condition
            // that made the entry visible.
            if (userInfo != null && userInfo.getServiceAccount() != null && userInfo.getServiceAccount().getAction() != null) {
                RedirectActivityUtils.redirectPage(getActivity(), userInfo.getServiceAccount().getAction());
            }
        } else if (view.getId() == R.id.subscription_account_layout) {
            //立即关注
            if (Utils.isLogin()) {
                StatisticsUtils.statisticsEvent(getActivity(), "我的资产_已登录_点击_微信公众号");
            } else {
                StatisticsUtils.statisticsEvent(getActivity(), "我的资产_未登录_点击_微信公众号");
            }
            // Opens the simple web activity with TYPE publicNum for both login states.
            ARouter.getInstance().build("/opensource/SimpleWebActivity").
                    withString("TYPE", "publicNum").navigation();
        } else if (view.getId() == R.id.iv_my_customer) {
            if (Utils.isLogin()) {
                StatisticsUtils.statisticsEvent(getActivity(), "我的资产_已登录_点击_联系客服");
            } else {
                StatisticsUtils.statisticsEvent(getActivity(), "我的资产_未登录_点击_联系客服");
            }
            // Opens the help centre web view for both login states.
            ActivityUtil.jumpToSimpleWebview(getActivity(), "helpCentre");
        } else if (view.getId() == R.id.change_server_button) {
            ARouter.getInstance().build("/app/URLOptionsActivity").navigation();
        } else if (view.getId() == R.id.iv_setting) {
            ARouter.getInstance().build("/app/SettingActivity").navigation();
        } else if (view.getId() == R.id.go_invest_view) {
            // The go-invest link logs one event on every click. It then opens investment, the
            // open-account tips dialog or login, depending on the login state and isExpand.
            StatisticsUtils.statisticsEvent(getActivity(), "我的资产_已登录_点击_去投资");
            if (Utils.isLogin()) {
                if (dataSetService.getUserInfoGlobal().isExpand()) {
                    RxBus.get().post("CHANGE_TAB_TO_INVESTMENT", "");
                } else {
                    DialogUtils.showOpenAccountTipsDialog(getActivity());
                }
            } else {
                ARouter.getInstance().build("/module_login/activity/LoginOrSignUpActivity").navigation();
            }
        } else if (view.getId() == R.id.tv_yesterday_earning_rule) {
            StatisticsUtils.statisticsEvent(getActivity(), "我的资产_已登录_点击_昨日收益问号");
            // userInfo may be null while earlier assets are still held; the popup still shows them.
            if (userInfo != null || userAssets != null) {
                DialogUtils.showYesterdayEarningPopup(getActivity(), userInfo != null && userInfo.getIsNewUser(), userAssets);
            }

        } else if (view.getId() == R.id.ll_vip_entrance) {
            //考拉福利
            ActivityUtil.jumpToVipPage();
            // The VIP entry opens the VIP page first. Only logged-in clicks are logged, split by
            // the stored userInfo's VIP flag, the same as the ticker listener set in onResume.
            if (Utils.isLogin()) {
                if (userInfo != null && userInfo.getVipInfo() != null && userInfo.getVipInfo().isVip()) {
                    StatisticsUtils.statisticsEvent(activity, "我的资产_已登录_点击_考拉福利轮播提示", "vipType", "VIP");
                } else {
                    StatisticsUtils.statisticsEvent(activity, "我的资产_已登录_点击_考拉福利轮播提示", "vipType", "非VIP");
                }

            }
        } else if (view.getId() == R.id.tv_total_earning_hint) {
            StatisticsUtils.statisticsEvent(getActivity(), "我的资产_已登录_点击_累计收益问号");
            // Shows the total earning dialog with the last held assets.
            DialogUtils.showTotalEarningDialog(getActivity(), userAssets);

        }
    }

    /**
     * Builds a JoinPoint from receivePaymentPart and this fragment, packs it with the fragment
     * into PersonalFragment$AjcClosure1, and hands the linked closure to
     * AspectLoginPlugin.loginAround. The received payment route opens only when the closure's run
     * calls launchReceivePaymentPage.
     */
    @AspectLogin
    private void goToReceivePayment() {
        try {
            AspectLoginPlugin.getInstance().loginAround(new PersonalFragment$AjcClosure1(
                    new Object[]{this, Factory.makeJP(receivePaymentPart, this, this)}).linkClosureAndJoinPoint(
                    69648
            ));
        } catch (Throwable throwable) {
            // Anything loginAround throws, checked or not, is rethrown unchanged through
            // sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    @AspectLogin
    private void goToMyInvestment() {
        try {
            AspectLoginPlugin.getInstance().loginAround(new PersonalFragment$AjcClosure3(
                    new Object[]{this, Factory.makeJP(myInvestmentPart, this, this)}).linkClosureAndJoinPoint(
                    69648
            ));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Same pattern as goToReceivePayment, using lazyPagePart and PersonalFragment$AjcClosure5,
     * whose run calls launchLazyPage.
     */
    @AspectLogin
    private void goToLazyPage() {
        try {
            AspectLoginPlugin.getInstance().loginAround(new PersonalFragment$AjcClosure5(
                    new Object[]{this, Factory.makeJP(lazyPagePart, this, this)}).linkClosureAndJoinPoint(
                    69648
            ));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Pushes eyeStatus to the amount view and picks one of four eye icons: white ones for the
     * light top bar and dark ones otherwise, open for 0 and closed for any other value.
     */
    private void updateEyeIcon(boolean topBarLight, int eyeStatus) {
        mViewPersonalAmount.updateEyeStatus(eyeStatus);
        if (topBarLight) {
            if (eyeStatus == 0) {
                mEyeView.setImageResource(R.drawable.icon_person_open_eye_white);
            } else {
                mEyeView.setImageResource(R.drawable.icon_person_close_eye_white);
            }
        } else {
            if (eyeStatus == 0) {
                mEyeView.setImageResource(R.drawable.icon_person_open_eye);
            } else {
                mEyeView.setImageResource(R.drawable.icon_person_close_eye);
            }
        }
    }


    /**
     * Same pattern as goToReceivePayment, using balancePlusPagePart and
     * PersonalFragment$AjcClosure7, whose run calls launchBalancePlusPage.
     */
    @AspectLogin
    private void goToBalancePlusPage() {
        try {
            AspectLoginPlugin.getInstance().loginAround(new PersonalFragment$AjcClosure7(
                    new Object[]{this, Factory.makeJP(balancePlusPagePart, this, this)}).linkClosureAndJoinPoint(
                    69648
            ));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Uses originCashFlowRecordPart and PersonalFragment$AjcClosure9, whose run calls
     * launchCashFlowPage and so opens the web view with TYPE cashFlow.
     */
    @AspectLogin
    private void goToOriginCashFlowRecord() {
        try {
            AspectLoginPlugin.getInstance().loginAround(new PersonalFragment$AjcClosure9(
                    new Object[]{this, Factory.makeJP(originCashFlowRecordPart, this, this)}).linkClosureAndJoinPoint(
                    69648
            ));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Uses cashFlowRecordPart and PersonalFragment$AjcClosure11, whose run calls
     * launchCashFlowRecordPage and so opens the web view with TYPE cash_flow_record.
     */
    @AspectLogin
    private void goToCashFlowRecord() {
        try {
            AspectLoginPlugin.getInstance().loginAround(new PersonalFragment$AjcClosure11(
                    new Object[]{this, Factory.makeJP(cashFlowRecordPart, this, this)}).linkClosureAndJoinPoint(
                    69648
            ));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    /**
     * Pull-to-refresh reloads user info. refreshLoginView enables it in logged-in states, banner
     * state 1 disables it, and finishRefresh stops the indicator.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.loadUserInfo();
    }

    private void updateLevelIcon(int level) {
        int[] levelIcons = new int[]{
                R.drawable.level_0,
                R.drawable.level_1,
                R.drawable.level_2,
                R.drawable.level_3,
                R.drawable.level_4,
                R.drawable.level_5,
                R.drawable.level_6
        };
        if (level >= 0 && level <= 6) {
            mUserPhotoView.setImageResource(levelIcons[level]);
        } else {
            mUserPhotoView.setImageResource(levelIcons[0]);
        }
    }

    @Override
    public void finishRefresh() {
        // The null check covers a call that arrives after onDestroyView has unbound the views.
        if (mRefreshableScrollview != null) {
            mRefreshableScrollview.finishRefresh();
        }
    }

    @Override
    public void onVisibleAgain() {
        super.onVisibleAgain();
        // Reloads when the fragment becomes visible again, subject to the login and presenter
        // checks in loadUserData.
        loadUserData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; every bound field is null afterwards, which is what
        // the null checks elsewhere guard against.
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The static launch targets take the fragment as a parameter because their closures call them
     * without an instance. This one opens the received payment date route.
     */
    static final void launchReceivePaymentPage(PersonalFragment personalFragment, JoinPoint joinPoint) {
        ARouter.getInstance().build("/app/ReceivedPaymentDateActivity").navigation();
    }

    /**
     * Opens the simple web view for the userProducts key with the fragment's activity; its closure
     * is PersonalFragment$AjcClosure3.
     */
    static final void launchUserProductsPage(PersonalFragment personalFragment, JoinPoint joinPoint) {
        ActivityUtil.jumpToSimpleWebview(personalFragment.activity, "userProducts");
    }

    /**
     * Accounts that are not yet expanded get the open-account tips dialog and stop here. Otherwise
     * the click is logged as edit or enable according to userInfo.isLazy (no event when userInfo
     * is null), and the lazy activity opens.
     */
    static final void launchLazyPage(PersonalFragment personalFragment, JoinPoint joinPoint) {
        if (!personalFragment.dataSetService.getUserInfoGlobal().isExpand()) {
            DialogUtils.showOpenAccountTipsDialog(personalFragment.getActivity());
            return;
        }

        if (personalFragment.userInfo != null) {
            if (personalFragment.userInfo.isLazy()) {
                StatisticsUtils.statisticsEvent(personalFragment.getActivity(), "我的资产_已登录_点击_修改自动投资");
            } else {
                StatisticsUtils.statisticsEvent(personalFragment.getActivity(), "我的资产_已登录_点击_开启自动投资");
            }
        }
        ActivityUtil.jumpToLazyActivity(personalFragment.getActivity());
    }

    /**
     * Same expand gate as launchLazyPage. It then logs the click and opens the balance-plus site
     * page, whose URL composeURL builds from HttpUrl.MSITE_BALANCE_PLUS.
     */
    static final void launchBalancePlusPage(PersonalFragment personalFragment, JoinPoint joinPoint) {
        if (!personalFragment.dataSetService.getUserInfoGlobal().isExpand()) {
            DialogUtils.showOpenAccountTipsDialog(personalFragment.getActivity());
            return;
        }
        StatisticsUtils.statisticsEvent(personalFragment.getActivity(), "我的资产_已登录_点击_余额+");
        ActivityUtil.jumpToSimpleWebviewUrl(personalFragment.getActivity(), URLConvertUtil.composeURL(HttpUrl.MSITE_BALANCE_PLUS));
    }

    /**
     * Opens the simple web activity with TYPE cashFlow; the original cash flow record entry
     * reaches it through goToOriginCashFlowRecord.
     */
    static final void launchCashFlowPage(PersonalFragment personalFragment, JoinPoint joinPoint) {
        ARouter.getInstance().build("/opensource/SimpleWebActivity").
                withString("TYPE", "cashFlow").navigation();
    }

    /**
     * Opens the simple web activity with TYPE cash_flow_record; the cash flow record entry reaches
     * it through goToCashFlowRecord.
     */
    static final void launchCashFlowRecordPage(PersonalFragment personalFragment, JoinPoint joinPoint) {
        ARouter.getInstance().build("/opensource/SimpleWebActivity").
                withString("TYPE", "cash_flow_record").navigation();
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves as is. At the
        // call sites T is inferred as RuntimeException, so no throws clause is needed. The method
        // never returns; callers write throw sneakyThrow(...) only so the compiler sees their path
        // end.
        throw (T) thrown;
    }

}
