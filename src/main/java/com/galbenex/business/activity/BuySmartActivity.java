/*
 * Purchase screen for one investment product: it reads the product id and options from the launch
 * extras, asks the injected presenter for a buy configuration, and fills rates, term, balances,
 * coupons and the protocol checkbox when showBuyConfig receives it. The amount field drives live
 * updates through a TextWatcher that refreshes coupons, the VIP expected-return view, rates and
 * the bank-card limit tip. The buy button runs a fixed chain of checks, then a tips or compliance
 * popup, then the pay-confirm dialog, whose onDialogAction either submits an order or starts
 * recharge-and-buy. RxBus events and pull-to-refresh reload the configuration, and presenter
 * callbacks open the success, failure or HTML result pages.
 */
package com.galbenex.business.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbenex.bank.bean.BankcardInfoBean;
import com.galbenex.business.R;
import com.galbenex.business.R2;
import com.galbenex.business.bean.BuyConfigBean;
import com.galbenex.business.bean.BuySuccessBean;
import com.galbenex.business.bean.GoodsBean;
import com.galbenex.business.bean.ProductBean;
import com.galbenex.business.bean.ProductInfoBean;
import com.galbenex.business.bean.UserAssetsInfoBean;
import com.galbenex.business.callback.DoCallback;
import com.galbenex.business.component.DaggerBuySmartComponent;
import com.galbenex.business.module.ActivityModule;
import com.galbenex.business.module.BuySmartPresenterModule;
import com.galbenex.business.module.HttpModule;
import com.galbenex.business.presenter.BuySmartPresenter;
import com.galbenex.business.utils.DialogUtils;
import com.galbenex.business.utils.ToolbarHelper;
import com.galbenex.business.view.IBuySmartView;
import com.galbenex.business.widget.DragScrollDetailsLayout;
import com.galbenex.business.widget.InvestCouponView;
import com.galbenex.business.widget.InvestVipExpectView;
import com.galbenex.business.widget.MyBuyDialog;
import com.galbenex.business.widget.ProtocalView;
import com.galbenex.business.widget.RuleImageView;
import com.galbenex.loan.utils.StringUtil;
import com.galbenex.opensource.base.KLBaseActivity;
import com.galbenex.opensource.base.KLBaseWebView;
import com.galbenex.opensource.bean.ActivityActionBean;
import com.galbenex.opensource.bean.CompliancePopupBean;
import com.galbenex.opensource.bean.DialogCallbackBean;
import com.galbenex.opensource.bean.SuccessHtmlBean;
import com.galbenex.opensource.bean.VipInfoBean;
import com.galbenex.opensource.callback.DialogCallback;
import com.galbenex.opensource.http.HttpUrl;
import com.galbenex.opensource.manager.UserInfoManager;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.ActivityUtil;
import com.galbenex.opensource.utils.CommonUtil;
import com.galbenex.opensource.utils.NumberUtil;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.galbenex.opensource.utils.TextViewUtil;
import com.galbenex.opensource.utils.Utils;
import com.galbenex.opensource.widget.KLSmartRefreshLayout;
import com.galbenex.opensource.widget.KeyboardEditText;
import com.galbenex.opensource.widget.TrumpetView;
import com.galbenex.opensource.widget.dialog.CompliancePopup;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Reached through the router path below; the activity is also its own view, dialog callback and
 * refresh listener, so presenter results, dialog choices and pull-to-refresh all land in methods
 * of this class.
 */
