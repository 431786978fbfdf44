/*
 * Runs a quick-recharge screen: onCreate reads the default channel and amounts from the host
 * activity's intent extras and has Dagger build a RechargePresenter around this fragment, and
 * onViewCreated binds the widgets, resets them to a neutral state and asks the presenter whether
 * recharging is possible. The IRechargeView callbacks then fill the screen: showTransferResult
 * stores the account snapshot, bank card, tips and recommended amounts, and showQuotaState
 * restyles the limit text and button by a numeric state. Every change of the amount, typed or
 * picked from the grid, reaches presenter.checkQuota through moneyWatcher. The recharge button and
 * runAfterConfirm depend on assetsTransfer, which stays null until the first non-null
 * showTransferResult.
 */
package com.galbenex.bank.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbenex.bank.R;
import com.galbenex.bank.R2;
import com.galbenex.bank.adapter.RechargeNumsAdapter;
import com.galbenex.bank.bean.AssetsTransferBean;
import com.galbenex.bank.bean.BankcardInfoBean;
import com.galbenex.bank.bean.RecommendAmountBean;
import com.galbenex.bank.component.DaggerRechargeComponent;
import com.galbenex.bank.module.ActivityModule;
import com.galbenex.bank.module.HttpModule;
import com.galbenex.bank.module.RechargePresenterModule;
import com.galbenex.bank.presenter.RechargePresenter;
import com.galbenex.bank.utils.BankcardUtil;
import com.galbenex.bank.utils.CommonRequestUtil;
import com.galbenex.bank.utils.DialogUtils;
import com.galbenex.bank.view.IRechargeView;
import com.galbenex.opensource.base.KLBaseFragment;
import com.galbenex.opensource.bean.SuccessHtmlBean;
import com.galbenex.opensource.manager.UserInfoManager;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.EditTextUtil;
import com.galbenex.opensource.utils.NumberUtil;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.galbenex.opensource.utils.TextViewUtil;
import com.galbenex.opensource.widget.KLSmartRefreshLayout;
import com.galbenex.opensource.widget.KeyboardEditText;
import com.galbenex.opensource.widget.NoScrollGridView;
import com.galbenex.opensource.widget.TrumpetView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 快速充值Fragment
 */
public class QuickRechargeFragment extends KLBaseFragment implements IRechargeView, OnRefreshListener {
    /**
     * Filled by the Dagger component in onCreate, so it is set before onViewCreated calls
     * loadRechargeData and before moneyWatcher can fire.
     */
    @Inject
    RechargePresenter presenter;
    /**
     * Dereferenced without a null check in showBankInfo, which initViews calls, so it must be
     * injected before the view is created.
     */
    @Autowired(name = "/opensource/DataSetService")
    DataSetService dataSetService;
    @BindView(R2.id.recharge_limit_layout)
    LinearLayout mLlRechargeLimit;
    @BindView(R2.id.recharge_money_edittext)
    KeyboardEditText mRechargeMoneyEdittext;//充值金额输入框
    @BindView(R2.id.recharge_limit_view)
    TextView mRechargeLimitView;//单笔,单日,超过限额提示
    @BindView(R2.id.recharge_button)
    Button mRechargeButton;//充值按钮
    @BindView(R2.id.tv_replace_bank)
    TextView mTvReplaceBank;//更换银行卡

    @BindView(R2.id.bank_logo)
    ImageView mIvBankLogo; // 银行图标
    @BindView(R2.id.tv_bank_info)
    TextView mTvBankInfo; // 银行信息
    @BindView(R2.id.trumpet_view)
    TrumpetView mTrumpetView; // 提示公告
    @BindView(R2.id.refresh_root_view)
    KLSmartRefreshLayout mRefreshRoot; // 刷新布局

    @BindView(R2.id.view_blank_top)
    View mViewBlankTop; // 空白View

    @BindView(R2.id.gv_recharge_nums)
    NoScrollGridView mGvRechargeNums; // 充值金额

    @BindView(R2.id.tv_bank_limit_info)
    TextView mTvBankLimitInfo; // 银行卡限额


    private View rootView;//Fragment布局对象

