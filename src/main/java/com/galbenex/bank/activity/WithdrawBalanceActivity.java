/*
 * Withdraw screen that moves account balance to the user's bank card. onCreate reads an optional
 * prefilled "amount" and "channel", builds the Dagger component that supplies the presenter, sets
 * up the views and asks the presenter to load withdrawal data. The presenter answers through the
 * IWithdrawBalanceView callbacks: showWithdrawResult stores the AssetsTransferBean and balance and
 * fills the form, and showWithdrawLimit styles the confirm button for a status code. Each amount
 * edit goes to reportAmountStatus, and the confirm button hands text, balance, bean and channel to
 * submitWithdraw. assetsTransfer stays null and balance zero until a result arrives.
 */
package com.galbenex.bank.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.bank.R;
import com.galbenex.bank.R2;
import com.galbenex.bank.bean.AssetsTransferBean;
import com.galbenex.bank.component.DaggerWithdrawBalanceComponent;
import com.galbenex.bank.module.ActivityModule;
import com.galbenex.bank.module.HttpModule;
import com.galbenex.bank.module.WithdrawBalancePresenterModule;
import com.galbenex.bank.presenter.WithdrawBalancePresenter;
import com.galbenex.bank.utils.BankcardUtil;
import com.galbenex.bank.utils.DialogUtils;
import com.galbenex.bank.view.IWithdrawBalanceView;
import com.galbenex.opensource.base.KLBaseActivity;
import com.galbenex.opensource.bean.SuccessHtmlBean;
import com.galbenex.opensource.manager.UserInfoManager;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.ActivityUtil;
import com.galbenex.opensource.utils.EditTextUtil;
import com.galbenex.opensource.utils.NumberUtil;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.galbenex.opensource.utils.TextViewUtil;
import com.galbenex.opensource.utils.ToastUtils;
import com.galbenex.opensource.widget.KLSmartRefreshLayout;
import com.galbenex.opensource.widget.KeyboardEditText;
import com.galbenex.opensource.widget.LoadingDialog;
import com.galbenex.opensource.widget.TrumpetView;
import com.galbenex.opensource.widget.dialog.BlockDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import javax.inject.Inject;

/**
 * ARouter path under which other modules open this screen; the "amount" and "channel" extras it
 * accepts are read in onCreate.
 */
@Route(path = "/module_bank/WithdrawBalanceActivity")
public class WithdrawBalanceActivity extends KLBaseActivity implements IWithdrawBalanceView, OnRefreshListener {
    @BindView(R2.id.all_withdraw_view)
    TextView mAllWithdrawView;

    @BindView(R2.id.tv_bank_info)
    TextView mTvBankInfo;

    @BindView(R2.id.tv_bank_limit_info)
    TextView mTvBankLimitInfo;

    @BindView(R2.id.tv_bank_withdraw_tip)
    TextView mTvBankWithdrawTip;
    @BindView(R2.id.tv_replace_bank)
    TextView mTvReplaceBank;

    @BindView(R2.id.withdraw_money_edittext)
    KeyboardEditText mWithdrawMoneyEdittext;

    @BindView(R2.id.ll_withdraw_tips)
    LinearLayout mLlWithdrawTips;

    @BindView(R2.id.iv_bank_logo)
    ImageView mIvBankLogo;
    @BindView(R2.id.withdraw_sure_btn)
    Button mWithdrawSureBtn;
    @BindView(R2.id.tv_withdraw_tips)
    TextView mTvWithdrawTips;
    @BindView(R2.id.tv_withdraw_fee)
    TextView mTvWithdrawFee;
    @BindView(R2.id.tv_time_limit)
    TextView mTvTimeLimit;
    @BindView(R2.id.trumpet_view)
    TrumpetView mTrumpetView;
    @BindView(R2.id.view_blank_top)
    View mViewBlankTop;
    @BindView(R2.id.refresh_root)
    KLSmartRefreshLayout mRefreshRoot;

