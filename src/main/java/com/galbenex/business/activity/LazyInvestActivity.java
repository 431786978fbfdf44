/*
 * Screen for setting up automatic investment of the account balance. It loads the saved settings
 * from the presenter, shows them in switches, text inputs and a term label, and sends edits back
 * to the presenter. onCreate builds the views, injects the presenter through Dagger and asks for
 * the config; showConfig then fills repaymentTypes and the inputs. The main switch, leaving the
 * screen and the save dialog each call submitSave with a numeric action code, and onSaveResult
 * branches on that code to show a message, refetch or close. The userChanged flag is shared by the
 * listeners and tryExit, and decides whether leaving with changed values opens the save dialog.
 */
package com.galbenex.business.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.TimePickerView;
import com.galbenex.business.R;
import com.galbenex.business.bean.LazyConfigDetailBean;
import com.galbenex.business.bean.LazyRepaymentTypeBean;
import com.galbenex.business.bean.LazySaveBean;
import com.galbenex.business.bean.LazyTermsBean;
import com.galbenex.business.callback.DoCallback;
import com.galbenex.business.component.DaggerLazyInvestComponent;
import com.galbenex.business.module.ActivityModule;
import com.galbenex.business.module.HttpModule;
import com.galbenex.business.module.LazyInvestPresenterModule;
import com.galbenex.business.presenter.LazyInvestPresenter;
import com.galbenex.business.utils.DialogUtils;
import com.galbenex.business.view.ILazyInvestView;
import com.galbenex.business.widget.MyLazyProductDialog;
import com.galbenex.business.widget.SlipButton;
import com.galbenex.opensource.base.KLBaseActivity;
import com.galbenex.opensource.utils.DateUtil;
import com.galbenex.opensource.utils.FocusUtil;
import com.galbenex.opensource.utils.NumberUtil;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.galbenex.opensource.utils.ToastUtils;
import com.galbenex.opensource.widget.KLSmartRefreshLayout;
import com.galbenex.opensource.widget.KeyboardEditText;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * ARouter path under which other screens open this activity, the same way onClick opens the web
 * page by its path string.
 */
@Route(path = "/app/LazyInvestActivity")
public class LazyInvestActivity extends KLBaseActivity implements View.OnClickListener, ILazyInvestView, OnRefreshListener {

    private KLSmartRefreshLayout refreshRoot;
    private RelativeLayout productNameLayout;
    private TextView totalEnableNumView;
    private TextView userVipAddRateView;
    private TextView userLevelView;
    private TextView nowProductNameView;
    /**
     * Toggling lazyEnabledButton saves at once, while couponEnabledButton is only read when a save
     * is built.
     */
    private SlipButton lazyEnabledButton, couponEnabledButton;

    /**
     * Holds an integer amount; checkInput and submitSave read empty text as 0.
     */
    private KeyboardEditText reserveAmountView;
    private TextView withdrawDateView;

    /**
     * Withdrawal amount; each edit calls presenter.checkBalance, but only once the date text is
     * filled.
     */
    private KeyboardEditText reserveMoneyView;
    /**
     * reserveWithdrawLayout and reverseMoneyLayout are shown one at a time, switched by
     * reserveWithdrawButton and by showConfig.
     */
    private LinearLayout reserveWithdrawLayout;
    private RelativeLayout reverseMoneyLayout;
    private SlipButton reserveWithdrawButton;


    private LinearLayout paymentErrorHintLayout;
    private TextView paymentErrorHintView;

    /**
     * Both calendars are set once in initView and bound the date picker from that moment to 24
     * months later; neither is updated after that.
     */
    private Calendar maxSelectableDate;
    private Calendar nowCalendar;

    /**
     * Copy of the option list from the config, or null until showConfig gets one. The isSelect
     * flags on its LazyTermsBean items carry the user's term choice, and the list is passed as is
     * to the presenter when checking for changes and when saving.
     */
    private List<LazyRepaymentTypeBean> repaymentTypes;

    @Inject
    LazyInvestPresenter presenter;

    private View lazyReserveView;