    /**
     * Null until the first non-null showTransferResult. While null, the recharge button shows a
     * network-error toast instead of submitting, and that first result also triggers the delayed
     * focus of the amount field.
     */
    private AssetsTransferBean assetsTransfer; // 请求的账户信息
    /**
     * True only in quota states 2 and 6. Only then does a tap on the limit text open the bank
     * list.
     */
    private boolean isOverLimit = false;

    private RechargeNumsAdapter rechargeNumsAdapter; // 推荐金额Adapter
    private ArrayList<RecommendAmountBean> recommendAmounts; // 推荐充值金额

    /**
     * Read from the intent extras in onCreate and passed unchanged to submitRecharge; it is null
     * when the extra is absent.
     */
    private String channel; // 默认充值渠道
    private double defaultRechargeAssets; // 默认充值金额
    /**
     * 0 means "not given". When non-zero it is written into the amount field after
     * defaultRechargeAssets, so it wins: with defaultRechargeAssets 100.5 and amount 200 the field
     * ends up showing "200".
     */
    private long amount; // 外部传入的充值金额

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_quick_recharge, container, false);
        ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so a recreated view gets
        // UPDATE_USER_INFO events again.
        RxBus.get().register(this);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        loadRechargeData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the host activity's intent rather than fragment arguments. Missing keys leave the
        // defaults: 0.0 for the double, null for the channel and 0 for the amount.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            defaultRechargeAssets = bundle.getDouble("defaultRechargeAssets");
            channel = bundle.getString("channel");
            amount = bundle.getLong("amount", 0);
        }
        // Hands this fragment to RechargePresenterModule as the view, so the injected presenter
        // reports back through the IRechargeView methods below.
        DaggerRechargeComponent.builder().activityModule(new ActivityModule(getActivity()))
                .rechargePresenterModule(new RechargePresenterModule(this)).httpModule(new HttpModule()).build().inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }

    /**
     * Also rerun on each UPDATE_USER_INFO event. Every call builds a fresh recommendation list and
     * adapter and rereads the bank info.
     */
    private void initViews() {
        initRechargeNums();
        mRefreshRoot.setOnRefreshListener(this);
        // Attached before the preset amounts are written, so those setText calls also pass through
        // afterTextChanged and trigger a quota check.
        mRechargeMoneyEdittext.addTextChangedListener(moneyWatcher);
        if (defaultRechargeAssets > 0) {
            mRechargeMoneyEdittext.setText(NumberUtil.formatDecimal(defaultRechargeAssets));
        }
        if (0 != amount) {
            mRechargeMoneyEdittext.setText(String.valueOf(amount));
        }
        // The grid stays hidden until showTransferResult supplies a non-empty recommendation list.
        mGvRechargeNums.setVisibility(View.GONE);
        // Keeps the keyboard from opening on its own. Focus returns only when the field is tapped
        // or when focusInputDelayed runs after the first load.
        mRechargeMoneyEdittext.setFocusable(false);
        mRechargeMoneyEdittext.clearFocus();
        mRechargeMoneyEdittext.hideSoftInput();

        mGvRechargeNums.setFocusable(false);
        mGvRechargeNums.clearFocus();

        initTrumpetView();
        showBankInfo();
        // Resets to state 1: grey limit text, disabled-look button, and the limit row and
        // replace-bank link hidden.
        showQuotaState(1);
    }

    private void initRechargeNums() {
        recommendAmounts = new ArrayList<>();
        rechargeNumsAdapter = new RechargeNumsAdapter(getActivity(), recommendAmounts);
        mGvRechargeNums.setAdapter(rechargeNumsAdapter);
        mGvRechargeNums.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bounds and null check guard against a click arriving after the list has been
                // replaced. Writing the text re-runs checkQuota through moneyWatcher.
                if (position >= 0 && position < recommendAmounts.size() && recommendAmounts.get(position) != null) {
                    mRechargeMoneyEdittext.setText(NumberUtil.formatDecimal(recommendAmounts.get(position).getAmount()));
                    if (recommendAmounts.get(position) != null) {
                        // The event name uses a 1-based index, so position 0 is logged as "第1个".
                        StatisticsUtils.statisticsEvent(getActivity(), "充值页_点击_默认第" + (position + 1) + "个按钮");
                    }
                }
            }
        });
    }

    private void initTrumpetView() {
        mTrumpetView.setBackgroundColor(Color.parseColor("#FDFCEC"));
        mTrumpetView.setTrumpetIcon(R.drawable.icon_trumpet_new_orange);
        mTrumpetView.setTextColor(Color.parseColor("#F86E21"));
        mTrumpetView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    private void showBankInfo() {
        // The logo, bank name and short card number all come from dataSetService's global user
        // info. showTransferResult calls this again after caching new card data.
        mIvBankLogo.setImageResource(BankcardUtil.getBankImageIdByName(dataSetService.getUserInfoGlobal().getPhoneBankAbbreviation()));
        mTvBankLimitInfo.setText(getLimitText());
        mTvBankInfo.setText(String.format("%s (尾号%s)",
                dataSetService.getUserInfoGlobal().getPhoneBankName(),
                dataSetService.getUserInfoGlobal().getPhoneBankCardNumberShort()));
    }

    private void loadRechargeData() {
        // true marks the first or full load. Pull-to-refresh in onRefresh passes false instead.
        presenter.checkCanRecharge(true);
    }

    @Override
    public void showQuotaState(int typeInt) {
        switch (typeInt) {
            // Normal state: grey limit text, with the limit row and replace-bank link hidden.
            case 1:
                String normalString = getLimitText();
                isOverLimit = false;
                mRechargeLimitView.setText(normalString);
                mRechargeButton.setBackgroundResource(R.drawable.rectangle_button3_conner_shape_invalid);
                mTvReplaceBank.setVisibility(View.GONE);
                mRechargeLimitView.setTextColor(Color.parseColor("#999999"));
                mLlRechargeLimit.setVisibility(View.GONE);
                mTvBankLimitInfo.setText(getLimitText());
                break;
            //超出单笔限额
            case 2:
                // Marks the limit text as a link to the bank list (see onViewClick).
                isOverLimit = true;
                String singleUserString = "超过银行单笔限额，建议更换银行卡，去更换 >";
                // Splits the colouring at "去更换": the text before it gets the first colour and the
                // rest, including the arrow, gets the second.
                TextViewUtil.setSpannableLeftRightColorTextView(mRechargeLimitView, singleUserString, singleUserString.indexOf("去更换"),
                        Color.parseColor("#CE605F"), Color.parseColor("#4797E5"));
                mRechargeButton.setBackgroundResource(R.drawable.rectangle_button3_conner_shape_invalid);
                mTvReplaceBank.setVisibility(View.GONE);
                mLlRechargeLimit.setVisibility(View.VISIBLE);
                mTvBankLimitInfo.setText(getLimitText());
                break;
            //no support
            case 3:
                // Shows a fixed warning plus the replace-bank link, with the limit row visible.
                isOverLimit = false;
                mRechargeLimitView.setText("无法支付（不影响提现），推荐您更换银行卡！");
                mRechargeButton.setBackgroundResource(R.drawable.rectangle_button3_conner_shape_invalid);
                mTvReplaceBank.setVisibility(View.VISIBLE);
                mRechargeLimitView.setTextColor(Color.parseColor("#C5716D"));
                mLlRechargeLimit.setVisibility(View.VISIBLE);
                mTvBankLimitInfo.setText(getLimitText());
                break;
            case 4:
                // The limit text lists the limits followed by the replace-card advice, and the
                // replace link shows, yet the button keeps its main look.
                String moreThanString = getLimitReplaceText();
                isOverLimit = false;
                mRechargeLimitView.setText(moreThanString);
                mRechargeButton.setBackgroundResource(R.drawable.rectangle_button3_conner_shape_main);
                mTvReplaceBank.setVisibility(View.VISIBLE);
                mRechargeLimitView.setTextColor(Color.parseColor("#C5716D"));
                mLlRechargeLimit.setVisibility(View.VISIBLE);
                mTvBankLimitInfo.setText(getLimitText());
                break;
            case 5:
                // Same layout as state 1 but with the main button background.
                String verifyString = getLimitText();
                isOverLimit = false;
                mRechargeLimitView.setText(verifyString);
                mRechargeButton.setBackgroundResource(R.drawable.rectangle_button3_conner_shape_main);
                mTvReplaceBank.setVisibility(View.GONE);
                mRechargeLimitView.setTextColor(Color.parseColor("#999999"));
                mLlRechargeLimit.setVisibility(View.GONE);
                mTvBankLimitInfo.setText(getLimitText());
                break;
            //超出单日限额
            case 6:
                isOverLimit = true;
                String dayUserString = "超过银行单日限额，建议更换银行卡，去更换 >";
                TextViewUtil.setSpannableLeftRightColorTextView(mRechargeLimitView, dayUserString, dayUserString.indexOf("去更换"),
                        Color.parseColor("#CE605F"), Color.parseColor("#4797E5"));
                mRechargeButton.setBackgroundResource(R.drawable.rectangle_button3_conner_shape_invalid);
                mTvReplaceBank.setVisibility(View.GONE);
                mLlRechargeLimit.setVisibility(View.VISIBLE);
                mTvBankLimitInfo.setText(getLimitText());
                break;
            //不支持充值
            case 7:
                // Leaves the limit text as it was and shows the not-supported message in the bank
                // limit line instead.
                isOverLimit = false;
                mTvBankLimitInfo.setText("暂不支持该银行卡充值");
                mRechargeButton.setBackgroundResource(R.drawable.rectangle_button3_conner_shape_invalid);
                mTvReplaceBank.setVisibility(View.VISIBLE);
                mLlRechargeLimit.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }

    /**
     * Formats the stored per-transaction and per-day limits, showing amounts of 10000 or more in 万
     * as a float. For example, single 5000 and day 50000 give "限额：单笔5000元，单日5.0万". A non-positive
     * limit is left out, and if both are non-positive the result is just "限额：".
     */
    private String getLimitText() {
        int currentQuotaDay = UserInfoManager.getPhoneQuotaPerDayLimit(getActivity());
        int currentQuotaSingle = UserInfoManager.getPhoneQuotaPerTransaction(getActivity());
        String quotaDayStr = "";
        if (currentQuotaSingle > 0 && currentQuotaDay > 0) {
            quotaDayStr = "单笔" + (currentQuotaSingle < 10000 ? currentQuotaSingle + "元" : currentQuotaSingle / 10000f + "万")
                    + "，单日" + (currentQuotaDay < 10000 ? currentQuotaDay + "元" : currentQuotaDay / 10000f + "万");
        } else {
            if (currentQuotaSingle > 0) {
                quotaDayStr = "单笔" + (currentQuotaSingle < 10000 ? currentQuotaSingle + "元" : currentQuotaSingle / 10000f + "万");
            } else if (currentQuotaDay > 0) {
                quotaDayStr = "单日" + (currentQuotaDay < 10000 ? currentQuotaDay + "元" : currentQuotaDay / 10000f + "万");
            }
        }
        return "限额：" + quotaDayStr;
    }

    /**
     * Uses the same formatting as getLimitText but labels each part "…限额", has no prefix, and
     * always appends the replace-card advice. With no positive limits the result is only
     * "，推荐您更换银行卡!", starting with the comma.
     */
    private String getLimitReplaceText() {
        int currentQuotaDay = UserInfoManager.getPhoneQuotaPerDayLimit(getActivity());
        int currentQuotaSingle = UserInfoManager.getPhoneQuotaPerTransaction(getActivity());
        String quotaDayStr = "";
        if (currentQuotaSingle > 0 && currentQuotaDay > 0) {
            quotaDayStr = "单笔限额" + (currentQuotaSingle < 10000 ? currentQuotaSingle + "元" : currentQuotaSingle / 10000f + "万")
                    + "，单日限额" + (currentQuotaDay < 10000 ? currentQuotaDay + "元" : currentQuotaDay / 10000f + "万");
        } else {
            if (currentQuotaSingle > 0) {
                quotaDayStr = "单笔限额" + (currentQuotaSingle < 10000 ? currentQuotaSingle + "元" : currentQuotaSingle / 10000f + "万");
            } else if (currentQuotaDay > 0) {
                quotaDayStr = "单日限额" + (currentQuotaDay < 10000 ? currentQuotaDay + "元" : currentQuotaDay / 10000f + "万");
            }
        }
        quotaDayStr += "，推荐您更换银行卡!";
        return quotaDayStr;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // The refresh spinner keeps running until hideLoading is called.
        presenter.checkCanRecharge(false);
    }

    @Override
    public void hideLoading() {
        // Guards against the callback arriving when the refresh layout is not bound.
        if (mRefreshRoot != null) {
            mRefreshRoot.finishRefresh();
        }
    }

    @OnClick({
            R2.id.recharge_money_edittext,
            R2.id.recharge_button,
            R2.id.recharge_limit_view,
            R2.id.tv_replace_bank
    })
    public void onViewClick(View view) {
        int id = view.getId();
        // The field was made unfocusable in initViews, so focus is restored here. The system soft
        // input is hidden before the app's own keyboard opens, and the cursor moves to the end of
        // the trimmed text.
        if (id == R.id.recharge_money_edittext) {
            mRechargeMoneyEdittext.setFocusable(true);
            mRechargeMoneyEdittext.requestFocus();
            mRechargeMoneyEdittext.hideSoftInput();
            mRechargeMoneyEdittext.showKeyboard();
            mRechargeMoneyEdittext.setSelection(mRechargeMoneyEdittext.getText().toString().trim().length());

        } else if (id == R.id.recharge_button) {
            StatisticsUtils.statisticsEvent(getActivity(), "充值页_点击_立即充值");
            // No account snapshot has arrived yet (first load pending or failed), so the user is
            // asked to refresh instead.
            if (assetsTransfer == null) {
                showToast(getString(R.string.net_error_refresh));
                return;
            }
            // Passes the raw trimmed text; parsing and validating the amount are left to the
            // presenter.
            presenter.submitRecharge(mRechargeMoneyEdittext.getText().toString().trim(), channel, assetsTransfer);

        } else if (id == R.id.recharge_limit_view) {
            // Taps act only in states 2 and 6, where the text ends with the "去更换" link.
            if (isOverLimit) {
                ARouter.getInstance().build("/module_bank/BankListActivity").navigation();
                StatisticsUtils.statisticsEvent(getActivity(), "充值页_点击_去更换");
            }

        } else if (id == R.id.tv_replace_bank) {
            // The replace-bank link is visible only in states 3, 4 and 7.
            CommonRequestUtil.updateBankTask(getActivity());
        }
    }

    @Override
    public void showTransferResult(AssetsTransferBean bean) {
        // A null result is ignored, and the screen keeps its previous data.
        if (bean == null) {
            return;
        }
        // Only the first successful load focuses the input; later refreshes find assetsTransfer
        // already set.
        if (assetsTransfer == null) {
            focusInputDelayed();
        }
        // Must be set before checkQuota runs below, because runAfterConfirm reads its config.
        assetsTransfer = bean;

        // Caches account flags and card details in UserInfoManager before showBankInfo redraws the
        // card row.
        UserInfoManager.setExpand(getActivity(), bean.isExpand());
        UserInfoManager.setHasBankcard(getActivity(), bean.isHasBankcard());
        BankcardInfoBean bankcardInfo = bean.getBankcard();

        if (bean != null) {
            if (bankcardInfo != null) {
                UserInfoManager.setPhoneBankAbbreviation(getActivity(), bankcardInfo.getBank());
                UserInfoManager.setPhoneBankName(getActivity(), bankcardInfo.getBankStr());
                UserInfoManager.setPhoneBankCardNumberShort(getActivity(), bankcardInfo.getAccountNumberStr());
                showBankInfo();
            }
            // The tips banner is shown only when the config has non-empty tips; otherwise the
            // blank spacer takes its place.
            if (bean.getConfig() != null) {
                if (!TextUtils.isEmpty(bean.getConfig().getTips())) {
                    mViewBlankTop.setVisibility(View.GONE);
                    mTrumpetView.setVisibility(View.VISIBLE);
                    mTrumpetView.setText(bean.getConfig().getTips());
                } else {
                    mViewBlankTop.setVisibility(View.VISIBLE);
                    mTrumpetView.setVisibility(View.GONE);
                }
            } else {
                mViewBlankTop.setVisibility(View.VISIBLE);
                mTrumpetView.setVisibility(View.GONE);
            }
            // An empty field counts as 0. The current amount is re-checked because the fresh
            // limits may change its quota state.
            double editTextSum = 0;
            if (!TextUtils.isEmpty(mRechargeMoneyEdittext.getText().toString())) {
                editTextSum = Double.parseDouble(mRechargeMoneyEdittext.getText().toString());
            }
            // With a null or empty list the grid is hidden, but the previous items stay in
            // recommendAmounts.
            if (bean.getRecommendAmount() != null && bean.getRecommendAmount().size() > 0) {
                recommendAmounts.clear();
                recommendAmounts.addAll(bean.getRecommendAmount());
                rechargeNumsAdapter.notifyDataSetChanged();
                mGvRechargeNums.setVisibility(View.VISIBLE);
            } else {
                mGvRechargeNums.setVisibility(View.GONE);
            }
            presenter.checkQuota(editTextSum);
        }
    }

    /**
     * Runs on a new Handler after 1000 ms. The null check covers the view being unbound by then.
     */
    private void focusInputDelayed() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRechargeMoneyEdittext != null) {
                    mRechargeMoneyEdittext.setFocusable(true);
                    mRechargeMoneyEdittext.setFocusableInTouchMode(true);
                    mRechargeMoneyEdittext.requestFocus();
                    mRechargeMoneyEdittext.hideSoftInput();
                    mRechargeMoneyEdittext.showKeyboard();
                }
            }
        }, 1000);
    }

    /**
     * Navigation happens even for a null bean. In that case the success display is left unchanged
     * and the web page gets an empty HTML string.
     */
    @Override
    public void showSuccessPage(SuccessHtmlBean bean) {
        if (bean != null) {
            dataSetService.setSuccessDisplay(bean.getSuccessDisplay());
        }
        String html = "";
        if (bean != null && bean.getHtml() != null) {
            html = bean.getHtml();
        }
        ARouter.getInstance().build("/opensource/SimpleWebActivity").withString("TYPE", "rechargeHtml")
                .withString("htmlData", html).navigation();
    }

    /**
     * Turns every edit of the amount into a quota check. Programmatic setText calls from initViews
     * and the grid pass through here too.
     */
    private TextWatcher moneyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String string = s.toString();
            // When decimal validation fails, no quota check runs for this edit.
            if (!EditTextUtil.validateEditTextDecimals(mRechargeMoneyEdittext, string)) {
                return;
            }

            double editTextSum = 0;
            if (!TextUtils.isEmpty(string)) {
                // Keeps the cursor at the end after each change. Typing "12.5" leads to
                // checkQuota(12.5); clearing the field leads to checkQuota(0).
                mRechargeMoneyEdittext.setSelection(string.length());
                editTextSum = Double.parseDouble(string);
            }
            presenter.checkQuota(editTextSum);
        }
    };

    @Override
    public void trackEvent(String value) {
        StatisticsUtils.statisticsEvent(getActivity(), value);
    }

    @Override
    public void showOpenAccountTips() {
        DialogUtils.showOpenAccountTipsDialog(getActivity());
    }

    @Override
    public void showBindBankcardTips() {
        DialogUtils.showBindBankcardDialog(getActivity());
    }

    /**
     * Shows the config's popup text with a "继续充值" button that runs the runnable. It needs
     * assetsTransfer and its config to be non-null; showTransferResult sets assetsTransfer before
     * its checkQuota call.
     */
    @Override
    public void runAfterConfirm(Runnable runnable) {
        DialogUtils.showSimpleTipsDialog(getActivity(), assetsTransfer.getConfig().getPopupText(), "继续充值", runnable);
    }

    @Override
    public void refreshData() {
        // Reloads with the same true flag as the first load, after the base class's refresh.
        super.refreshData();
        loadRechargeData();
    }

    /**
     * 接收修改用户信息数据回调
     *
     * @param result 回调
     */
    @Subscribe(tags = {@Tag("UPDATE_USER_INFO")}, thread = EventThread.MAIN_THREAD)
    public void handleUpdateUserInfo(String result) {
        // The event payload is not read. The views are rebuilt from the current user info and the
        // recharge data is reloaded.
        initViews();
        loadRechargeData();
    }
}