    /**
     * Filled by the ARouter injector, which looks the service up by this same path; showBankInfo
     * dereferences it during onCreate, so it must be set before initViews runs.
     */
    @Autowired(name = "/opensource/DataSetService")
    DataSetService dataSetService;
    /**
     * Latest bean from showWithdrawResult; null until the first non-null result, which is why the
     * confirm and fill-all handlers check it.
     */
    protected AssetsTransferBean assetsTransfer;

    /**
     * Available balance, updated only from beans that carry a bankcard; otherwise it keeps its
     * previous value, 0 at start, which leaves the fill-all button inert.
     */
    private double balance;
    /**
     * Prefill amount from the intent extras; 0 when absent, in which case showWithdrawResult
     * prefills nothing.
     */
    private double amount;
    /**
     * Taken from the extras and only forwarded to submitWithdraw; null when absent.
     */
    private String channel;

    /**
     * Created in initViews, hence the null checks in showLoading and dismissLoading.
     */
    private LoadingDialog loadingDialog;

    /**
     * Set by the Dagger component's inject call in onCreate.
     */
    @Inject
    WithdrawBalancePresenter presenter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_layout);
        // Binding must come before initViews and initTitleBar touch any @BindView field.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras, amount keeps 0.0 and channel stays null; getDouble also yields 0.0 when
        // only the key is missing.
        if (bundle != null) {
            amount = bundle.getDouble("amount");
            channel = bundle.getString("channel");
        }
        // Sets presenter; this has to precede loadData and any text change, since both call into
        // the presenter.
        DaggerWithdrawBalanceComponent.builder().withdrawBalancePresenterModule(new WithdrawBalancePresenterModule(this)).activityModule(new ActivityModule(this)).httpModule(new HttpModule()).build().inject(this);
        initTitleBar();
        initViews();
        // The first load passes true to loadWithdrawAsset, while a pull-to-refresh passes false.
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here pairs with the page end in onPause, so each visible period is reported
        // once.
        StatisticsUtils.onPageStart("提现");
        StatisticsUtils.onResume(this);
        StatisticsUtils.statisticsEvent(this, "提现页_访问量");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.onPause(this);
        StatisticsUtils.onPageEnd("提现");
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void trackEvent(String event, String tag) {
        // A null tag selects the single-argument event overload instead of passing null on.
        if (tag != null) {
            StatisticsUtils.statisticsEvent(this, event, tag);
        } else {
            StatisticsUtils.statisticsEvent(this, event);
        }
    }

    @Override
    public void showOpenAccountTips() {
        DialogUtils.showOpenAccountTipsDialog(this);
    }

    @Override
    public void showBindBankcardTips() {
        DialogUtils.showBindBankcardDialog(this);
    }

    @Override
    public void runAfterConfirm(Runnable runnable) {
        // Dereferences assetsTransfer and its config, so it only works after a result has been
        // stored; the runnable is handed to the dialog rather than run here.
        DialogUtils.showSimpleTipsDialog(this, assetsTransfer.getConfig().getPopupText(), "继续提现", runnable);
    }

    @Override
    public void runAfterPreWithdrawPopup(Runnable runnable) {
        // The runnable is run from the dialog's cancel callback, not its main action, and the
        // popup data must be present; the lambda returns null because setOnCancel takes a
        // value-returning function.
        BlockDialog.replaceInstance(this).setOnCancel(() -> {
            runnable.run();
            return null;
        }).bindContent(
                assetsTransfer.getPreWithdrawPopup().getTitle(),
                assetsTransfer.getPreWithdrawPopup().getContent(),
                assetsTransfer.getPreWithdrawPopup().getAction(),
                assetsTransfer.getPreWithdrawPopup().getCancelAction()
        ).show();
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void initTitleBar() {
        initViewsWithoutListeners();
        setBackButtonVisibility(View.VISIBLE);
        setShareVisibility(View.VISIBLE);
        setLoginVisibility(View.GONE);
        setTitleVisibility(View.VISIBLE);
        setCloseWebButtonVisibility(View.GONE);
        setBackButtonImage(R.drawable.top_menu_back);
        setShareImage(R.drawable.icon_kefu);
        setTitleLayoutBackground(R.color.color_top_bar_background);
        setTitle("提现");
    }

    public void initViews() {
        // Until this line runs, showLoading and dismissLoading do nothing.
        loadingDialog = new LoadingDialog(this);
        mRefreshRoot.setOnRefreshListener(this);
        mWithdrawMoneyEdittext.addTextChangedListener(moneyTextWatcher);
        // In this string indexOf("额度") is 4, so the position passed is 6, the first character
        // after "额度", which is where the amount begins.
        String money_info = String.format("今日剩余额度%s元", "0");
        TextViewUtil.setSpannableLeftRightColorTextView(mTvBankWithdrawTip, money_info, money_info.indexOf("额度") + 2, Color.parseColor("#999999"), Color.parseColor("#FB851E"));
        // Focus and keyboard are withheld at first; the runnable posted below restores
        // focusability and opens the keyboard 300 ms later.
        mWithdrawMoneyEdittext.setFocusable(false);
        mWithdrawMoneyEdittext.clearFocus();
        mWithdrawMoneyEdittext.hideSoftInput();
        mWithdrawMoneyEdittext.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mWithdrawMoneyEdittext != null) {
                    mWithdrawMoneyEdittext.setFocusable(true);
                    mWithdrawMoneyEdittext.setFocusableInTouchMode(true);
                    mWithdrawMoneyEdittext.requestFocus();
                    mWithdrawMoneyEdittext.hideSoftInput();
                    mWithdrawMoneyEdittext.showKeyboard();
                }
            }
        }, 300);
        initTrumpetView();
        showBankInfo();
    }

    private void initTrumpetView() {
        mTrumpetView.setBackgroundColor(Color.parseColor("#FDFCEC"));
        mTrumpetView.setTrumpetIcon(R.drawable.icon_trumpet_new_orange);
        mTrumpetView.setTextColor(Color.parseColor("#F86E21"));
        mTrumpetView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    private void showBankInfo() {
        // Both lines read the global user info from dataSetService: the logo is chosen by bank
        // abbreviation and the label combines bank name with the short card number.
        mIvBankLogo.setImageResource(BankcardUtil.getBankImageIdByName(dataSetService.getUserInfoGlobal().getPhoneBankAbbreviation()));
        mTvBankInfo.setText(String.format("%s (尾号%s)", dataSetService.getUserInfoGlobal().getPhoneBankName(), dataSetService.getUserInfoGlobal().getPhoneBankCardNumberShort()));
    }

    private void loadData() {
        presenter.loadWithdrawAsset(true);
    }

    /**
     * The back and share ids belong to the common title bar set up in initTitleBar, where the
     * share icon shows the customer-service image and opens the help centre.
     */
    @OnClick({R2.id.mp_commomtitle_back_tv, R2.id.mp_commomtitle_share_iv, R2.id.withdraw_money_edittext, R2.id.withdraw_sure_btn, R2.id.all_withdraw_view})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.mp_commomtitle_back_tv) {
            finish();
        } else if (id == R.id.mp_commomtitle_share_iv) {
            ActivityUtil.jumpToSimpleWebview(this, "helpCentre");
        } else if (id == R.id.withdraw_money_edittext) {
            // Tapping the box forces focus and the keyboard and moves the cursor to the end of the
            // trimmed text.
            mWithdrawMoneyEdittext.setFocusable(true);
            mWithdrawMoneyEdittext.requestFocus();
            mWithdrawMoneyEdittext.hideSoftInput();
            mWithdrawMoneyEdittext.showKeyboard();
            mWithdrawMoneyEdittext.setSelection(mWithdrawMoneyEdittext.getText().toString().trim().length());
        } else if (id == R.id.withdraw_sure_btn) {
            // No bean yet, because the first load is pending or failed: show the network-error
            // toast instead of submitting.
            if (assetsTransfer == null) {
                showToast(getString(R.string.net_error_refresh));
                return;
            }
            // The text goes to the presenter unparsed, so an empty box arrives as "".
            String withdrawAmount = "";
            if (mWithdrawMoneyEdittext != null) {
                withdrawAmount = mWithdrawMoneyEdittext.getText().toString();
            }
            presenter.submitWithdraw(withdrawAmount, balance, assetsTransfer, channel);
        } else if (id == R.id.all_withdraw_view) {
            StatisticsUtils.statisticsEvent(this, "提现页_点击_全提");
            // Fills min(balance, quota): balance 500 with quota 200 gives 200, formatted by
            // formatDecimal; nothing happens while balance is 0 or no bean is loaded. The setText
            // triggers moneyTextWatcher, which reports the new amount.
            if (balance > 0 && assetsTransfer != null) {
                mWithdrawMoneyEdittext.setText(NumberUtil.formatDecimal(Math.min(balance, assetsTransfer.getWithdrawQuota())));
            }
        }
    }

    /**
     * Only afterTextChanged does work; every accepted edit, including programmatic setText calls
     * elsewhere in this class, reaches presenter.reportAmountStatus.
     */
    TextWatcher moneyTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String str = editable.toString();

            // Text that fails the decimal check is not reported, so the last reported status stays
            // in effect.
            if (!EditTextUtil.validateEditTextDecimals(mWithdrawMoneyEdittext, str)) {
                return;
            }
            // An empty box is reported as 0; non-empty text also moves the cursor to its end.
            double withdrawAmount = 0;
            if (!TextUtils.isEmpty(str)) {
                mWithdrawMoneyEdittext.setSelection(str.length());
                withdrawAmount = Double.parseDouble(str);
            }
            presenter.reportAmountStatus(withdrawAmount);
        }
    };

    @Override
    public void showWithdrawLimit(int status) {
        // Code 1 hides the tip with the inactive style, 2 warns of exceeding the available
        // balance, 3 of exceeding the limit, and 4 hides the tip with the active style; any other
        // value changes nothing. Only the background changes, so the button stays clickable.
        switch (status) {
            case 1:
                mLlWithdrawTips.setVisibility(View.GONE);
                mWithdrawSureBtn.setBackgroundResource(R.drawable.rectangle_button3_conner_shape_invalid);
                break;
            case 2:
                mLlWithdrawTips.setVisibility(View.VISIBLE);
                mTvWithdrawTips.setText("已超过可用余额");
                mWithdrawSureBtn.setBackgroundResource(R.drawable.rectangle_button3_conner_shape_invalid);
                break;
            case 3:
                mLlWithdrawTips.setVisibility(View.VISIBLE);
                mTvWithdrawTips.setText("已超过限额");
                mWithdrawSureBtn.setBackgroundResource(R.drawable.rectangle_button3_conner_shape_invalid);
                break;
            case 4:
                mLlWithdrawTips.setVisibility(View.GONE);
                mWithdrawSureBtn.setBackgroundResource(R.drawable.rectangle_button3_conner_shape_main);
                break;
        }
    }

    @Override
    public void showToast(String toast) {
        ToastUtils.showToast(this, toast);
    }

    @Override
    public void onRequestFinished() {
        // Ends the pull-to-refresh animation; the null check covers a missing binding.
        if (mRefreshRoot != null) {
            mRefreshRoot.finishRefresh();
        }
    }

    @Override
    public void showWithdrawResult(AssetsTransferBean assetsTransfer) {
        // A null result is ignored, leaving the previous bean, balance and form untouched.
        if (assetsTransfer == null) {
            return;
        }
        this.assetsTransfer = assetsTransfer;
        // The expand and bankcard flags from each result are saved through UserInfoManager.
        UserInfoManager.setExpand(this, assetsTransfer.isExpand());
        UserInfoManager.setHasBankcard(this, assetsTransfer.isHasBankcard());
        if (assetsTransfer != null) {
            // Balance, prefill and hint are refreshed only when the bean has a bankcard.
            if (assetsTransfer.getBankcard() != null) {
                balance = assetsTransfer.getBalance();
                // Prefill from extras: amount 300 with balance 500 shows "300.0"; amount 800 with
                // balance 500 shows "500.0", capped at the balance; amount 0 changes nothing. This
                // runs on every result, so each reload re-applies it.
                if (amount > 0 && amount <= balance) {
                    mWithdrawMoneyEdittext.setText(String.valueOf(amount));
                    mWithdrawMoneyEdittext.setSelection(mWithdrawMoneyEdittext.getText().toString().trim().length());
                } else if (amount > balance) {
                    mWithdrawMoneyEdittext.setText(String.valueOf(balance));
                    mWithdrawMoneyEdittext.setSelection(mWithdrawMoneyEdittext.getText().toString().trim().length());
                }
                // Hint shows the smaller of balance and quota with thousands separators, the same
                // value fill-all inserts.
                mWithdrawMoneyEdittext.setHint(String.format("最多提%s元", NumberUtil.formatWithComma(Math.min(balance, assetsTransfer.getWithdrawQuota()))));
            }
            // A record takes the banner with its own action; otherwise any old action is cleared
            // and non-empty config tips are shown, else the blank spacer replaces the banner. In
            // every branch the spacer and banner have opposite visibility.
            if (assetsTransfer.getRecord() != null) {
                mViewBlankTop.setVisibility(View.GONE);
                mTrumpetView.setVisibility(View.VISIBLE);
                mTrumpetView.setText(assetsTransfer.getRecord().getName());
                mTrumpetView.setTrumpetAction(assetsTransfer.getRecord().getAction());
            } else {
                mTrumpetView.clearTrumpetAction();
                if (assetsTransfer.getConfig() != null) {
                    if (!TextUtils.isEmpty(assetsTransfer.getConfig().getTips())) {
                        mViewBlankTop.setVisibility(View.GONE);
                        mTrumpetView.setVisibility(View.VISIBLE);
                        mTrumpetView.setText(assetsTransfer.getConfig().getTips());
                    } else {
                        mViewBlankTop.setVisibility(View.VISIBLE);
                        mTrumpetView.setVisibility(View.GONE);
                    }
                } else {
                    mViewBlankTop.setVisibility(View.VISIBLE);
                    mTrumpetView.setVisibility(View.GONE);
                }
            }
            // Empty tips clear the label so text from a previous result does not linger.
            if (TextUtils.isEmpty(assetsTransfer.getWithdrawTips())) {
                mTvBankLimitInfo.setText("");
            } else {
                mTvBankLimitInfo.setText(assetsTransfer.getWithdrawTips());
            }
            mTvWithdrawFee.setText(String.format("提现手续费：%s元/笔", NumberUtil.formatDecimal(assetsTransfer.getWithdrawFee())));
            // The time-limit line is shown only when the bean reports no withdraw fee.
            if (assetsTransfer.isNoWithdrawFee()) {
                mTvTimeLimit.setVisibility(View.VISIBLE);
            } else {
                mTvTimeLimit.setVisibility(View.GONE);
            }
            mWithdrawSureBtn.setText(String.format("预计%s个工作日内到账，确认提现", NumberUtil.formatDecimal(assetsTransfer.getWithdrawReachDay())));
            // Re-reports the current amount so the button state reflects the new balance and quota
            // even when the text was not changed above.
            double withdrawAmount = 0;
            if (!TextUtils.isEmpty(mWithdrawMoneyEdittext.getText().toString())) {
                withdrawAmount = Double.parseDouble(mWithdrawMoneyEdittext.getText().toString());
            }
            presenter.reportAmountStatus(withdrawAmount);
        } else {
            mViewBlankTop.setVisibility(View.VISIBLE);
            mTrumpetView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showWithdrawSuccess(SuccessHtmlBean successHtmlBean) {
        // The success display value is stored only when a bean arrives; the HTML falls back to ""
        // so the web screen always receives a string.
        if (successHtmlBean != null) {
            dataSetService.setSuccessDisplay(successHtmlBean.getSuccessDisplay());
        }
        String html = "";
        if (successHtmlBean != null && successHtmlBean.getHtml() != null) {
            html = successHtmlBean.getHtml();
        }
        // This screen is not finished here, so it stays beneath the result page.
        ARouter.getInstance().build("/opensource/SimpleWebActivity")
                .withString("TYPE", "withdrawHtml")
                .withString("htmlData", html).navigation();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reload path.
        presenter.loadWithdrawAsset(false);
    }

    @Override
    public void refreshData() {
        // refreshData goes through loadData, so it reloads with the same flag as the first load,
        // not the pull-to-refresh one.
        super.refreshData();
        loadData();
    }
}
