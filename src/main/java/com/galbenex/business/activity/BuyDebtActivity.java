/*
 * Drives the purchase screen for a debt-transfer product. It reads the product, assignment,
 * channel, payment-method and ticket extras from the launching intent, then injects the Dagger
 * presenter. It asks the presenter for the buy configuration on every resume and on each
 * pull-to-refresh. The presenter answers through the IBuyDebtView methods, which fill in rates,
 * term, amounts, the notice bar and the usable balance, and open the login, account,
 * questionnaire, bank card, tips and payment dialogs. The buy button passes the protocol checkbox
 * state to presenter.checkAndBuy, and a confirmed tips dialog with id 0 forwards its data map to
 * presenter.handleBuyConfirm. The toolbar switches between a transparent and a white style through
 * the ToolbarHelper top and bottom callbacks.
 */
package com.galbenex.business.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hwangjr.rxbus.RxBus;
import com.galbenex.business.R;
import com.galbenex.business.bean.BuyConfigBean;
import com.galbenex.business.bean.ProductBean;
import com.galbenex.business.bean.UserAssetsInfoBean;
import com.galbenex.business.callback.DoCallback;
import com.galbenex.business.component.DaggerBuyDebtComponent;
import com.galbenex.business.module.ActivityModule;
import com.galbenex.business.module.BuyDebtPresenterModule;
import com.galbenex.business.module.HttpModule;
import com.galbenex.business.presenter.BuyDebtPresenter;
import com.galbenex.business.utils.DialogUtils;
import com.galbenex.business.utils.ToolbarHelper;
import com.galbenex.business.view.IBuyDebtView;
import com.galbenex.business.widget.MyBuyDialog;
import com.galbenex.business.widget.ProtocalView;
import com.galbenex.opensource.base.KLBaseActivity;
import com.galbenex.opensource.bean.ActivityActionBean;
import com.galbenex.opensource.bean.DialogCallbackBean;
import com.galbenex.opensource.bean.TipsBean;
import com.galbenex.opensource.callback.DialogCallback;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.NumberUtil;
import com.galbenex.opensource.utils.ScreenUtils;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.galbenex.opensource.utils.Utils;
import com.galbenex.opensource.widget.KLScrollView;
import com.galbenex.opensource.widget.KLSmartRefreshLayout;
import com.galbenex.opensource.widget.TrumpetView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Map;

import javax.inject.Inject;

/**
 * Registered with ARouter under "/app/BuyDebtActivity". The activity acts as its own presenter
 * view, dialog callback and refresh listener, so the presenter and the dialogs call back into this
 * same instance.
 */