    /**
     * Only the main switch sets this to true, and most other edits reset it to false; tryExit
     * finishes without the save dialog when it is true and the switch is off.
     */
    private boolean userChanged = false;
    /**
     * Epoch milliseconds from the config or the picker, 0 when the config has no date. checkInput
     * uses this field, while submitSave parses the date text again.
     */
    private long withdrawDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding and before any findViewById call in initView.
        setContentView(R.layout.activity_lazy_invest);
        ButterKnife.bind(this);
        initTopBar();
        // initView injects the presenter, which requestData needs right after.
        initView();
        requestData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a visit on every resume, including returns from other screens.
        StatisticsUtils.statisticsEvent(this, "余额自动投资_访问量");
    }

    private void initTopBar() {
        this.initViews();
        this.setBackButtonVisibility(View.VISIBLE);
        this.setCloseWebButtonVisibility(View.GONE);
        this.setTitleVisibility(View.VISIBLE);
        this.setShareVisibility(View.GONE);
        this.setLoginVisibility(View.VISIBLE);
        this.setBackButtonImage(R.drawable.top_menu_back);
        // The title bar's login slot is reused as a link to the feature introduction; onClick
        // handles it by the id mp_commomtitle_login_tv.
        this.setLoginTextWithColor("功能介绍", R.color.primary);
        this.setTitleLayoutBackground(R.color.color_top_bar_background);
        this.setTitle("余额自动投资");
    }

    private void initView() {
        // Fills the injected presenter field; this runs before any listener below is attached, and
        // all of those listeners call the presenter.
        DaggerLazyInvestComponent.builder()
                .lazyInvestPresenterModule(new LazyInvestPresenterModule(this))
                .activityModule(new ActivityModule(this))
                .httpModule(new HttpModule())
                .build()
                .inject(this);
        refreshRoot = (KLSmartRefreshLayout) findViewById(R.id.refresh_root);
        this.refreshRoot.setOnRefreshListener(this);
        productNameLayout = (RelativeLayout) findViewById(R.id.product_name_layout);
        productNameLayout.setOnClickListener(this);

        totalEnableNumView = (TextView) findViewById(R.id.total_enable_num_view);
        userVipAddRateView = (TextView) findViewById(R.id.user_vip_add_rate_view);
        userLevelView = (TextView) findViewById(R.id.user_level_view);
        nowProductNameView = (TextView) findViewById(R.id.now_product_name_view);
        lazyEnabledButton = (SlipButton) findViewById(R.id.lazy_enabled_button);
        couponEnabledButton = (SlipButton) findViewById(R.id.coupon_enabled_button);

        reserveAmountView = (KeyboardEditText) findViewById(R.id.reserve_amount_view);
        withdrawDateView = (TextView) findViewById(R.id.tv_reserve_withdraw_date);
        reserveWithdrawLayout = (LinearLayout) findViewById(R.id.ll_reserve_withdraw_layout);
        reverseMoneyLayout = (RelativeLayout) findViewById(R.id.rl_reverse_money_layout);
        reserveWithdrawButton = (SlipButton) findViewById(R.id.reserve_withdraw_button);

        paymentErrorHintLayout = (LinearLayout) findViewById(R.id.payment_setting_error_hint_layout);
        paymentErrorHintView = (TextView) findViewById(R.id.payment_setting_error_hint_view);

        lazyReserveView = findViewById(R.id.view_lazy_reserve);

        withdrawDateView.setOnClickListener(this);

        // The coupon switch does not save right away; it logs an event and resets userChanged, so
        // a later exit with changed values goes through the save dialog.
        couponEnabledButton.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChanged(boolean CheckState) {
                if (CheckState) {
                    StatisticsUtils.statisticsEvent(LazyInvestActivity.this, "余额自动投资_点击_开启加息券");
                } else {
                    StatisticsUtils.statisticsEvent(LazyInvestActivity.this, "余额自动投资_点击_关闭加息券");
                }

                hideKeyboard();
                userChanged = false;
            }
        });

        lazyEnabledButton.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChanged(boolean CheckState) {
                if (CheckState) {
                    StatisticsUtils.statisticsEvent(LazyInvestActivity.this, "余额自动投资_点击_开启");
                } else {
                    StatisticsUtils.statisticsEvent(LazyInvestActivity.this, "余额自动投资_点击_关闭");
                }

                // Before the config has loaded, the toggle is only logged: nothing is saved and
                // the switch keeps its new position.
                if (presenter.getConfigDetail() == null) {
                    return;
                }
                hideKeyboard();
                userChanged = true;
                if (CheckState) {
                    // Turning the feature on requires at least one selected term; otherwise the
                    // switch is set back to off and nothing is sent.
                    if (!hasSelectedTerms()) {
                        ToastUtils.showToast(LazyInvestActivity.this, "亲，要先选择投资期限哦");
                        lazyEnabledButton.setCheck(false);
                        return;
                    }

                    // When checkInput reports other changed fields, action 75 is used, and on
                    // success onSaveResult refetches the config; otherwise 74, which on failure
                    // flips the switch back.
                    if (checkInput()) {
                        submitSave(true, 75);
                    } else {
                        submitSave(true, 74);
                    }
                } else {
                    // Turning off always sends action 74 with isEnabled false.
                    submitSave(false, 74);
                }
            }
        });

        // Swaps the date and amount section for the other layout and hides any withdrawal hint
        // that is showing; nothing is saved here.
        reserveWithdrawButton.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChanged(boolean state) {
                if(state) {
                    StatisticsUtils.statisticsEvent(LazyInvestActivity.this, "余额自动投资_点击_开启预约提现");
                }else{
                    StatisticsUtils.statisticsEvent(LazyInvestActivity.this, "余额自动投资_点击_关闭预约提现");
                }

                hideKeyboard();
                userChanged = false;
                paymentErrorHintLayout.setVisibility(View.GONE);

                if (state) {
                    reserveWithdrawLayout.setVisibility(View.VISIBLE);
                    reverseMoneyLayout.setVisibility(View.GONE);
                } else {
                    reserveWithdrawLayout.setVisibility(View.GONE);
                    reverseMoneyLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        initAmountInputs();
        FocusUtil.focusView(nowProductNameView);

        nowCalendar = Calendar.getInstance();
        maxSelectableDate = Calendar.getInstance();
        // The picker range therefore runs from now to the same day two years on, for example from
        // a day in March to that day in March two years later.
        maxSelectableDate.add(Calendar.MONTH, 24);

    }

    private void requestData() {
        // The first load passes true, while pull-to-refresh passes false.
        presenter.fetchConfig(true);
    }

    /**
     * Returns true at the first selected term in any repayment type, skipping null types and null
     * term lists; a null or empty list gives false.
     */
    private boolean hasSelectedTerms() {
        if (repaymentTypes == null || repaymentTypes.size() == 0)
            return false;

        for (int i = 0; i < repaymentTypes.size(); i++) {
            if (repaymentTypes.get(i) == null) {
                continue;
            }
            List<LazyTermsBean> termsBeans = repaymentTypes.get(i).getTerms();

            if (termsBeans == null) {
                continue;
            }
            for (int j = 0; j < termsBeans.size(); j++) {
                if (termsBeans.get(j).isSelect()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds the label text, for example type A with terms 1 and 3 selected and type B with term 6
     * gives "A  1/3;B  6". Types with no selected term are left out, and a null list gives an
     * empty string.
     */
    private String buildSelectedTermsText() {

        StringBuffer out = new StringBuffer();
        if (repaymentTypes == null) {
            return out.toString();
        }
        for (int i = 0; i < repaymentTypes.size(); i++) {
            List<LazyTermsBean> termsBeans = repaymentTypes.get(i).getTerms();
            if (termsBeans == null || termsBeans.size() <= 0)
                continue;

            StringBuffer termsStrBuilder = new StringBuffer();
            for (int j = 0; j < termsBeans.size(); j++) {
                if (termsBeans.get(j).isSelect()) {
                    if (termsStrBuilder.length() != 0) {
                        termsStrBuilder.append("/");
                    }
                    termsStrBuilder.append(termsBeans.get(j).getName());
                }
            }

            if (termsStrBuilder.length() != 0) {
                if (out.length() != 0) {
                    out.append(";");
                }
                out.append(repaymentTypes.get(i).getName() + "  ");
                out.append(termsStrBuilder.toString());
            }
        }

        return out.toString();
    }

    private void initAmountInputs() {
        // Looks up the same id as in initView, so this is the same view.
        reserveAmountView = (KeyboardEditText) findViewById(R.id.reserve_amount_view);
        reserveAmountView.setOnClickListener(this);
        reserveMoneyView = (KeyboardEditText) findViewById(R.id.ket_reserve_money);
        reserveMoneyView.setOnClickListener(this);

        reserveAmountView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Before the config has loaded, any focus change forces the text to "0". On
                // gaining focus, the text is passed through Integer.valueOf and formatted again,
                // so "007" becomes "7".
                if (presenter.getConfigDetail() == null) {
                    reserveAmountView.setText("0");
                    return;
                }
                if (!hasFocus) {
                    reserveAmountView.hideKeyboard();
                } else {
                    if (!TextUtils.isEmpty(reserveAmountView.getText().toString())) {
                        reserveAmountView.setText(String.format("%d", Integer.valueOf(reserveAmountView.getText().toString())));
                    }
                }
            }
        });

        reserveAmountView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(reserveAmountView.getText().toString())) {
                    // Keeps the cursor at the end of the text after each edit.
                    reserveAmountView.setSelection(reserveAmountView.getText().toString().length());
                }
            }
        });

        reserveMoneyView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty text counts as 0. The check is skipped while no date is shown, and the
                // date text is parsed back with DATE_FORMAT_DAY to get milliseconds.
                int amount = !s.toString().equals("") ? Integer.valueOf(s.toString()) : 0;

                if (TextUtils.isEmpty(withdrawDateView.getText().toString())) {
                    return;
                }
                presenter.checkBalance(amount, DateUtil.strToDate(withdrawDateView.getText().toString(), DateUtil.DATE_FORMAT_DAY).getTime());
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    reserveMoneyView.setSelection(s.toString().length());
                }
            }
        });
        reserveAmountView.hideSoftInput();
        reserveMoneyView.hideSoftInput();
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first; the branches below then dispatch on the view id.
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.mp_commomtitle_back_tv) {
            hideKeyboard();
            // The title back button goes through the same tryExit path as the hardware back key.
            tryExit();
        } else if (viewId == R.id.mp_commomtitle_login_tv) {
            StatisticsUtils.statisticsEvent(LazyInvestActivity.this, "余额自动投资_点击_功能介绍");
            hideKeyboard();
            ARouter.getInstance().build("/opensource/SimpleWebActivity")
                    .withString("TYPE", "lazyRuleHtml")
                    .navigation();
        } else if (viewId == R.id.reserve_amount_view) {
            // Tapping either amount field resets userChanged before showing the keyboard.
            userChanged = false;
            KeyboardEditText.focusAndShowKeyboard(reserveAmountView);
        } else if (viewId == R.id.product_name_layout) {
            hideKeyboard();
            // The dialog needs the option list, which stays null until a config with options has
            // arrived.
            if (repaymentTypes == null) {
                ToastUtils.showToast(this, "没有读取到数据，请下拉刷新");
                return;
            }

            // Snapshot of the label before the dialog opens. On confirm (action 1) the label is
            // rebuilt from the select flags in repaymentTypes, and userChanged is reset only if
            // the text differs from this snapshot.
            final String nowTermsName = nowProductNameView.getText().toString();
            MyLazyProductDialog dialog = new MyLazyProductDialog();
            dialog.show(this, repaymentTypes, new DoCallback() {
                @Override
                public void doConfirm(int action, String parmas) {
                    if (action == 1) {
                        nowProductNameView.setText(buildSelectedTermsText());
                        if (!nowTermsName.equals(nowProductNameView.getText().toString())) {
                            userChanged = false;
                        }
                    }
                }

                @Override
                public void doCancel(int action, String parmas) {
                }
            });
        } else if (viewId == R.id.tv_reserve_withdraw_date) {
            hideKeyboard();
            // Opens the picker at the currently shown date with nowCalendar as the lower bound;
            // showDatePicker falls back to today when the parsed date is null.
            showDatePicker(nowCalendar, DateUtil.strToDate(withdrawDateView.getText().toString(), DateUtil.DATE_FORMAT_DAY));

        } else if (viewId == R.id.ket_reserve_money) {
            userChanged = false;
            KeyboardEditText.focusAndShowKeyboard(reserveMoneyView);
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showConfig(LazyConfigDetailBean configBean) {
        // A null config is ignored, and the views keep what they showed before.
        if (configBean == null) {
            return;
        }

        if (configBean.getOptionRepaymentTypeTerms() != null) {
            // The list is replaced with a fresh copy only when the config has options; otherwise
            // the earlier list, with its selections, stays in place.
            repaymentTypes = new ArrayList<>();
            repaymentTypes.addAll(configBean.getOptionRepaymentTypeTerms());
        }

        // Runs after the copy so that the flags are set on the new list before the label is built
        // from it.
        syncSelectedTerms(configBean.getRepaymentTypeTerms());
        nowProductNameView.setText(buildSelectedTermsText());
        reserveAmountView.setText(String.format("%d", configBean.getHoldAmount()));
        couponEnabledButton.setCheck(configBean.isUseTicket());
        lazyEnabledButton.setCheck(configBean.isEnabled());

        totalEnableNumView.setText(String.format("已有%d人开通", configBean.getTotalEnableNum()));
        userLevelView.setText(String.format("Lv%d专享", configBean.getUserLevel()));
        userVipAddRateView.setText(NumberUtil.formatWithCommaAndHoldDecimal(NumberUtil.mul(configBean.getUserVipAddRate(), 100.0)));

        // When the config has withdrawal on, the section, the switch and the date layout are
        // shown; when it is off, only the section is hidden and the switch and layouts are left as
        // they were.
        if (configBean.isUseWithdraw()) {
            lazyReserveView.setVisibility(View.VISIBLE);
            reserveWithdrawButton.setCheck(configBean.isUseWithdraw());

            reserveWithdrawLayout.setVisibility(View.VISIBLE);
            reverseMoneyLayout.setVisibility(View.GONE);
        } else {
            lazyReserveView.setVisibility(View.GONE);
        }

        // A zero amount is shown as empty text, so the field's hint stays visible.
        if (configBean.getWithdrawAmount() != 0) {
            reserveMoneyView.setText(String.format("%d", configBean.getWithdrawAmount()));
        } else {
            reserveMoneyView.setText("");
        }

        // withdrawDate stays 0 when the config has no date, even though a default date is then
        // shown.
        withdrawDate = configBean.getWithdrawDate();

        if (configBean.getWithdrawDate() != 0) {
            withdrawDateView.setText(String.format("%s", DateUtil.dateToDay(new Date(configBean.getWithdrawDate()))));
            presenter.showAvailableAmount(withdrawDate);
        } else {
            // With no saved date, the field shows the day one week from now. For example, opened
            // on the 1st it shows the 8th, and the available amount is asked for at the current
            // time of day plus seven days.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, 7);
            withdrawDateView.setText(DateUtil.dateToDay(calendar.getTime()));
            presenter.showAvailableAmount(calendar.getTime().getTime());
        }
    }

    /**
     * Marks as selected each option term whose type name plus term name appears in the saved
     * selection, for example type "A" and term "3" give the key "A3". It only sets flags to true,
     * never clears them, and does nothing when the saved list is null or empty or when
     * repaymentTypes is null.
     */
    private void syncSelectedTerms(List<LazyRepaymentTypeBean> selectedRepTypes) {
        //hold已经选择项缓存
        if (selectedRepTypes != null && selectedRepTypes.size() > 0 && repaymentTypes != null) {
            Set<String> selectedKeySet = new HashSet<String>();
            for (int i = 0; i < selectedRepTypes.size(); i++) {
                if (selectedRepTypes.get(i) == null) {
                    continue;
                }
                List<LazyTermsBean> termsBeans = selectedRepTypes.get(i).getTerms();

                if (termsBeans == null) {
                    continue;
                }
                for (int j = 0; j < termsBeans.size(); j++) {
                    selectedKeySet.add(selectedRepTypes.get(i).getName() + termsBeans.get(j).getName());
                }
            }

            //已经选择
            for (int i = 0; i < repaymentTypes.size(); i++) {
                if (repaymentTypes.get(i) == null) {
                    continue;
                }

                List<LazyTermsBean> termsBeans = repaymentTypes.get(i).getTerms();

                if (termsBeans == null) {
                    continue;
                }
                for (int j = 0; j < termsBeans.size(); j++) {
                    if (selectedKeySet.contains(repaymentTypes.get(i).getName() + termsBeans.get(j).getName())) {
                        termsBeans.get(j).setSelect(true);
                    }
                }
            }
        }
    }

    @Override
    public void hideRefreshing() {
        this.refreshRoot.finishRefresh();
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void revertLazyEnabled() {
        // Sets the switch to the opposite of its current state; onSaveResult calls this when an
        // action 74 save fails.
        lazyEnabledButton.setCheck(!lazyEnabledButton.isChecked());
    }

    @Override
    public void onSaveResult(LazySaveBean saveBean, int currentAction) {
        // An empty message means success. Actions 74 and 75 keep the page open, and 75 also
        // reloads the config. Action 72 and every other code, including the 73 sent from tryExit,
        // close the page.
        if (TextUtils.isEmpty(saveBean.getMsg())) {
            if (74 == currentAction) {
                if (lazyEnabledButton.isChecked()) {
                    showMessage("已开启余额自动投资，明日开始为您自动投资");
                } else {
                    showMessage("已关闭余额自动投资");
                }
            } else if (75 == currentAction) {
                if (lazyEnabledButton.isChecked()) {
                    showMessage("已开启余额自动投资，明日开始为您自动投资");
                } else {
                    showMessage("已关闭余额自动投资");
                }
                presenter.fetchConfig(true);

            } else if (72 == currentAction) {
                showMessage("已开启余额自动投资，明日开始为您自动投资");
                closePage();
            } else {
                showMessage("设置已更新");
                closePage();
            }
        } else {
            // On failure, action 74 only flips the switch back without a message; any other action
            // shows the returned message and closes the page.
            if (74 == currentAction) {
                revertLazyEnabled();
            } else {
                showMessage(saveBean.getMsg());
                closePage();
            }
        }
    }

    @Override
    public void showWithdrawHint(boolean isReserve, double amount) {
        if (isReserve) {
            // Combines the date as currently shown with the amount formatted with commas.
            paymentErrorHintView.setText(String.format("截止到%s，您可预约提现金额%s元",
                    withdrawDateView.getText().toString(), NumberUtil.formatWithCommaAndHoldDecimal(amount)));
            paymentErrorHintLayout.setVisibility(View.VISIBLE);
        } else {
            paymentErrorHintLayout.setVisibility(View.GONE);
        }
    }

    public boolean checkInput() {
        // Returns the presenter's isChanged result for the current field values, with empty
        // amounts read as 0 and the withdrawDate field used rather than the date text.
        int lazyAmount = !TextUtils.isEmpty(reserveAmountView.getText().toString()) ? Integer.valueOf(reserveAmountView.getText().toString()) : 0;
        int withdrawAmount = !TextUtils.isEmpty(reserveMoneyView.getText().toString()) ? Integer.valueOf(reserveMoneyView.getText().toString()) : 0;
        return presenter.isChanged(lazyAmount, couponEnabledButton.isChecked(), repaymentTypes,
                reserveWithdrawButton.isChecked(), withdrawAmount, withdrawDate);
    }

    private void showDatePicker(Calendar minSelectableDate, Date selectedDate) {
        // The picker starts at today when no date was parsed.
        Calendar endDate = Calendar.getInstance();
        if (selectedDate != null) {
            endDate.setTime(selectedDate);
        }

        TimePickerView pvTime = new TimePickerView.Builder(LazyInvestActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // withdrawDate is parsed back from the day text just written, so it matches what
                // submitSave will later parse from the same text; then the available amount and
                // the balance check are run again with the current amount.
                withdrawDateView.setText(DateUtil.dateToDay(date));
                if (!TextUtils.isEmpty(withdrawDateView.getText().toString())) {
                    withdrawDate = DateUtil.strToDate(withdrawDateView.getText().toString(), DateUtil.DATE_FORMAT_DAY).getTime();
                    presenter.showAvailableAmount(withdrawDate);

                    int amount = !reserveMoneyView.getText().toString().equals("") ? Integer.valueOf(reserveMoneyView.getText().toString()) : 0;
                    presenter.checkBalance(amount, DateUtil.strToDate(withdrawDateView.getText().toString(), DateUtil.DATE_FORMAT_DAY).getTime());
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(minSelectableDate, maxSelectableDate)
                .setDate(endDate)
                .setSubmitColor(Color.parseColor("#6ab2f5"))
                .setCancelColor(Color.parseColor("#6ab2f5"))
                .setContentSize(14)
                .isCyclic(false)
                .build();
        pvTime.show();
    }

    @Override
    public void setAmountHint(String hintText) {
        reserveMoneyView.setHint(hintText);
    }

    @Override
    public void showRiskQuestionnaire() {
        DialogUtils.showRiskQuestionnaire(this, LazyInvestActivity.class.getSimpleName());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the config with false; hideRefreshing is the view callback that
        // stops the spinner.
        hideKeyboard();
        presenter.fetchConfig(false);
    }

    private void hideKeyboard() {
        reserveAmountView.hideKeyboard();
        reserveMoneyView.hideKeyboard();
        // Moving focus to a plain text view takes focus off both inputs, which also fires the
        // focus listener of reserveAmountView.
        FocusUtil.focusView(userVipAddRateView);
    }

    private void submitSave(boolean isEnabled, int currentAction) {
        // All values are read at call time: empty amounts and an empty date become 0, and the date
        // comes from the shown text rather than withdrawDate.
        int lazyAmount = TextUtils.isEmpty(reserveAmountView.getText().toString()) ? 0 : Integer.valueOf(reserveAmountView.getText().toString());
        int withdrawAmount = TextUtils.isEmpty(reserveMoneyView.getText().toString()) ? 0 : Integer.valueOf(reserveMoneyView.getText().toString());

        long withdrawDateLong = !TextUtils.isEmpty(withdrawDateView.getText().toString()) ?
                DateUtil.strToDate(withdrawDateView.getText().toString(), DateUtil.DATE_FORMAT_DAY).getTime() : 0;
        if (presenter != null && couponEnabledButton != null) {
            presenter.submitInvest(lazyAmount, isEnabled, repaymentTypes, couponEnabledButton.isChecked(),
                    reserveWithdrawButton.isChecked(), withdrawAmount, withdrawDateLong, currentAction);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is handled only here, through tryExit. The method returns false for every key,
        // including back.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            tryExit();
        }
        return false;
    }

    private void tryExit() {
        hideKeyboard();
        // With no changes the page closes at once. With changes and the switch on, the page
        // finishes when the questionnaire is not done, and action 73 is sent in both cases. With
        // the switch off, the page closes if userChanged is set and otherwise asks through the
        // save dialog.
        if (checkInput()) {
            if (lazyEnabledButton.isChecked()) {
                if (!presenter.getConfigDetail().isFinishQuestionnaire()) {
                    finish();
                }
                submitSave(true, 73);
            } else {
                if (userChanged) {
                    finish();
                } else {
                    showSaveDialog();
                }
            }
        } else {
            finish();
        }
    }

    private void showSaveDialog() {
        // Confirming still requires a selected term and then saves as enabled with action 72,
        // which closes the page on success. Cancel closes the page only when its action is 0; any
        // other cancel action keeps the user on the screen.
        DialogUtils.showLazySaveDialog(this, new DoCallback() {
            @Override
            public void doConfirm(int action, String parmas) {
                if (!hasSelectedTerms()) {
                    ToastUtils.showToast(LazyInvestActivity.this, "亲，要先选择投资期限哦");
                    return;
                }
                submitSave(true, 72);
            }

            @Override
            public void doCancel(int action, String parmas) {
                if (action == 0) {
                    finish();
                }
            }
        });
    }

    @Override
    public void refreshData() {
        // A refresh requested through the base class reloads the config with the same flag as the
        // first load.
        super.refreshData();
        requestData();
    }

    @Override
    public void onBackPressed() {
    }

}