@Route(path = "/app/BuySmartActivity")
public class BuySmartActivity extends KLBaseActivity
        implements DoCallback, IBuySmartView, DialogCallback, OnRefreshListener {

    /**
     * Filled by DaggerBuySmartComponent in onCreate, so it is null until that point; initView and
     * every later presenter call rely on the inject step having run first.
     */
    @Inject
    public BuySmartPresenter presenter;

    /**
     * minQuota, userQuota and remains are copied from the product in showBuyConfig and drive both
     * the input hint and the buy checks; until a config with a product arrives they stay 0.
     */
    private double minQuota; //最低投资金额
    private double userQuota; //用户限购金额
    private double remains;
    private double maxAmount;
    /**
     * defaultAmount comes from the launch extras, buyAmount is parsed from the field on each buy
     * attempt and read by showBuyDialog, and inputAmount is parsed for the recharge-and-buy order.
     */
    private long defaultAmount;
    private long buyAmount;
    private long inputAmount;
    /**
     * balance and oldAccountBalance are set from the user asset info in showBuyConfig; when
     * presenter.isDemandPayment() is true the second one replaces balance for the hint, the
     * buy-all amount and the balance check.
     */
    private double balance;
    private double oldAccountBalance = 0; //快转计划账户余额

    @BindView(R2.id.mp_commomtitle_back_tv)
    ImageButton mMpCommomtitleBackTv;
    @BindView(R2.id.line_view)
    View mLineView;
    @BindView(R2.id.sign_imageView)
    ImageView mSignImageView;
    @BindView(R2.id.sign_TextView)
    TextView mSignTextView;
    @BindView(R2.id.sign_tip_dotView)
    TextView mSignTipDotView;
    @BindView(R2.id.sign_entra_layout)
    RelativeLayout mSignEntraLayout;
    @BindView(R2.id.include_buy_smart_detail)
    DragScrollDetailsLayout mDsdMain;
    @BindView(R2.id.rule_image_view)
    RuleImageView mBenefitRateRuleView;
    @BindView(R2.id.fixed_rate_view)
    TextView mFixedRateView;
    @BindView(R2.id.fixed_rate_up_view)
    TextView mFixedRateUpView;
    @BindView(R2.id.limit_amount_view)
    TextView mLimitAmountView;
    @BindView(R2.id.limit_amount_hint_view)
    TextView mLimitAmountHintView;
    @BindView(R2.id.product_term_view)
    TextView mProductTermView;
    @BindView(R2.id.product_min_quota_view)
    TextView mProductMinQuotaView;

    @BindView(R2.id.trumpetView)
    TrumpetView mTrumpetView;

    @BindView(R2.id.interest_date_hint_view)
    TextView mInterestDateHintView;
    @BindView(R2.id.ll_sub_parent)
    LinearLayout mInputMoneyLayout;
    @BindView(R2.id.view_money_split)
    View mMoneySplitView;
    @BindView(R2.id.investment_assets_edittext)
    KeyboardEditText mInvestmentAssetsEdittext;
    @BindView(R2.id.itv_coupon)
    InvestCouponView mItvTicket;
    @BindView(R2.id.protocalParentView)
    ProtocalView mProtocalParentView;
    @BindView(R2.id.buy_sure_btn)
    Button mBuySureBtn;
    @BindView(R2.id.klbwbWebview)
    KLBaseWebView mKlBaseWebview;
    @BindView(R2.id.multipleAmountTipView)
    TextView mMultipleAmountTipView;
    @BindView(R2.id.llDownParent)
    LinearLayout mLlDownParent;
    @BindView(R2.id.top_bar_layout)
    LinearLayout mTopBarLayout;
    @BindView(R2.id.mp_common_title_layout)
    LinearLayout mMpCommontitleLayout;
    @BindView(R2.id.abc_content_parent)
    RelativeLayout mParentLayout;

    @BindView(R2.id.mp_commomtitle_login_tv)
    TextView mMpCommomtitleLoginTv;
    @BindView(R2.id.mp_commomtitle_messag_tv)
    TextView mMpCommomtitleMessageTv;
    @BindView(R2.id.mp_commomtitle_messag_iv)
    ImageView mMpCommomtitleMessageIv;
    @BindView(R2.id.mp_commomtitle_close_web_btn)
    TextView mMpCommomtitleCloseWebBtn;
    @BindView(R2.id.mp_commomtitle_share_iv)
    ImageButton mMpCommomtitleShareIv;
    @BindView(R2.id.mp_webview_share_iv)
    ImageButton mMpWebviewShareIv;

    @BindView(R2.id.buy_all)
    TextView mAllBuyView;
    @BindView(R2.id.avail_money_layout)
    LinearLayout mAvailMoneyLayout;
    @BindView(R2.id.textView)
    TextView mTextView;
    @BindView(R2.id.tv_section)
    TextView mTvSection;
    @BindView(R2.id.refresh_root)
    KLSmartRefreshLayout mRefreshRoot;
    @BindView(R2.id.tv_risk_hint)
    TextView mTvRiskHint;
    @BindView(R2.id.tv_risk_tip)
    TextView mTvRiskTip;
    @BindView(R2.id.tv_know_more_hint)
    TextView mTvKnowMoreHint;
    @BindView(R2.id.t_view_vip_expect)
    InvestVipExpectView viewInvestVipExpect;
    @BindView(R2.id.withdraw_toolbar)
    Toolbar mToolbar;

    /**
     * Set by the matching ARouter injector from this route path; setupProtocol, showPopupThenBuy,
     * onSuccessHtml and the login and bank checks read it.
     */
    @Autowired(name = "/opensource/DataSetService")
    DataSetService dataSetService;

    private String titleName;
    private String productId;
    private String channel;
    private String pageName;

    /**
     * Null until the first presenter load succeeds; the buy button shows a network error instead
     * of checking anything while it is null.
     */
    private BuyConfigBean buyConfig;
    private ProductBean product;
    /**
     * Handed to presenter.setPaymentType in initView and to the pay-confirm dialog; the
     * presenter's isDemandPayment answer chosen from it switches several screens between balance
     * and oldAccountBalance.
     */
    private String payMethod;
    private String ticketId;
    private boolean fixedAmount;
    private ActivityActionBean activityAction;
    private ToolbarHelper toolbarHelper;

    /**
     * Runs on every edit of the amount field and keeps the coupon view, expected-return view,
     * rates and bank-card tip in step with the typed amount.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any text starting with "0" is wiped, so "0" or "05" never stays in the field; the
            // setText("") below fires this watcher again with empty text, which takes the first
            // branch.
            if (!s.toString().startsWith("0")) {
                // The button background switches between the main and invalid drawables based on
                // Utils.isNull for the field.
                if (!Utils.isNull(mInvestmentAssetsEdittext)) {
                    mBuySureBtn.setBackgroundResource(R.drawable.rectangle_button3_conner_shape_main);
                } else {
                    mBuySureBtn.setBackgroundResource(R.drawable.rectangle_button3_conner_shape_invalid);
                }
                // Moves the cursor to the end so further digits append after programmatic setText
                // calls.
                mInvestmentAssetsEdittext.setSelection(mInvestmentAssetsEdittext.getText().toString().length());
                mItvTicket.setInputMoney(mInvestmentAssetsEdittext.getText().toString());
                mItvTicket.refresh();
                refreshVipExpect();
                // The card-limit tip is recomputed last, after coupons and rates, so it sees the
                // same amount the other views just used.
                checkBankcardQuota();
            } else {
                mInvestmentAssetsEdittext.setText("");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_fixed_smart_layout);
        ButterKnife.bind(this);

        // Extras are read before Dagger injection and initView because initView passes
        // defaultAmount, ticketId and payMethod on to the coupon view and presenter.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            productId = bundle.getString("productId");
            titleName = bundle.getString("titleName");
            // The amount extra is a double truncated to whole units, e.g. 1500.9 becomes 1500; a
            // negative value such as -3.2 becomes -3 and is then clamped to 0.
            defaultAmount = (long) bundle.getDouble("amount", 0d);
            if (defaultAmount < 0) {
                defaultAmount = 0;
            }
            channel = bundle.getString("channel");
            payMethod = bundle.getString("payMethod");
            ticketId = bundle.getString("ticketId");
            fixedAmount = bundle.getBoolean("fixedAmount");
        }
        // Registration here is paired with unregister in onDestroy; the REFRESH_ASSET and
        // LOGIN_SUCCESS_RECEIVER subscribers below only fire while registered.
        RxBus.get().register(this);

        DaggerBuySmartComponent.builder()
                .activityModule(new ActivityModule(this))
                .httpModule(new HttpModule())
                .buySmartPresenterModule(new BuySmartPresenterModule(this))
                .build()
                .inject(this);

        // initToolbar must precede onResume because it sets pageName, which the statistics calls
        // there use.
        initToolbar();
        initView();
        loadBuyConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pageName may later be replaced in showBuyConfig with the product's name, so page start
        // and page end can report the current value at each call.
        StatisticsUtils.onPageStart(pageName);
        StatisticsUtils.onResume(this);
        StatisticsUtils.statisticsEvent(this, "购买页_访问量",
                "isVip", UserInfoManager.isVip(this) ? "是" : "否");
        if (Utils.isLogin()) {
            StatisticsUtils.statisticsEvent(this, "购买页_已登录_访问量");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.onPause(this);
        StatisticsUtils.onPageEnd(pageName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    private void initToolbar() {
        initViewsWithoutListeners();
        // 0 and 8 equal View.VISIBLE and View.GONE.
        setBackButtonVisibility(0);
        setTitleLayoutBackground(Color.TRANSPARENT);
        setCloseWebButtonVisibility(8);
        setShareVisibility(0);
        setMessageIconVisibility(View.GONE);
        setShareImage(R.drawable.icon_my_customer_white);
        setBackButtonImage(R.drawable.head_icon_back_sizhoutou);

        // The title comes from the titleName extra until showBuyConfig replaces both title and
        // pageName with the product name.
        if (!TextUtils.isEmpty(titleName)) {
            setTitleWithColor(titleName, R.color.white);
            pageName = "购买" + titleName + "产品页";
        } else {
            setTitleWithColor("AI考拉", R.color.white);
            pageName = "购买产品页";
        }
    }

    private void initView() {
        // The coupon view reports back through these hooks: a suggested amount is written into the
        // field (which triggers the watcher), a coupon change refreshes rates, and its own
        // requests show and hide the loading state.
        mItvTicket.setInvestTicketCallback(new InvestCouponView.InvestTicketCallback() {
            @Override
            public void onSuggestMoney(String input) {
                setInputAmount(input);
            }

            @Override
            public void onTicketChanged() {
                refreshVipExpect();
            }

            @Override
            public void onRequestEnd() {
                BuySmartActivity.this.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                showLoading();
            }
        });
        mItvTicket.setDefaultAmount(defaultAmount);
        mItvTicket.setTicketId(ticketId);
        presenter.setPaymentType(payMethod);
        mToolbar.setBackgroundColor(Color.TRANSPARENT);
        ToolbarHelper.applyFitViewForSystemWindows(mToolbar, true);
        ToolbarHelper.applyFitViewForSystemWindows(mTopBarLayout, true);
        // When the detail layout finishes sliding, the toolbar switches between a transparent bar
        // with white icons (top part) and a white bar with dark icons (details part);
        // pull-to-refresh is only enabled on the top part.
        mDsdMain.setOnSlideDetailsListener(new DragScrollDetailsLayout.OnSlideFinishListener() {
            @Override
            public void onSlideFinish(DragScrollDetailsLayout.CurrentTargetIndex currentIndex) {
                if (currentIndex == DragScrollDetailsLayout.CurrentTargetIndex.UPSTAIRS) {
                    mToolbar.setBackgroundColor(Color.TRANSPARENT);
                    setBackButtonImage(R.drawable.head_icon_back_sizhoutou);
                    setTitleColorRes(R.color.white);
                    setShareImage(R.drawable.icon_my_customer_white);
                    mRefreshRoot.setEnableRefresh(true);
                } else {
                    mToolbar.setBackgroundColor(Color.WHITE);
                    setBackButtonImage(R.drawable.top_menu_back);
                    setTitleColorRes(R.color.color_kl_text_black_normal);
                    setShareImage(R.drawable.icon_my_customer_grey);
                    StatisticsUtils.statisticsEvent(BuySmartActivity.this, "购买页_上滑_服务介绍");
                    mRefreshRoot.setEnableRefresh(false);
                }
            }
        });

        mRefreshRoot.setOnRefreshListener(this);
        mRefreshRoot.setEnableLoadMore(false);
        mRefreshRoot.setEnableOverScrollDrag(false);

        toolbarHelper = new ToolbarHelper();
        // In onCreate the top bar has not been laid out, so its height read below is normally 0;
        // this delayed task supplies the measured height afterwards.
        mToolbar.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 布局完成后再传入顶部栏的高度
                toolbarHelper.setGoalHeight(mTopBarLayout.getHeight());
            }
        }, 500);
        // The helper fades the toolbar as the detail layout scrolls; the callbacks restore the
        // same two color schemes as the slide listener and also toggle the divider line.
        toolbarHelper.setToolbarTitleGradient(mToolbar, mTopBarLayout.getHeight(), mDsdMain, new ToolbarHelper.ToolbarHelperCallback() {
            @Override
            public void onTopCallback() {
                mToolbar.setBackgroundColor(Color.TRANSPARENT);
                setBackButtonImage(R.drawable.head_icon_back_sizhoutou);
                setTitleColorRes(R.color.white);
                setShareImage(R.drawable.icon_my_customer_white);
                mLineView.setVisibility(View.GONE);
            }

            @Override
            public void onBottomCallback() {
                mToolbar.setBackgroundColor(Color.WHITE);
                setBackButtonImage(R.drawable.top_menu_back);
                setTitleColorRes(R.color.color_kl_text_black_normal);
                setShareImage(R.drawable.icon_my_customer_grey);
                mLineView.setVisibility(View.VISIBLE);
            }
        });
        mLineView.setVisibility(View.GONE);

        mTrumpetView.setBackgroundColor(Color.parseColor("#fae5b8"));
        mTrumpetView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mTrumpetView.setIconVisible(false);

        mInvestmentAssetsEdittext.addTextChangedListener(inputWatcher);
        // The field is not focusable until tapped; the click branch in onViewClick makes it
        // focusable and calls showKeyboard.
        mInvestmentAssetsEdittext.setFocusable(false);
        mInvestmentAssetsEdittext.hideSoftInput();
        mInvestmentAssetsEdittext.hideKeyboard();
        if (presenter != null && presenter.isDemandPayment()) {
            mLimitAmountHintView.setText("快转计划：");
        }
        // With the fixedAmount extra the user cannot edit the amount, so it stays at whatever the
        // coupon view or config puts there.
        if (fixedAmount) {
            mInvestmentAssetsEdittext.setEnabled(false);
        }
        // Runs after layout so the lower content gets a top padding equal to the measured toolbar
        // height.
        mToolbar.post(new Runnable() {
            @Override
            public void run() {
                mLlDownParent.setPadding(0, mToolbar.getHeight(), 0, 0);
            }
        });
        initRefreshListener();
        // Called here with product still null, so the default text and type 3 are used;
        // showBuyConfig calls it again once the product category is known.
        setupProtocol();

        mKlBaseWebview.loadUrl(HttpUrl.getUrl(HttpUrl.PRODUCTON_INTRODUCTION, 1, "&productId=" + productId));
        showRiskTip();
    }

    private void initRefreshListener() {
        mRefreshRoot.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // The toolbar is hidden while the refresh header is pulled down (offset above 0)
                // and shown again when it returns to 0.
                if (offset > 0) {
                    mToolbar.setVisibility(View.GONE);
                } else {
                    mToolbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
    }

    private void loadBuyConfig() {
        // The first argument is true here and in the exchange callback, but false on
        // pull-to-refresh.
        presenter.loadConfig(true, productId, channel);
    }

    @OnClick(value = {R2.id.mp_commomtitle_back_tv, R2.id.mp_commomtitle_share_iv, R2.id.investment_assets_edittext, R2.id.buy_sure_btn, R2.id.all_buy_view, R2.id.tv_know_more_hint})
    public void onViewClick(View view) {
        int i = view.getId();
        if (i == R.id.mp_commomtitle_back_tv) {
            finish();
        } else if (i == R.id.mp_commomtitle_share_iv) {
            StatisticsUtils.statisticsEvent(this, "购买页_点击_联系客服");
            ActivityUtil.jumpToSimpleWebview(BuySmartActivity.this, "helpCentre");
        } else if (i == R.id.investment_assets_edittext) {
            //标的投资额
            mInvestmentAssetsEdittext.setFocusable(true);
            mInvestmentAssetsEdittext.requestFocus();
            mInvestmentAssetsEdittext.hideSoftInput();
            mInvestmentAssetsEdittext.showKeyboard();
            mInvestmentAssetsEdittext.setSelection(mInvestmentAssetsEdittext.getText().toString().trim().length());
        } else if (i == R.id.buy_sure_btn) {
            // The checks below run in a fixed order and each failure shows one toast and stops;
            // the login, account-opened and questionnaire steps open their own screens or dialogs
            // instead.
            if (buyConfig == null) {
                showToast(getString(R.string.net_error_refresh));
                return;
            }
            if (!Utils.isLogin()) {
                ARouter.getInstance().build("/module_login/activity/LoginOrSignUpActivity").navigation();
                return;
            } else if (!dataSetService.getUserInfoGlobal().isExpand()) {
                DialogUtils.showOpenAccountTipsDialog(this);
                return;
            } else if (!buyConfig.isFinishQuestionnaire()) {
                DialogUtils.showRiskQuestionnaire(this, BuySmartActivity.class.getSimpleName());
                return;
            }
            // This is parsed from the trimmed text. How an empty or non-numeric string is handled
            // depends on StringUtil.
            buyAmount = StringUtil.stringToLong(mInvestmentAssetsEdittext.getText().toString().trim());
            // Negative and zero amounts are rejected separately with their own messages.
            if (buyAmount < 0) {
                showToast("投资金额不能为负,请重新输入");
                return;
            } else if (buyAmount == 0) {
                showToast("投资金额不能为0,请重新输入");
                return;
            }

            // If either card limit is 0 and the amount exceeds the available balance, a top-up
            // would be needed from a card that cannot pay, so the purchase stops.
            if ((buyConfig != null && buyConfig.getBankcardQuota() != null) && (buyConfig.getBankcardQuota().getQuotaPerTransaction() == 0d || buyConfig.getBankcardQuota().getQuotaPerDayLimit() == 0d) && buyAmount > balance) {//银行卡的单笔或单日充值限额为0，提示不支持
                showToast("暂不支持该卡充值，请更换银行卡");
                return;
            }

            // The next three checks apply only when the remaining amount can still cover the
            // minimum: e.g. minQuota 100, userQuota 2000, remains 5000 accepts any amount from 100
            // to 2000.
            if (minQuota <= remains && buyAmount < minQuota) { //小于起投金额
                showToast("该产品起投金额为" + NumberUtil.formatWithComma(minQuota) + "元，请重新输入");
                return;
            }
            if (minQuota <= remains && buyAmount > userQuota) {// 大于用户剩余可投金额
                showToast("您当前最高还可投资" + NumberUtil.formatWithComma(userQuota) + "元哦");
                return;
            }
            if (minQuota <= remains && buyAmount > remains) {// 大于项目剩余金额
                showToast("您当前最高还可投资" + NumberUtil.formatWithComma(remains) + "元哦");
                return;
            }
            // When remains is below minQuota the only valid amount is exactly remains: with
            // minQuota 100 and remains 50, only 50 is accepted.
            if (minQuota > remains && buyAmount != remains) {   //项目剩余金额小于起投金额时，必须投资所有剩余金额
                showToast("该产品仅可投资" + NumberUtil.formatWithComma(remains) + "元哦");
                return;
            }
            if (presenter != null && presenter.isDemandPayment() && buyAmount > oldAccountBalance) {
                showToast("您的快转计划金额不足，请重新输入");
                return;
            }

            BankcardInfoBean bankcardQuota = buyConfig.getBankcardQuota();
            // The checked figure is NumberUtil.sub of the amount and balance, e.g. amount 6000
            // with balance 200 gives 5800, which fails against a per-transaction limit of 5000.
            if (bankcardQuota != null && buyConfig.isHasBankcard() && NumberUtil.sub(buyAmount, balance) > bankcardQuota.getQuotaPerTransaction()) {
                showToast("超过单笔充值限额，请修改");
                return;
            }
            if (bankcardQuota != null && buyConfig.isHasBankcard() && NumberUtil.sub(buyAmount, balance) > bankcardQuota.getQuotaPerDay()) {
                showToast("超过单日充值限额，请修改");
                return;
            }
            if (!mProtocalParentView.isChecked()) {
                showToast(getString(R.string.tips_check_protocal));
                return;
            }
            StatisticsUtils.statisticsEvent(this, "购买页_点击_立即购买", "productName", pageName);
            // A configured popup goes through DialogUtils with this activity as callback;
            // doConfirm then opens the pay dialog. Otherwise the compliance popup step runs
            // directly.
            if (buyConfig.isShowPopup()) {
                DialogUtils.showTipsDialog(this, buyConfig.getPopupInfo(), this, 0);
            } else {
                // 投资合规
                showPopupThenBuy();
            }
        } else if (i == R.id.all_buy_view) {
            StatisticsUtils.statisticsEvent(this, "购买页_点击_全投");
            if (buyConfig != null && buyConfig.getProduct() != null) {
                double defaultInputMoney = 0d;
                // Buy-all uses the whole-unit part of oldAccountBalance in demand mode, otherwise
                // of balance: balance 1234.56 fills "1234", while 0.8 truncates to 0 and leaves
                // the field unchanged.
                if (presenter.isDemandPayment() && (int) oldAccountBalance > 0) {
                    defaultInputMoney = oldAccountBalance;
                } else if ((int) balance > 0) {
                    defaultInputMoney = balance;
                }
                if (defaultInputMoney > 0) {
                    // setText also triggers the watcher; the explicit refresh calls repeat that
                    // work.
                    mInvestmentAssetsEdittext.setText(String.format("%d", (int) defaultInputMoney));
                    mItvTicket.refresh();
                    refreshVipExpect();
                }
            }
        } else if (i == R.id.tv_know_more_hint) {
            // The scroll needs a measured height, so a tap before layout does nothing.
            if (mRefreshRoot.getHeight() > 0) {
                mDsdMain.scrollToDetails(mRefreshRoot.getHeight());
            }
        }
    }

    private void showPopupThenBuy() {
        CompliancePopupBean popup = null;
        // The compliance popup is shown only when the app config chain is present and the popup is
        // enabled; confirming it opens the pay dialog, and in every other case the pay dialog
        // opens at once.
        if (dataSetService != null && dataSetService.getDefaultAppConfig() != null && dataSetService.getDefaultAppConfig().getComplianceInfo() != null) {
            popup = dataSetService.getDefaultAppConfig().getComplianceInfo().getInvestPopup();
        }
        if (popup != null && popup.isEnable()) {
            new CompliancePopup(BuySmartActivity.this).withType(CompliancePopup.getInvestType()).bindData(popup, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBuyDialog();
                }
            }).show();
        } else {
            showBuyDialog();
        }
    }

    @Override
    public void finishRefresh() {
        mRefreshRoot.finishRefresh();
    }

    @Override
    public void showBuyConfig(BuyConfigBean config) {
        // The config is stored and passed to the coupon view even when null; a null config only
        // hides the trumpet banner.
        buyConfig = config;
        mItvTicket.setBuyConfigBean(buyConfig);

        if (buyConfig != null) {
            viewInvestVipExpect.setConfigBean(buyConfig);
            viewInvestVipExpect.refreshVipState();
            viewInvestVipExpect.setMCallback(new InvestVipExpectView.InvestVipExpectCallback() {
                @Override
                public void onExchangeSuccess() {
                    presenter.loadConfig(true, productId, channel);
                }

                @Override
                public void onExchangeStart() {
                    showLoading();
                }

                @Override
                public void onExchangeComplete() {
                    dismissLoading();
                }

                @Override
                public double getRate() {
                    return getTotalRate();
                }
            });

            // The expand and bank-card flags are saved before the product check, so they update
            // even if the config carries no product; the early return leaves quotas, balances and
            // views as they were.
            UserInfoManager.setExpand(this, buyConfig.isExpand());
            UserInfoManager.setHasBankcard(this, buyConfig.isHasBankcard());
            product = buyConfig.getProduct();
            if (product == null) {
                return;
            }
            setTitleWithColor(product.getName(), R.color.white);
            pageName = "购买" + product.getName() + "产品页";
            userQuota = product.getUserQuota();
            remains = product.getRemains();
            minQuota = product.getMinQuota();

            // The hint follows the same rule as the buy checks: with remains below minQuota it
            // shows the remaining amount, otherwise the minimum.
            if (remains < minQuota) {
                mInvestmentAssetsEdittext.setHint("仅剩" + NumberUtil.formatWithComma(remains) + "元可投");
            } else {
                mInvestmentAssetsEdittext.setHint(NumberUtil.formatWithComma(minQuota) + "元起投");
            }
            // Rates are drawn here before the coupon lists are set below; refreshVipExpect at the
            // end draws them again with the current coupon.
            refreshFixedRate();
            refreshFixedRateUp();

            String term;
            if (!TextUtils.isEmpty(product.getTermTip())) {
                term = product.getTermTip();
            } else {
                // Used only without a term tip; e.g. a term of 90.0 shows "90天".
                term = String.format("%d天", (int) product.getTerm());
            }
            TextViewUtil.setProductStrStyle(mProductTermView, term, "--", 24, 12);
            String termHint = (product.getTermHintTip() != null) ? product.getTermHintTip() : "";
            mProductMinQuotaView.setText(termHint);

            if (product.getCategory() != null && (product.getCategory().equals("smart") || product.getCategory().equals("smartRatesUp"))) {
                mBuySureBtn.setText("立即授权");
                mTvKnowMoreHint.setText("了解更多服务介绍及项目信息");
            }

            if (!TextUtils.isEmpty(config.getActivityInfo())) {
                mTrumpetView.setVisibility(View.VISIBLE);
                mTrumpetView.setText(config.getActivityInfo());
            } else {
                mTrumpetView.setVisibility(View.GONE);
            }
            //账户可用余额 此处余额为 0.0时也需要显示
            UserAssetsInfoBean userAssetsInfoBean = buyConfig.getUserAssetInfo();
            if (userAssetsInfoBean != null) {
                balance = userAssetsInfoBean.getBalance();
                oldAccountBalance = userAssetsInfoBean.getOldAccountBalance();
            }
            String prefix = getResources().getString(R.string.banlace_can_used_text);
            if (presenter != null && presenter.isDemandPayment()) {
                mLimitAmountView.setText(String.format(prefix, NumberUtil.formatWithCommaAndHoldDecimal(oldAccountBalance)));
            } else {
                mLimitAmountView.setText(String.format(prefix, NumberUtil.formatWithCommaAndHoldDecimal(balance)));
            }
            if (!TextUtils.isEmpty(product.getInterestDate())) {
                mInterestDateHintView.setText(String.format("预计%s开始计息", product.getInterestDate()));
            }
            // Buy-all is shown when the usable balance is at least 1 and covers the minimum; e.g.
            // minQuota 100 with balance 50 and no demand balance hides it.
            if (((presenter != null && presenter.isDemandPayment() && oldAccountBalance >= 1 && oldAccountBalance >= minQuota) ||
                    (balance >= 1 && balance >= minQuota))) {
                mAllBuyView.setVisibility(View.VISIBLE);
            } else {
                mAllBuyView.setVisibility(View.GONE);
            }

            //这里需要根据登陆与未登录显示资产的隐藏与显示
            if (Utils.isLogin()) {
                mAvailMoneyLayout.setVisibility(View.VISIBLE);
            } else {
                mAvailMoneyLayout.setVisibility(View.GONE);
            }
            // Ticket and reward lists are sorted by the coupon view and written back into the
            // config before the view receives them, so both hold the same order.
            buyConfig.setTicketList(mItvTicket.sortCoupon(buyConfig.getTicketList()));
            buyConfig.setRewardList(mItvTicket.sortReward(buyConfig.getRewardList()));
            mItvTicket.setCouponBeans(buyConfig.getTicketList());
            mItvTicket.setRewardBeans(buyConfig.getRewardList());
            mItvTicket.setProductBean(buyConfig.getProduct());
            mItvTicket.setExchangebeans(buyConfig.getExchangeList());
            mItvTicket.refresh();
            if ((buyConfig.getTicketList() != null && buyConfig.getTicketList().size() > 0) ||
                    ((buyConfig.getExchangeList() != null && buyConfig.getExchangeList().size() > 0))) {
                StatisticsUtils.statisticsEvent(this, "buy_couponview_visited");
            }
            // The default amount is filled only into an empty field, so a reload keeps what the
            // user already typed.
            if (TextUtils.isEmpty(mInvestmentAssetsEdittext.getText().toString())) {
                mInvestmentAssetsEdittext.setText(mItvTicket.getDefaultInputMoney());
            }

            showSectionInterest();
            refreshVipExpect();
            // Runs again now that the product category is known, so the protocol text and type
            // match it.
            setupProtocol();
        } else {
            mTrumpetView.setVisibility(View.GONE);
        }
    }

    private void showSectionInterest() {
        if (product != null && product.isSectionInterest()) {
            mTvSection.setVisibility(View.VISIBLE);
            // Rates are fractions scaled by 100 for display, e.g. 0.065 shows as 6.5 after
            // formatting.
            if (product.getRates() != null) {
                mTvSection.setText(String.format("不可退出期间%s%%，自由期%s%%",
                        NumberUtil.formatWithCommaAndHoldDecimal(product.getRates1() * 100),
                        NumberUtil.formatWithCommaAndHoldDecimal(product.getRates2() * 100)));
            }
        } else {
            mTvSection.setVisibility(View.GONE);
        }
    }

    private void refreshFixedRate() {
        double totalRate = getTotalRate();
        // The shown rate is getTotalRate times 100, e.g. 0.06 plus a selectable 0.01 "rateLimit"
        // coupon gives 0.07 and shows 7%.
        TextViewUtil.setProductStrStyle(mFixedRateView,
                String.format("%s%%",
                        NumberUtil.formatWithCommaAndHoldDecimal(NumberUtil.mul(100d, totalRate))),
                "--.--", 30, 18);
    }

    private void refreshFixedRateUp() {
        double bonusRate = getBonusRate();
        // The bonus line is shown only when the product bonus plus any rate coupon is not 0.
        if (bonusRate != 0) {
            mFixedRateUpView.setVisibility(View.VISIBLE);
            mFixedRateUpView.setText(String.format("已加%s%%",
                    NumberUtil.formatWithCommaAndHoldDecimal(NumberUtil.mul(100d, bonusRate))));
        } else {
            mFixedRateUpView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBuySuccess(BuySuccessBean buySuccessBean) {
        // Tells other screens to refresh before leaving; the Intent only collects the extras
        // handed to the success route, and product must already be set by showBuyConfig.
        RxBus.get().post("REFRESH_MAIN_ACTIVITY", "");
        Intent bundle = new Intent();
        if (product.getCategory() != null)
            bundle.putExtra("ProductBuyType", product.getCategory());
        if (buySuccessBean.getSuccessDisplay() != null)
            bundle.putExtra("successResultBean", buySuccessBean.getSuccessDisplay());
        ARouter.getInstance()
                .build("/app/InvestSuccessActivity")
                .with(bundle.getExtras())
                .navigation();
        finish();
    }

    @Override
    public void showVipInfo(VipInfoBean bean) {
        viewInvestVipExpect.setVipInfoBean(bean);
    }

    @Override
    public void onInvestFailure() {
        ARouter.getInstance()
                .build("/app/InvestFailureActivity")
                .navigation();
    }

    @Override
    public void onSuccessHtml(SuccessHtmlBean successHtmlBean) {
        if (successHtmlBean != null) {
            // The success display is kept in dataSetService, and the HTML is passed to the web
            // page as an empty string when absent.
            dataSetService.setSuccessDisplay(successHtmlBean.getSuccessDisplay());
        }
        String html = (successHtmlBean != null && successHtmlBean.getHtml() != null) ? successHtmlBean.getHtml() : "";
        ARouter.getInstance()
                .build("/opensource/SimpleWebActivity")
                .withString("TYPE", "rechargeAndBuyHtml")
                .withString("htmlData", html)
                .navigation();
    }

    @Override
    public void setInputAmount(String input) {
        // Empty suggestions are ignored so the coupon view cannot clear the user's amount.
        if (!TextUtils.isEmpty(input)) {
            mInvestmentAssetsEdittext.setText(input);
        }
    }

    @Override
    public void onGoodsList(List<GoodsBean> goodsBeans) {

    }

    @Override
    public void onRefresh(@android.support.annotation.NonNull RefreshLayout refreshLayout) {
        presenter.loadConfig(false, productId, channel);
    }

    @Override
    public void onDialogAction(int requestCode, DialogCallbackBean dialogCallbackBean) {
        // Request code 0 comes from the pay-confirm dialog; a "payment" type submits the order
        // directly, any other type goes the recharge-and-buy route.
        if (requestCode == 0) {
            Map data = dialogCallbackBean.getData();
            if (data == null)
                return;
            Map codeMap = new HashMap();
            if (data != null && data.get("type") != null && data.get("type").equals("payment")) {
                StatisticsUtils.statisticsEvent(this, "购买页支付popup_点击_确认支付", "productName", pageName);

                // The amount is reparsed from the field rather than taken from buyAmount; a coupon
                // or reward is attached only if it is selectable and not forbidden, and the
                // reward's ticket id is sent as taskId.
                codeMap.put("productId", (TextUtils.isEmpty(productId) ? "" : productId));
                codeMap.put("channel", CommonUtil.handleNullChannel(channel));
                codeMap.put("amount", StringUtil.stringToLong(mInvestmentAssetsEdittext.getText().toString().trim()));
                codeMap.put("payment", data.get("payment"));
                if (mItvTicket.getNowCouponBean() != null && mItvTicket.getNowCouponBean().isCanSelect() && !mItvTicket.getNowCouponBean().isForbid()) {
                    codeMap.put("ticketId", mItvTicket.getNowCouponBean().getTicketId());
                }
                if (mItvTicket.getNowRewardBean() != null && mItvTicket.getNowRewardBean().isCanSelect() && !mItvTicket.getNowRewardBean().isForbid()) {
                    codeMap.put("taskId", mItvTicket.getNowRewardBean().getTicketId());
                }
                if (presenter != null) {
                    presenter.submitOrder(codeMap);
                }
            } else {
                // Recharging needs a bound card, so an unbound user gets the bind dialog and no
                // order is sent.
                if (!dataSetService.getUserInfoGlobal().isBankBound()) {
                    DialogUtils.showBindBankcardDialog(this);
                    return;
                }
                // The dialog data must hold a Double under rechargeAmount; a missing value fails
                // on unboxing and another type fails on the cast.
                double rechargeAmount = (Double) data.get("rechargeAmount");
                ProductInfoBean productInfoBean;
                // This local copy shadows the field and becomes "" when the extra was missing.
                String productId = TextUtils.isEmpty(this.productId) ? "" : this.productId;
                inputAmount = StringUtil.stringToLong(mInvestmentAssetsEdittext.getText().toString().trim());
                productInfoBean = new ProductInfoBean(productId, inputAmount);
                if (mItvTicket.getNowCouponBean() != null && mItvTicket.getNowCouponBean().isCanSelect() && !mItvTicket.getNowCouponBean().isForbid()) {
                    productInfoBean.setTicketId(mItvTicket.getNowCouponBean().getTicketId());
                }
                if (mItvTicket.getNowRewardBean() != null && mItvTicket.getNowRewardBean().isCanSelect() && !mItvTicket.getNowRewardBean().isForbid()) {
                    productInfoBean.setTaskId(mItvTicket.getNowRewardBean().getTicketId());
                }
                if (presenter != null) {
                    presenter.rechargeAndBuy(rechargeAmount, channel, productInfoBean);
                }
            }
        }
    }

    @Override
    public void doCancel(int requestCode, String obj) {

    }

    @Override
    public void doConfirm(int requestCode, String obj) {
        // Reparses the field so the pay dialog shows the amount present when the tips dialog was
        // confirmed.
        buyAmount = StringUtil.stringToLong(mInvestmentAssetsEdittext.getText().toString());
        showBuyDialog();
    }

    public void showBuyDialog() {
        StatisticsUtils.statisticsEvent(this, "购买页支付popup_访问量", "productName", pageName);
        MyBuyDialog buyDialog = new MyBuyDialog();
        // Needs product to be set; the dialog gets both balances and payMethod and reports the
        // user's choice back to onDialogAction.
        buyDialog.setProductType(product.getCategory());
        buyDialog.showPayConfirm(this, buyAmount, balance, oldAccountBalance, payMethod, this);
    }

    /**
     * An asset refresh event reloads the whole config through refreshData.
     */
    @Subscribe(tags = @Tag("REFRESH_ASSET"), thread = EventThread.MAIN_THREAD)
    public void handleRefreshAsset(String str) {
        refreshData();
    }

    @Subscribe(tags = @Tag("LOGIN_SUCCESS_RECEIVER"), thread = EventThread.MAIN_THREAD)
    public void handleLoginSuccessReceiver(String str) {
        // After login the config is reloaded so login-dependent parts such as the balance row and
        // buy-all button update.
        loadBuyConfig();
    }

    @Override
    public void refreshData() {
        super.refreshData();
        loadBuyConfig();
    }

    private double getBonusRate() {
        // Returns 0 until product, the field and presenter exist; a coupon adds its amount only
        // when selected, not forbidden and of type "rateLimit", the same rule getTotalRate uses.
        if (product == null || mInvestmentAssetsEdittext == null || presenter == null) {
            return 0;
        }

        double bonusRate = product.getBonusRate();
        if (presenter != null && mItvTicket.getNowCouponBean() != null && !mItvTicket.getNowCouponBean().isForbid() && mItvTicket.getNowCouponBean().isCanSelect() && "rateLimit".equals(mItvTicket.getNowCouponBean().getType())) {
            bonusRate = NumberUtil.add(bonusRate, mItvTicket.getNowCouponBean().getAmount());
        }
        return bonusRate;
    }

    private double getTotalRate() {
        if (product == null || mInvestmentAssetsEdittext == null || presenter == null) {
            return 0;
        }

        double rate = product.getTotalRate();
        if (presenter != null && mItvTicket.getNowCouponBean() != null && !mItvTicket.getNowCouponBean().isForbid() && mItvTicket.getNowCouponBean().isCanSelect() && "rateLimit".equals(mItvTicket.getNowCouponBean().getType())) {
            rate = NumberUtil.add(rate, mItvTicket.getNowCouponBean().getAmount());
        }
        return rate;
    }

    private void checkBankcardQuota() {
        // This local amount shadows the field, so checking here never changes what the buy button
        // validates.
        long buyAmount = StringUtil.stringToLong(mInvestmentAssetsEdittext.getText().toString().trim());
        // The tip is evaluated only for a card with an account number; the branches run in order:
        // unsupported card, per-transaction limit, per-day limit. E.g. balance 200,
        // per-transaction 5000, amount 6000 gives 5800 and shows the per-transaction tip.
        if (buyConfig != null && buyConfig.getBankcardQuota() != null && !TextUtils.isEmpty(buyConfig.getBankcardQuota().getAccountNumberStr())) {
            if ((buyConfig.getBankcardQuota().getQuotaPerDay() == 0 || buyConfig.getBankcardQuota().getQuotaPerTransaction() == 0) && (buyAmount > balance)) {//银行卡的单笔或单日充值限额为0，提示不支持
                mMultipleAmountTipView.setText("暂不支持该银行卡充值");
                mMultipleAmountTipView.setVisibility(View.VISIBLE);
            } else if ((buyConfig.getBankcardQuota().getQuotaPerTransaction() != 0) && (NumberUtil.sub(buyAmount, balance) > buyConfig.getBankcardQuota().getQuotaPerTransaction())) {
                mMultipleAmountTipView.setText(String.format("超过单笔充值限额%s元，请修改", NumberUtil.formatWithComma(buyConfig.getBankcardQuota().getQuotaPerTransaction())));
                mMultipleAmountTipView.setVisibility(View.VISIBLE);
            } else if ((buyConfig.getBankcardQuota().getQuotaPerDay() != 0) && (NumberUtil.sub(buyAmount, balance) > buyConfig.getBankcardQuota().getQuotaPerDay())) {
                // The condition tests getQuotaPerDay while the figure in the message comes from
                // getQuotaPerDayLimit.
                mMultipleAmountTipView.setText(String.format("超过单日充值限额%s元，请修改", NumberUtil.formatWithComma(buyConfig.getBankcardQuota().getQuotaPerDayLimit())));
                mMultipleAmountTipView.setVisibility(View.VISIBLE);
            } else {
                mBuySureBtn.setBackgroundResource(R.drawable.rectangle_button3_conner_shape_main);
                // INVISIBLE keeps the tip's space in the layout so the form does not shift when it
                // appears.
                mMultipleAmountTipView.setVisibility(View.INVISIBLE);
            }
        } else {
            mMultipleAmountTipView.setVisibility(View.INVISIBLE);
        }
    }

    private void setupProtocol() {
        String protocalText = "同意并签署服务协议、风险揭示书";
        int protocolType = 3;
        // Category "normal" gives type 1 and "debt" type 2 with the loan-contract text; any other
        // or missing category keeps type 3.
        if (product != null && product.getCategory() != null && product.getCategory().equals("normal")) {
            protocalText = "同意并签署借款合同及风险揭示书";
            protocolType = 1;
        }
        if (product != null && product.getCategory() != null && product.getCategory().equals("debt")) {
            protocalText = "同意并签署借款合同及风险揭示书";
            protocolType = 2;
        }

        SpannableString spannableString = new SpannableString(protocalText);
        // "签署" is two characters, so the span starts right after it: in the default text it sits
        // at index 3, coloring indexes 5 to 15, the document names.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#6ab2f5")), protocalText.indexOf("签署") + 2, protocalText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mProtocalParentView.setProtocalText(spannableString);
        mProtocalParentView.setProtocalType(protocolType);
        mProtocalParentView.setProductBean(product);
        // The checkbox default follows the app's agreement switch only when an app config is
        // present.
        if (dataSetService.getDefaultAppConfig() != null) {
            mProtocalParentView.setCheckedByType(this, dataSetService.getDefaultAppConfig().getAgreementSwitch());
        }
    }

    private void refreshVipExpect() {
        if (mInvestmentAssetsEdittext != null && mInvestmentAssetsEdittext.getText() != null) {
            String money = mInvestmentAssetsEdittext.getText().toString();
            // The typed amount is parsed to a double for the expected-return view, then both rate
            // lines are redrawn so a coupon change is reflected.
            viewInvestVipExpect.setInputMoney(StringUtil.stringToDouble(money));
        }
        viewInvestVipExpect.updateExpectTip();
        refreshFixedRateUp();
        refreshFixedRate();
    }

    public void showRiskTip() {
        String tip = "";
        // The service is looked up again by route path into a local variable; the tip row is
        // hidden when no risk tip text is configured.
        DataSetService dataSetService = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
        if (dataSetService != null && dataSetService.getDefaultAppConfig() != null && dataSetService.getDefaultAppConfig().getComplianceInfo() != null) {
            tip = dataSetService.getDefaultAppConfig().getComplianceInfo().getInvestRiskTip();
        }
        if (TextUtils.isEmpty(tip)) {
            mTvRiskTip.setVisibility(View.GONE);
        } else {
            mTvRiskTip.setVisibility(View.VISIBLE);
            mTvRiskTip.setText(tip);
        }
    }
}