@Route(path = "/app/BuyDebtActivity")
public class BuyDebtActivity extends KLBaseActivity implements DoCallback,
        IBuyDebtView, DialogCallback, OnRefreshListener {
    @BindView(R.string.withdraw_amount)
    Toolbar mToolbar;
    private String productName;
    @BindView(R.string.gain_tip)
    TextView mExpectedToEarnView;
    @BindView(2131493601)
    TextView mTvActualAmount;
    @BindView(R.string.gold_rule_tip)
    TextView mFixedRateView;
    @BindView(R.string.gold_rule)
    TextView mFixedRateUpView;
    @BindView(R.string.jx_cannot_download_overdue)
    TextView mInvestmentTermView;
    @BindView(R.string.jx_meeting)
    TextView mLeftInvestmentView;
    @BindView(R.string.login_qq)
    TextView mMultipleAmountTipView;
    // 标题渐变完成所需的滑动距离（像素）
    private int goalHeight;
    /**
     * Created in initToolbarGradient; the runnable posted there later pushes the measured
     * goalHeight into it.
     */
    private ToolbarHelper toolbarHelper;
    @BindView(R.string.jx_minute_ago)
    TextView mLimitAmountHintView;
    @BindView(R.string.jx_minutes_ago)
    TextView mLimitAmountView;
    @BindView(R.string.abc_shareactionprovider_share_with_application)
    TextView mAllBuyView;
    @BindView(R.string.abc_toolbar_collapse_description)
    TextView mAllDebtView;
    @BindView(R.string.sign_pwd_tip)
    KLSmartRefreshLayout mRefreshRoot;
    @BindView(R.string.jx_leave_message_title)
    KLScrollView mKlsMain;
    @BindView(R.string.loan_bug_receipts)
    RelativeLayout mMonthMonthTipView;
    @BindView(R.string.account_sharetotal)
    LinearLayout mAvailMoneyLayout;
    @BindView(R.string.function_recent_browse)
    LinearLayout mExpectMoneyLayout;
    @BindView(R.string.jx_camera_not_found)
    LinearLayout mInputMoneyLayout;
    @BindView(R.string.jx_request_customerFailed)
    LinearLayout mLlDebtTip;
    @BindView(R.string.loan_bug_platform)
    View mMoneySplitView;
    @BindView(R.string.binding_submit_tip)
    Button mBuySureBtn;
    @BindView(2131493593)
    TrumpetView mTrumpetView;
    @BindView(R.string.setting_fingerprint_trade)
    ProtocalView mProtocalParentView;
    /**
     * Assigned by BuyDebtActivity_MembersInjector when the Dagger component injects this activity
     * in onCreate, and null before that call.
     */
    @Inject
    public BuyDebtPresenter presenter;
    @BindView(R.string.upsdk_app_dl_installing)
    TextView mTextView7;
    @BindView(R.string.withdraw_larger_type_1)
    LinearLayout mTopBarLayout;
    @BindView(R.string.jx_evaluation)
    ImageView mIvQuestion;
    @BindView(R.string.jx_not_inQueue)
    View mLineView;
    /**
     * Assigned by BuyDebtActivity$$ARouter$$Autowired from the same route name; initProtocol reads
     * it without a null check, so it must be set before initView runs.
     */
    @Autowired(name = "/opensource/DataSetService")
    DataSetService dataSetService;
    private String productId;
    private String assignmentId;
    private long amount;
    private String channel;
    private ActivityActionBean actionBean;
    private String payMethod;
    private ScaleAnimation showAnimation;
    private ScaleAnimation hideAnimation;
    private String ticketId;

    /**
     * Sets mExpectMoneyLayout to GONE only when the hide animation ends, so the layout stays
     * VISIBLE while it shrinks, which is what the visibility checks in hideExpectMoney and
     * showExpectMoney rely on.
     */
    Animation.AnimationListener hideAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            mExpectMoneyLayout.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_buy_debt);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            productId = bundle.getString("productId");
            assignmentId = bundle.getString("assignmentId");
            amount = bundle.getLong("amount");
            // A negative amount extra is clamped, so -100 becomes 0. Without any extras, every
            // field here keeps its default, and channel stays null instead of becoming "".
            if (amount < 0) {
                amount = 0;
            }
            channel = bundle.getString("channel");
            // Channel is passed to every presenter.loadConfig call, so it is normalised to an empty
            // string rather than left null.
            if (channel == null) {
                channel = "";
            }
            payMethod = bundle.getString("payMethod");
            ticketId = bundle.getString("ticketId");
        }

        // Dagger injection must run before initView, which calls presenter.setTicketId and
        // presenter.setPaymentType; moving it later makes those calls hit a null presenter.
        DaggerBuyDebtComponent
                .builder()
                .activityModule(new ActivityModule(this))
                .httpModule(new HttpModule())
                .buyDebtPresenterModule(new BuyDebtPresenterModule(this)).build().inject(this);

        // initToolbar sets productName, which the statistics calls in onResume and onPause and the
        // click and dialog handlers all read.
        initToolbar();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause are paired by the same productName string.
        StatisticsUtils.onPageStart(productName);
        StatisticsUtils.onResume(this);
        StatisticsUtils.statisticsEvent(BuyDebtActivity.this, "购买页_访问量");
        // Runs on every resume, including the first one after onCreate, so coming back to this
        // screen always refetches the configuration.
        loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.onPause(this);
        StatisticsUtils.onPageEnd(productName);
    }

    private void initToolbar() {
        initViewsWithoutListeners();
        setBackButtonVisibility(View.VISIBLE);
        setShareVisibility(View.GONE);
        setCloseWebButtonVisibility(View.GONE);
        setTitleVisibility(View.VISIBLE);
        setLoginVisibility(View.VISIBLE);
        setLoginTextWithColor("介绍", R.color.white);
        setBackButtonImage(R.drawable.head_icon_back_sizhoutou);
        setTitleWithColor("债转标", R.color.white);
        productName = "债转标";
    }

    private void initView() {
        // Ticket and payment method reach the presenter before its first loadConfig, which happens
        // in onResume.
        presenter.setTicketId(ticketId);
        presenter.setPaymentType(payMethod);
        // X stays at scale 1 while Y grows from 0 to 1. The pivot types are 1
        // (Animation.RELATIVE_TO_SELF) with pivots at 0, so the layout unfolds downward from its
        // top edge over 300 ms; hideAnimation runs Y from 1 back to 0.
        showAnimation = new ScaleAnimation(1, 1, 0, 1, 1,
                0f, 1, 0f);
        showAnimation.setDuration(300);
        hideAnimation = new ScaleAnimation(1, 1, 1, 0, 1,
                0f, 1, 0f);
        hideAnimation.setDuration(300);
        hideAnimation.setAnimationListener(hideAnimationListener);

        mRefreshRoot.setOnRefreshListener(this);

        // Starts transparent with the divider hidden, matching the state onTopCallback restores.
        mToolbar.setBackgroundColor(0);
        ToolbarHelper.applyFitViewForSystemWindows(mToolbar, true);
        ToolbarHelper.applyFitViewForSystemWindows(mTopBarLayout, true);
        mLineView.setVisibility(View.GONE);

        mTrumpetView.setBackgroundColor(Color.parseColor("#fae5b8"));

        // 初始化协议
        initProtocol();

        // 初始化toolbar标题渐变
        initToolbarGradient();
    }

    // 初始化Toolbar标题渐变
    private void initToolbarGradient() {
        // The height is only known after layout, so it is read in a posted runnable. For example,
        // with a 144 px toolbar and dip2px returning 390, integer division gives 144 + 390/2 =
        // 339.
        mToolbar.post(new Runnable() {
            @Override
            public void run() {
                goalHeight = mToolbar.getHeight() + ScreenUtils.dip2px(BuyDebtActivity.this, 130)/2;
                toolbarHelper.setGoalHeight(goalHeight);
            }
        });

        // post() only queues the runnable, so toolbarHelper is assigned before the runnable uses
        // it. The goalHeight passed below is still the field's initial 0 until that runnable calls
        // setGoalHeight.
        toolbarHelper = new ToolbarHelper();
        toolbarHelper.setToolbarTitleGradient(mToolbar, goalHeight, mRefreshRoot, mKlsMain,
                new ToolbarHelper.ToolbarHelperCallback() {
                    // onTopCallback restores the transparent look with a white title and back icon
                    // and hides the divider. onBottomCallback switches to an opaque white bar with
                    // a gray title, the other back icon and a visible divider.
                    @Override
                    public void onTopCallback() {
                        setBackButtonImage(R.drawable.head_icon_back_sizhoutou);
                        mToolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                        setTitleColorRes(R.color.white);
                        mLineView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onBottomCallback() {
                        mToolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        setBackButtonImage(R.drawable.top_menu_back);
                        setTitleColorRes(R.color.color_txt_gray);
                        mLineView.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void loadData() {
        // Passes true here, while onRefresh passes false for the same assignmentId and channel.
        presenter.loadConfig(true, assignmentId, channel);
    }

    @OnClick({2131493295, 2131493143,
            2131493287, 2131492959, 2131493293})
    public void onViewClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.mp_commomtitle_back_tv) {
            finishPage();
        } else if (viewId == R.id.mp_commomtitle_login_tv) {
            StatisticsUtils.statisticsEvent(BuyDebtActivity.this, "购买页_点击_产品介绍");
            if (presenter != null) {
                openDebtIntroduction(this, productId, assignmentId, productName);
            }
        }  else if (viewId == R.id.month_month_tip_view) {
        } else if (viewId == R.id.buy_sure_btn) {
            StatisticsUtils.statisticsEvent(BuyDebtActivity.this, "购买页_点击_立即购买");
            // The presenter gets only the checkbox state and decides which view callback follows,
            // such as a dialog, login or payment.
            presenter.checkAndBuy(mProtocalParentView.isChecked());
        } else if (viewId == R.id.iv_question) {
            DialogUtils.showActualAmountDialog(this);
        }
    }

    @Override
    public void refreshData() {
        super.refreshData();
        loadData();
    }

    @Override
    public void finishRefresh() {
        // Null-guarded, so the presenter can call this without the view having been bound.
        if (mRefreshRoot != null) {
            mRefreshRoot.finishRefresh();
        }
    }

    @Override
    public void showConfig(BuyConfigBean buyConfigBean) {
        if (buyConfigBean != null) {
            ProductBean product = buyConfigBean.getProduct();
            // Stays 0 when there is no product, which leaves the rate views untouched. A bonusRate
            // of 0.015 is multiplied by 100 to 1.5 before formatting and shown after the "已加息"
            // prefix with a literal percent sign.
            double bonusRate = 0;
            if (product != null) {
                bonusRate = product.getBonusRate();
                if (bonusRate > 0) {
                    mFixedRateUpView.setVisibility(View.VISIBLE);
                    mFixedRateUpView.setText(String.format("已加息 %s%%", NumberUtil.formatWithComma(NumberUtil.mul(bonusRate, 100))));
                } else {
                    mFixedRateUpView.setVisibility(View.GONE);
                }
                // The total rate is also scaled by 100, so 0.08 is displayed as 8. The expected
                // earning goes to the presenter, which reports back through setExpectedEarning.
                mFixedRateView.setText(NumberUtil.formatWithCommaAndHoldDecimal(NumberUtil.mul(product.getTotalRate(), 100)));
                mInvestmentTermView.setText(NumberUtil.formatWithComma(product.getTerm()));
                mLeftInvestmentView.setText(NumberUtil.formatWithCommaAndHoldDecimal(product.getAmount()));
                mTvActualAmount.setText(NumberUtil.formatWithCommaAndHoldDecimal(product.getAmount()));
                presenter.updateEarnings(product.getExpectedEarning());
            }

            // The notice bar appears only for non-empty activity text and is hidden for null or
            // "".
            if (!TextUtils.isEmpty(buyConfigBean.getActivityInfo())) {
                mTrumpetView.setVisibility(View.VISIBLE);
                mTrumpetView.setText(buyConfigBean.getActivityInfo());
            } else {
                mTrumpetView.setVisibility(View.GONE);
            }

            // The balance row and its divider are shown only to logged-in users.
            if (Utils.isLogin()) {
                mAvailMoneyLayout.setVisibility(View.VISIBLE);
                mMoneySplitView.setVisibility(View.VISIBLE);
            } else {
                mAvailMoneyLayout.setVisibility(View.GONE);
                mMoneySplitView.setVisibility(View.GONE);
            }

            UserAssetsInfoBean userAssetsInfoBean = buyConfigBean.getUserAssetInfo();
            // Both balances default to 0 when the asset info is missing. A demand payment shows
            // oldAccountBalance and any other payment type shows balance, and the value fills the
            // %s in the banlace_can_used_text resource.
            double oldAccountBalance = 0;
            double balance = 0;
            if (userAssetsInfoBean != null) {
                balance = userAssetsInfoBean.getBalance();
                oldAccountBalance = userAssetsInfoBean.getOldAccountBalance();
            }
            String canUsedText = getResources().getString(R.string.banlace_can_used_text);
            if (presenter != null && presenter.isDemandPayment()) {
                mLimitAmountView.setText(String.format(canUsedText, NumberUtil.formatWithCommaAndHoldDecimal(oldAccountBalance)));
            } else {
                mLimitAmountView.setText(String.format(canUsedText, NumberUtil.formatWithCommaAndHoldDecimal(balance)));
            }
        } else {
            // A null config only hides the notice bar; the other views keep whatever they showed
            // before.
            mTrumpetView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOpenAccountDialog() {
        DialogUtils.showOpenAccountTipsDialog(this);
    }

    @Override
    public void showRiskQuestionnaire() {
        DialogUtils.showRiskQuestionnaire(this, BuyDebtActivity.class.getSimpleName());
    }

    @Override
    public void showTips(TipsBean tipsBean) {
        // Registers this activity as the dialog callback with id 0, the only id onDialogAction
        // acts on.
        DialogUtils.showTipsDialog(this, tipsBean, this, 0);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        presenter.loadConfig(false, assignmentId, channel);
    }

    @Override
    public void onDialogAction(int viewId, DialogCallbackBean dialogCallbackBean) {
        // Only id 0 reaches handleBuyConfirm, together with the dialog's data map, the assignment,
        // the channel and the product name.
        if (viewId == 0) {
            Map<String, Object> map = dialogCallbackBean.getData();
            presenter.handleBuyConfirm(map, assignmentId, channel, productName);
        }
    }

    @Override
    public void doConfirm(int viewId, String content) {
        // Ignores viewId and content and always opens the payment dialog with the presenter's
        // current configuration.
        showPayDialog(presenter.getBuyConfig());
    }

    @Override
    public void doCancel(int viewId, String errorMsg) {

    }

    @Override
    public void showPayDialog(BuyConfigBean buyConfigBean) {
        // Both balances stay 0 when the config or its asset info is missing, so the dialog still
        // opens.
        double balance = 0;
        double oldAccountBalance = 0;
        if (buyConfigBean != null && buyConfigBean.getUserAssetInfo() != null) {
            balance = buyConfigBean.getUserAssetInfo().getBalance();
            oldAccountBalance = buyConfigBean.getUserAssetInfo().getOldAccountBalance();
        }
        StatisticsUtils.statisticsEvent(BuyDebtActivity.this,
                "购买页支付popup_访问量", "productName",
                productName);
        MyBuyDialog buyDialog = new MyBuyDialog();
        // The amount comes from presenter.getProductAmount, not from the amount extra read in
        // onCreate.
        buyDialog.showPayConfirm(this, presenter.getProductAmount(), balance, oldAccountBalance, payMethod, this);
    }


    @Override
    public void setExpectedEarning(CharSequence expectedEarning) {
        mExpectedToEarnView.setText(expectedEarning);
    }

    @Override
    public void hideExpectMoney() {
        // Starts the shrink only while the layout is visible; the listener hides the layout once
        // the animation ends.
        if (mExpectMoneyLayout.getVisibility() == View.VISIBLE) {
            mExpectMoneyLayout.startAnimation(hideAnimation);
        }
    }

    @Override
    public void showExpectMoney() {
        // The view must be made visible before its animation starts. While a hide animation is
        // still running the layout counts as VISIBLE, so this call does nothing and the layout is
        // still hidden when that animation ends.
        if (mExpectMoneyLayout.getVisibility() == View.GONE) {
            mExpectMoneyLayout.setVisibility(View.VISIBLE);
            mExpectMoneyLayout.startAnimation(showAnimation);
        }
    }

    @Override
    public void navigateToInvestSuccess(Intent intent) {
        // Posts the refresh event first, then forwards this intent's extras unchanged to the
        // success page, and finishes so this screen is not left beneath it.
        RxBus.get().post("REFRESH_MAIN_ACTIVITY", "");
        ARouter.getInstance().build("/app/InvestSuccessActivity")
                .with(intent.getExtras()).navigation();
        BuyDebtActivity.this.finish();
    }

    @Override
    public void startPage(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showBindBankcardDialog() {
        DialogUtils.showBindBankcardDialog(this);
    }

    @Override
    public void navigateToLogin() {
        ARouter.getInstance().build("/module_login/activity/LoginOrSignUpActivity").navigation();
    }

    private void initProtocol() {
        String fullProtocal = "同意签署《债权转让协议》及《风险揭示书》";
        SpannableString ss = new SpannableString(fullProtocal);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#6ab2f5"));
        // indexOf("签署") is 2, so the span runs from index 4 to the end (20) and colors both
        // document titles, leaving "同意签署" in the default color.
        ss.setSpan(colorSpan, fullProtocal.indexOf("签署") + 2, fullProtocal.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mProtocalParentView.setProtocalText(ss);
        mProtocalParentView.setProtocalType(2);

        // The checkbox's initial state is set only when a default app config exists; otherwise it
        // keeps the ProtocalView default.
        if (dataSetService.getDefaultAppConfig() != null) {
            mProtocalParentView.setCheckedByType(this, dataSetService.getDefaultAppConfig().getAgreementSwitch());
        }
    }

    public void openDebtIntroduction(Context context, String pid, String aid, String productName) {
        StatisticsUtils.statisticsEvent(context, "购买页_点击_产品介绍", "productName", productName);
        Postcard postcard = ARouter.getInstance().build("/opensource/SimpleWebActivity").withString("TYPE", "debt_introduction_time");
        // Empty or null ids are left out of the route, so the web page receives only the TYPE
        // value plus any ids that are present.
        if (!TextUtils.isEmpty(pid)) {
            postcard.withString("productId", pid);
        }
        if (!TextUtils.isEmpty(aid)) {
            postcard.withString("assignmentId", aid);
        }
        postcard.navigation();
    }
}
