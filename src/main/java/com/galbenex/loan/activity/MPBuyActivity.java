/*
 * Runs the deposit screen, where one total amount is split between a current product (type 2) and
 * a fixed-term product (type 1), each capped by a quota from the loaded configuration. onSuccess
 * parses the configuration JSON into configBean, marks the load as successful and calls
 * refreshData, which sets currentLimit and fixLimit, picks the shown products and rates, and fills
 * fixProductList for the term picker. Typing in totalEt clamps the amount to the combined quota
 * and runs matchMethod, which fills currentEt and fixEt from the first matching MPBuyRule. Editing
 * either split field while it has focus rewrites the other so that the two still add up to the
 * total. The confirm button checks login, verification, bound cards and quotas, then calls
 * beginPay directly or shows a tips dialog, and doConfirm makes the same beginPay call. Before the
 * first successful load both limits stay at -1, and the split, expand and confirm paths refuse to
 * act.
 */
package com.galbenex.loan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.galbenex.base.MPPayUtilsActivity;
import com.galbenex.bean.MPBuyConfigBean;
import com.galbenex.loan.bean.MPBuyRule;
import com.galbenex.loan.bean.MPProductsBean;
import com.galbenex.bean.PageEnum;
import com.galbenex.loan.R;
import com.galbenex.loan.adapter.MPTimeChoiceAdapter;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.DialogUtils;
import com.galbenex.loan.utils.SPUtils;
import com.galbenex.loan.utils.ScreenUtils;
import com.galbenex.loan.utils.ToastUtils;
import com.galbenex.loan.utils.Utils;
import com.galbenex.loan.widget.MPAssetGuideView;
import com.galbenex.loan.widget.MPEditTextKeyboard;
import com.galbenex.loan.widget.RefreshableView;
import com.galbenex.loan.widget.RefreshableView.RefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 智能存入页面
 * 
 */
public class MPBuyActivity extends MPPayUtilsActivity implements
        OnTouchListener, RefreshListener {

    private RefreshableView mRefreshableView; // 刷新类

    public RelativeLayout currentLyaout;
    /**
     * Tracks whether the current and fixed edit rows are expanded. It is set from
     * configBean.isExpand() on each refresh and turned on by the expand row; a true value together
     * with an unset guide flag makes onSuccess show the guide overlay.
     */
    public boolean isShowChoiceLayout = false; // 是否展开选择定期存入类型
    private MPProductsBean curProductBean; // 活期类型
    private MPProductsBean fixProductBean; // 定期类型
    /**
     * The automatic split last computed by matchMethod or by a confirm-time clamp. It is passed to
     * beginPay alongside the typed amounts. Manual edits in the split fields do not update it.
     */
    private long autoFixMoney = 0;// 计算可定存，可活存的定期金额
    private long autoCurrentMoney = 0;// 计算可定存，可活存的活期金额
    /**
     * Set before refreshData runs on success, because refreshData and matchMethod return without
     * doing anything while it is false. The confirm button also only proceeds when it is true.
     */
    private boolean isRrefreshSuccess = false; // 下拉刷新是否成功
    private MPBuyConfigBean configBean; // 刷新数据类
    private List<MPBuyRule> matchRuleList = new ArrayList<MPBuyRule>(); // 自动匹配金额规则

    /**
     * A fraction, not a percent: multiplied by 100 wherever a rate is shown. refreshData stores
     * the daily-compounded current rate here and the plain fixed rate in fixRate.
     */
    double currentRate = 0; // 活期年化收益
    double fixRate = 0; // 定期年化收益
    private double fixterm = 0; // 定期期限
    private String fixName = ""; // 定期类型名称
    /**
     * -1 means the quota has not been loaded. Every check against these limits uses < 0 to detect
     * that state, so any loaded quota, including 0, counts as loaded.
     */
    long currentLimit = -1; // 活期限存金额
    long fixLimit = -1; // 定期限存金额
    /**
     * Set by the split fields' focus listeners and cleared or re-armed by the keyboard layout
     * listener, so the scroll for fixEt happens once for each time the keyboard appears.
     */
    boolean isNeedSoftKey = false;

    private TextView synRateTitleTv; // 综合年化拉利
    private TextView recCurrentRateTv; // 活期利率
    private TextView recFixRateTv; // 定期利率
    private TextView recFixNameTv; // 定期名称
    private TextView recFixQuotaTv; // 定期额度
    private TextView recCurrentQuotaTv; // 活期额度
    TextView totalRateTv; // 综合年化
    private TextView bankMsgTv;
    private ImageView tipsIv; // 提示图
    private TextView protocalTv; // 协议图
    private ImageView isShowIv; // 是否展开可修改定存，活存金额

    private Button sureBuyBtn; // 确定存入
    private Button totalTranBtn; // 总金额存入
    private Button curentTranBtn; // 活期存入
    private Button fixTranBtn; // 定期存入
    private FrameLayout currentTranlayout;
    private FrameLayout fixTranlayout;
    private View divideView1; // 分割线1
    private View divideView2; // 分割线2

    private RelativeLayout controlShowLayout;
    RelativeLayout fixLayout;
    private TextView choiceOtherFixTv; // 选择其他定期
    private ScrollView scrollLayout;

    MPEditTextKeyboard fixEt; // 定期存入金额
    MPEditTextKeyboard currentEt; // 活期存入金额
    MPEditTextKeyboard totalEt; // 总共存入金额

    LinearLayout guideLayout; // 引导图层
    Dialog guideDialog; // 引导图类
    /**
     * Static reference set in onCreate and cleared in onDestroy. The guide overlay is only shown
     * while it is non-null, so a destroyed activity does not open a dialog.
     */
    public static MPBuyActivity instance; // 保持单例
    public boolean isShowGuide = false; // 是否显示引导图
    private Map<String, Object> postMap; // 提交参数
    // 涉及界面使用吐司的参数
    long toastInterC = 2 * 1000;
    long toastInterF = 2 * 1000;
    long toastInterT = 2 * 1000;
    /**
     * Time in milliseconds of the last clamp toast for each field (current, fixed, total). A new
     * toast for that field shows only when more than the matching 2000 ms interval has passed, so
     * repeated clamping while typing does not stack toasts.
     */
    long toastlastC = 0;
    long toastlastF = 0;
    long toastlastT = 0;

    /**
     * The user's existing current-product holding from the config. matchMethod subtracts it from a
     * rule's demand minimum, so money already held counts toward that minimum.
     */
    private long userCurrentHave = 0; // 用户货币资产里已有的钱数

    /**
     * Latches to true the first time the rows are expanded. After that isShowChoiceLayout ignores
     * every call, so the rows can never collapse again for the life of this activity.
     */
    private boolean forbidCollapse = false; // 是否禁止展开收拢
    // 定期存入类型选择对话框所定位的索引值
    int timeSelectionPosition = 0;
    /**
     * Every type 1 product from the last full refresh. The term picker lists it, and the picker
     * link is shown only when it holds at least two products.
     */
    List<MPProductsBean> fixProductList = new ArrayList<MPProductsBean>();

    /**
     * The row text last highlighted in the term picker, so onScroll can reset its colour before
     * highlighting the new first row. It is cleared each time the picker opens.
     */
    TextView lastView = null; // 上一个被选中的定期周期

    /**
     * Reused for every analytics event: cleared, given one key/value pair, then passed to
     * MobclickAgent.onEvent.
     */
    HashMap<String, String> map = new HashMap<String, String>();
    int buyType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mp_buy_layout);
        buyType = 0;
        initTitleView();
        initView();
        // The static instance is set only after the views exist, because the guide checks on it
        // assume currentLyaout has been found.
        instance = this;
        postMap = new HashMap<String, Object>();
        // Reads the per-phone flag that records whether the guide has been shown; the key is
        // Constant.USER_PHONE with a fixed suffix, so each account has its own flag.
        isShowGuide = SPUtils.getBoolean(this, "kaolalicai_sp",
                Constant.USER_PHONE + "SHOW_BUY_GUIDE", false);
        // Starts the config request; the result arrives through onSuccess or onFail, which fill
        // the limits and rates that the inputs depend on.
        getBuyConfigTask(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟统计
        MobclickAgent.onPageEnd("存入考拉");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Cleared before the base teardown so that delayed or late callbacks checking instance
        // stop opening the guide.
        instance = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and resume here pair with the page end and pause in onPause, so the analytics
        // library can time this screen.
        MobclickAgent.onPageStart("存入考拉");
        MobclickAgent.onResume(this);
    }

    private void initView() {
        currentTranlayout = (FrameLayout) findViewById(R.id.current_tran_layout);
        fixTranlayout = (FrameLayout) findViewById(R.id.fix_tran_layout);
        totalTranBtn = (Button) findViewById(R.id.mp_buy_tans_btn);
        curentTranBtn = (Button) findViewById(R.id.mp_current_tans_btn);
        fixTranBtn = (Button) findViewById(R.id.mp_fix_tans_btn);

        fixLayout = (RelativeLayout) findViewById(R.id.fix_layout);
        currentLyaout = (RelativeLayout) findViewById(R.id.current_layout);
        scrollLayout = (ScrollView) findViewById(R.id.scroll_view_root);
        fixEt = (MPEditTextKeyboard) findViewById(R.id.fix_et);
        currentEt = (MPEditTextKeyboard) findViewById(R.id.current_et);
        totalEt = (MPEditTextKeyboard) findViewById(R.id.total_et);
        isShowIv = (ImageView) findViewById(R.id.up_img);
        divideView1 = findViewById(R.id.view_divide1);
        divideView2 = findViewById(R.id.view_divide2);
        controlShowLayout = (RelativeLayout) findViewById(R.id.iscontrol_layout);
        choiceOtherFixTv = (TextView) findViewById(R.id.choice_other_fix_tv);
        protocalTv = (TextView) findViewById(R.id.recharge_agree_tip);
        protocalTv.setOnClickListener(this);

        // At this point fixProductList has not been filled yet, so the other-term link starts
        // hidden; refreshData repeats the same check once products arrive.
        if (fixProductList.size() >= 2) {
            choiceOtherFixTv.setVisibility(View.VISIBLE);
        } else {
            choiceOtherFixTv.setVisibility(View.GONE);
        }

        mRefreshableView = (RefreshableView) findViewById(R.id.refresh_root); // 刷新类
        mRefreshableView.setRefreshListener(this);

        bankMsgTv = (TextView) findViewById(R.id.bank_quota_tv); // 用户绑卡信息

        recCurrentRateTv = (TextView) findViewById(R.id.huoqi_img); // 活期利率
        recFixRateTv = (TextView) findViewById(R.id.dingqi_img); // 定期利率
        recFixNameTv = (TextView) findViewById(R.id.fix_name_tv); // 定期名称
        recFixQuotaTv = (TextView) findViewById(R.id.fix_quota_Tv); // 定期额度
        recCurrentQuotaTv = (TextView) findViewById(R.id.current_quota_tv);// 活期额度
        totalRateTv = (TextView) findViewById(R.id.total_rate_Tv); // 总金额利息
        tipsIv = (ImageView) findViewById(R.id.buy_tips_iv); // 提示图
        synRateTitleTv = (TextView) findViewById(R.id.intel_title_tv);
        sureBuyBtn = (Button) findViewById(R.id.buy_sure_btn); // 确认购买
        tipsIv.setOnClickListener(this);
        synRateTitleTv.setOnClickListener(this);
        // isShowChoiceLayout is false here, so the rows start collapsed; forbidCollapse is still
        // false, so this call takes effect.
        if (isShowChoiceLayout) {
            isShowChoiceLayout(View.VISIBLE);
        } else {
            isShowChoiceLayout(View.GONE);
        }
        controlShowLayout.setOnClickListener(this);
        sureBuyBtn.setOnClickListener(this);
        choiceOtherFixTv.setOnClickListener(this);
        protocalTv.setOnClickListener(this);

        totalTranBtn.setOnClickListener(this);
        curentTranBtn.setOnClickListener(this);
        fixTranBtn.setOnClickListener(this);

        /*
         * 自定义输入框的获得焦点监昕
         */
        fixEt.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View arg0, boolean arg1) {
                // On gaining focus it re-arms the keyboard scroll, warns when no total has been
                // entered yet, and highlights the row; losing focus restores the white background.
                if (arg1) {
                    isNeedSoftKey = true;
                    if (TextUtils.isEmpty(totalEt.getText().toString())) {
                        ToastUtils.showToast(MPBuyActivity.this, "请先输入需存入的金额", Toast.LENGTH_SHORT);
                    }
                    fixLayout.setBackgroundResource(R.color.color_account_button);
                } else {
                    fixLayout.setBackgroundResource(R.color.color_white);
                }
            }
        });

        currentEt.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View arg0, boolean arg1) {
                if (arg1) {
                    isNeedSoftKey = true;
                    if (TextUtils.isEmpty(totalEt.getText().toString())) {
                        ToastUtils.showToast(MPBuyActivity.this, "请先输入需存入的金额", Toast.LENGTH_SHORT);
                    }
                    currentLyaout.setBackgroundResource(R.color.color_account_button);
                } else {
                    currentLyaout.setBackgroundResource(R.color.color_white);
                }
            }
        });

        /*
         * 自定义输入框的输入监昕
         */
        fixEt.addTextChangedListener(new TextWatcher() {

            // Scratch values for this watcher only; they are recomputed on each focused edit and
            // are not shared with currentEt's watcher.
            long fixM = 0, currentM = 0, totalM = 0;

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Only the user's own typing rewrites currentEt. When matchMethod or the other
                // watcher sets fixEt, fixEt is not focused, so the fields do not keep updating
                // each other.
                if (fixEt.isFocused()) {

                    if (!TextUtils.isEmpty(fixEt.getText().toString())) {
                        fixM = Long.parseLong(fixEt.getText().toString());
                    } else {
                        fixM = 0;
                    }
                    if (!TextUtils.isEmpty(totalEt.getText().toString())) {
                        totalM = Long.parseLong(totalEt.getText().toString());
                        // The current share is whatever the total leaves: total 1000 with fixed
                        // 700 gives current 300. It can go negative for a moment until
                        // afterTextChanged clamps fixEt.
                        currentM = totalM - fixM;
                        currentEt.setText(currentM + "");
                        // Blended rate weighted by share: with 300 current at 0.03 and 700 fixed
                        // at 0.05 out of 1000, it gives 0.3×3 + 0.7×5 = 4.40%.
                        totalRateTv.setText(Utils.getMoney(currentM / Double.parseDouble(totalM + "") * currentRate * 100
                                + fixM / Double.parseDouble(totalM + "") * fixRate * 100, 2) + "%");

                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!TextUtils.isEmpty(fixEt.getText().toString())) {
                    // Strips a single leading zero when a digit follows it, so "05" becomes "5".
                    // The setText call re-enters this watcher with the shorter text.
                    if (s.toString().length() == 2 && s.toString().substring(0, 1).equals("0")) {
                        fixEt.setText(s.toString().substring(1));
                    }

                    // With no total, any non-zero fixed amount is reset to "0" and a throttled
                    // toast asks for the total first; a typed "0" is left alone.
                    if (TextUtils.isEmpty(totalEt.getText().toString())) {
                        if (Long.parseLong(fixEt.getText().toString()) != 0) {
                            fixEt.setText("0");
                            if (System.currentTimeMillis()- toastlastF > toastInterF) {
                                toastlastF = System.currentTimeMillis();
                                ToastUtils.showToast(MPBuyActivity.this, "请先输入需存入的金额", Toast.LENGTH_SHORT);
                            }
                        }

                    } else if (Long.parseLong(fixEt.getText().toString()) > Long.parseLong(totalEt.getText().toString())) {
                        // Caps the fixed amount at the total: total 500 with 800 typed becomes
                        // 500. That setText re-runs onTextChanged while fixEt is focused, so
                        // currentEt becomes 500 - 500 = 0.
                        fixEt.setText(Long.parseLong(totalEt.getText().toString()) + "");
                        fixEt.setSelection(fixEt.getText().length());
                        if (System.currentTimeMillis()- toastlastF > toastInterF) {
                            toastlastF = System.currentTimeMillis();
                            ToastUtils.showToast(MPBuyActivity.this, "数字超出存入金额", Toast.LENGTH_SHORT);
                        }
                    }
                    if (fixEt.isFocused()) {
                        Utils.setCursorPosion(fixEt);
                    }
                }
            }
        });
        currentEt.addTextChangedListener(new TextWatcher() {
            long fixM = 0, currentM = 0, totalM = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirror of fixEt's watcher: a focused edit here derives fixM = totalM - currentM
                // and rewrites fixEt. The inner focus test repeats the outer one.
                if (currentEt.isFocused()) {
                    if (!TextUtils.isEmpty(currentEt.getText().toString()) && currentEt.isFocused()) {
                        currentM = Long.parseLong(currentEt.getText().toString());
                    } else {
                        currentM = 0;
                    }
                    if (!TextUtils.isEmpty(totalEt.getText().toString())) {
                        totalM = Long.parseLong(totalEt.getText().toString());
                        fixM = totalM - currentM;

                        // fixEt is not focused while this runs, so its onTextChanged skips; its
                        // afterTextChanged still applies the leading-zero and clamp rules.
                        fixEt.setText(fixM + "");
                        totalRateTv.setText(Utils.getMoney(currentM / Double.parseDouble("" + totalM) * currentRate * 100
                                + fixM / Double.parseDouble("" + totalM) * fixRate * 100, 2) + "%");
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!TextUtils.isEmpty(currentEt.getText().toString())) {

                    if (s.toString().length() == 2 && s.toString().substring(0, 1).equals("0")) {
                        currentEt.setText(s.toString().substring(1));
                    }

                    if (TextUtils.isEmpty(totalEt.getText().toString())) {
                        if (Long.parseLong(currentEt.getText().toString()) != 0) {
                            currentEt.setText("0");
                            if (System.currentTimeMillis()- toastlastC > toastInterC) {
                                toastlastC = System.currentTimeMillis();
                                ToastUtils.showToast(MPBuyActivity.this, "请先输入要存入的金额", Toast.LENGTH_SHORT);
                            }
                        }

                    } else if (Long.parseLong(currentEt.getText().toString()) > Long.parseLong(totalEt.getText().toString())) {
                        currentEt.setText(Long.parseLong(totalEt.getText().toString()) + "");
                        if (System.currentTimeMillis()- toastlastC > toastInterC) {
                            toastlastC = System.currentTimeMillis();
                            ToastUtils.showToast(MPBuyActivity.this, "数字超出存入金额", Toast.LENGTH_SHORT);
                        }
                    }
                    if (currentEt.isFocused()) {
                        Utils.setCursorPosion(currentEt);
                    }
                }
            }
        });
        totalEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the cursor placed by Utils.setCursorPosion before each change while the
                // total field has focus; afterTextChanged does the same after the change.
                if (totalEt.isFocused()) {
                    Utils.setCursorPosion(totalEt);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // While either quota is still -1, edits to the total are left unchecked and the
                // split fields are not touched.
                if (currentLimit < 0 || fixLimit < 0) { // 定期，活期可存金额

                } else {
                    if (!TextUtils.isEmpty(totalEt.getText().toString())) {
                        // A lone "0" is cleared rather than kept, so the total never starts with
                        // zero; clearing re-enters the watcher with empty text, which zeros both
                        // split fields.
                        if (s.toString().length() == 1 && s.toString().equals("0")) {
                            s.clear();
                            return;
                        }
                        // Caps the total at the combined quota: limits 5000 and 20000 turn 30000
                        // into 25000. The setText re-enters this watcher with 25000, which passes
                        // the check and runs matchMethod, so this outer call just returns.
                        if (Long.parseLong(totalEt.getText().toString()) > currentLimit + fixLimit) {
                            totalEt.setText(currentLimit + fixLimit + "");
                            totalEt.setSelection(totalEt.getText().length());
                            if (System.currentTimeMillis()- toastlastT > toastInterT) {
                                toastlastT = System.currentTimeMillis();
                                ToastUtils.showToast(MPBuyActivity.this, "您目前还可存入" + (currentLimit + fixLimit) + "元",
                                        Toast.LENGTH_SHORT);
                            }
                            return;
                        } else {
                            // An in-range total always goes through matchMethod, which overwrites
                            // both split fields, so any manual split is lost when the total
                            // changes.
                            matchMethod(Long.parseLong(totalEt.getText().toString()));
                        }
                    } else {
                        // Emptying the total resets both split amounts to "0".
                        currentEt.setText("0");
                        fixEt.setText("0");
                    }
                }

                if (totalEt.isFocused()) {
                    Utils.setCursorPosion(totalEt);
                }
            }
        });
    }

    /**
     * 标题头
     */
    private void initTitleView() {
        // Configures the shared title bar from the base class: back on the left, an info icon on
        // the right and an orange background. Clicks on its back and info views reach onClick.
        initCommonTitleLayout();
        isShowLeftImage(View.VISIBLE);
        isShowRightImage(View.VISIBLE);
        isShowCenterImageIv(View.GONE);
        isShowPageNameTv(View.VISIBLE);
        isShowRightMessageTv(View.GONE);
        setLeftImage(R.drawable.top_menu_back);
        setRightImage(R.drawable.info_white);
        setCommTitleLayoutBg(R.color.color_orange_btn_enable);
        setPageName("存入考拉");
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Most branches first log an analytics event through the shared map, then act on the
        // clicked view's id.
        switch (v.getId()) {
        case R.id.mp_commomtitle_back_tv:
            map.clear();
            map.put("存入智能页面", "返回");
            MobclickAgent.onEvent(this, "存入智能页面", map);
            finish();
            overridePendingTransition(R.anim.nothing_anim, R.anim.slide_right_out);
            break;
        case R.id.mp_commomtitle_share_iv:
            map.clear();
            map.put("存入智能页面", "产品介绍");
            MobclickAgent.onEvent(this, "存入智能页面", map);
            Intent intentAgreement = new Intent(MPBuyActivity.this, MPSimpleWebActivity.class);
            intentAgreement.putExtra("TYPE", "product_introduction");
            startActivity(intentAgreement);
            overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
            break;
        // Stores page and event and calls saveLogs before any validation, so every tap on confirm
        // is logged, even one that is rejected.
        case R.id.buy_sure_btn: {// 确定存入

            page = "智能存入页面";
            event = "确定存入";
            map.clear();
            map.put("存入智能页面", "确定存入");
            MobclickAgent.onEvent(this, "存入智能页面", map);

            // 记录操作日志
            saveLogs(System.currentTimeMillis(), null);
            // Checks run in order: config loaded, logged in, verified, non-empty total, at least
            // one card in Constant.card, quotas loaded. Each failure shows a toast, and some of
            // them also open login or binding.
            if (isRrefreshSuccess) {
                if (!Constant.IS_LOGIN) {
                    startActivity(new Intent(this, LoginActivity.class));
                    ToastUtils.showToast(MPBuyActivity.this, "需登录后才能存入", Toast.LENGTH_SHORT);
                } else if (!Constant.IS_VERIFY) {
                    ToastUtils.showToast(MPBuyActivity.this, "请完成安全设置的信息填写", Toast.LENGTH_SHORT);
                    Intent intentBanding = new Intent(MPBuyActivity.this, BindingActivity.class);
                    intentBanding.putExtra("page", PageEnum.MPBUYACTIVITY);
                    startActivity(intentBanding);
                } else {

                    try {
                        // Rejects an empty total or exactly "0". Non-numeric text reaches
                        // Long.parseLong further down and is caught by the catch block.
                        if (!totalEt.getText().toString().trim().equals("") && !totalEt.getText().toString().equals("0")) {
                            // 判断用户是否还有剩余银行卡
                            if (Constant.card.size() <= 0) {
                                // 已为0，存入余额不足。
                                Intent bandingIntent = new Intent(MPBuyActivity.this, BindingActivity.class);
                                bandingIntent.putExtra("page", PageEnum.MPBUYACTIVITY);
                                startActivity(bandingIntent);
                                ToastUtils.showToast(MPBuyActivity.this, "无可用银行卡,请重新绑定或联系客服", Toast.LENGTH_SHORT);
                                overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
                            } else {
                                // Quotas still at -1 mean the config never loaded, so the
                                // network-error toast is shown instead of paying.
                                if (currentLimit < 0 || fixLimit < 0) {
                                    ToastUtils.showToast(MPBuyActivity.this, R.string.net_error_refresh, Toast.LENGTH_SHORT);
                                } else {

                                    // Empty split fields are set to "0" so the Long.parseLong
                                    // checks below see numbers.
                                    if (TextUtils.isEmpty(currentEt.getText().toString().trim())) {
                                        currentEt.setText("0");
                                    }
                                    if (TextUtils.isEmpty(fixEt.getText().toString().trim())) {
                                        fixEt.setText("0");
                                    }
                                    // Each of the three clamp branches fixes the amounts and shows
                                    // a toast but does not pay, so the user has to confirm again
                                    // after seeing the corrected split.
                                    if (Long.parseLong(totalEt.getText().toString()) > currentLimit + fixLimit) {

                                        totalEt.setText(currentLimit + fixLimit + "");
                                        totalEt.setSelection(totalEt.getText().length());
                                        matchMethod(Long.parseLong(totalEt.getText().toString()));

                                        ToastUtils.showToast(MPBuyActivity.this, "您目前还可存入" + (currentLimit + fixLimit) + "元", Toast.LENGTH_SHORT);

                                    } else if (Long.parseLong(currentEt.getText().toString()) > currentLimit) {
                                        // With currentLimit 1000, total 3000 and current 2000,
                                        // current becomes 1000 and fixed 3000 - 1000 = 2000. The
                                        // fixed side is not checked against fixLimit here.
                                        currentEt.setText(currentLimit + "");
                                        currentEt.setSelection(currentEt.getText().length());
                                        long fixM = 0, currentM = 0, totalM = 0;
                                        currentM = currentLimit;
                                        totalM = Long.parseLong(totalEt.getText().toString());
                                        fixM = totalM - currentM;

                                        fixEt.setText(fixM + "");
                                        totalRateTv.setText(Utils.getMoney(currentM / Double.parseDouble(totalM + "") * currentRate * 100
                                                + fixM / Double.parseDouble(totalM + "") * fixRate * 100, 2) + "%");

                                        // The clamped split replaces the automatic one, so
                                        // beginPay later gets the amounts shown on screen.
                                        autoCurrentMoney = currentM;
                                        autoFixMoney = fixM;
                                        ToastUtils.showToast(MPBuyActivity.this, "活期还可存入" + currentLimit + "元", Toast.LENGTH_SHORT);

                                    } else if (Long.parseLong(fixEt.getText().toString()) > fixLimit) {
                                        fixEt.setText(fixLimit + "");
                                        fixEt.setSelection(fixEt.getText().length());
                                        long fixM = 0, currentM = 0, totalM = 0;
                                        fixM = fixLimit;
                                        totalM = Long.parseLong(totalEt.getText().toString());
                                        currentM = totalM - fixM;

                                        currentEt.setText(currentM + "");
                                        totalRateTv.setText(Utils.getMoney(currentM / Double.parseDouble(totalM + "") * currentRate * 100
                                                + fixM / Double.parseDouble(totalM + "") * fixRate * 100, 2) + "%");

                                        autoCurrentMoney = currentM;
                                        autoFixMoney = fixM;
                                        ToastUtils.showToast(MPBuyActivity.this, "定期还可存入" + fixLimit + "元", Toast.LENGTH_SHORT);

                                    } else {// 点击确定发起请求

                                        // When the config asks for a popup, the tips dialog is
                                        // shown with this activity passed in; doConfirm repeats
                                        // the same beginPay call as the branch below.
                                        if (configBean.isShow_popup()) {
                                            DialogUtils.showTipsDialog(MPBuyActivity.this, configBean.getPopup_info(),
                                                    this, 0);
                                        } else {
                                            beginPay(this, totalEt.getText().toString(), currentEt.getText().toString(), fixEt.getText()
                                                    .toString(), curProductBean, fixProductBean, true, autoCurrentMoney, autoFixMoney);

                                        }
                                    }

                                }
                            }
                        } else {
                            ToastUtils.showToast(MPBuyActivity.this, "存入的金额不能少于1元", Toast.LENGTH_SHORT);
                        }
                    } catch (Exception e) {
                        // Any exception in the checks, including NumberFormatException from a
                        // non-numeric amount, is reported through Utils.postException and shown as
                        // a digits-only message.
                        Utils.postException(e, MPBuyActivity.this);
                        ToastUtils.showToast(MPBuyActivity.this, "输入的金额只能包含数字", Toast.LENGTH_SHORT);
                    }
                }
            } else {
                ToastUtils.showToast(MPBuyActivity.this, R.string.net_error_refresh, Toast.LENGTH_SHORT);
            }

            break;
        }
        case R.id.buy_tips_iv:
            // 友盟统计
            map.clear();
            map.put("存入智能页面", "综合年化利率");
            MobclickAgent.onEvent(this, "存入智能页面", map);
            createDialog();
            break;
        case R.id.intel_title_tv:
            // 友盟统计
            map.clear();
            map.put("存入智能页面", "综合年化利率");
            MobclickAgent.onEvent(this, "存入智能页面", map);
            createDialog();
            break;
        case R.id.iscontrol_layout: // 是否展开可修改定期金额和活期金额

            // Expanding only works one way: clicks on an already expanded row do nothing, and an
            // unloaded config shows an error instead of expanding.
            if (!isShowChoiceLayout) {
                page = "智能存入页面";
                event = "展开产品列表";
                // 记录操作日志
                saveLogs(System.currentTimeMillis(), null);
                if (fixLimit < 0 || currentLimit < 0) {
                    ToastUtils.showToast(MPBuyActivity.this, R.string.net_error_refresh, Toast.LENGTH_SHORT);
                } else {
                    isShowChoiceLayout = !isShowChoiceLayout;
                    isShowChoiceLayout(View.VISIBLE);
                    isShowGuide = SPUtils.getBoolean(MPBuyActivity.this, "kaolalicai_sp", Constant.USER_PHONE + "SHOW_BUY_GUIDE",
                            false);
                    // The guide is shown on first expansion only when the per-user flag is unset
                    // and the activity is still alive.
                    if (!isShowGuide && instance != null) {
                        createPupubWindowDown(currentLyaout);
                    }
                }
            }
            break;
        case R.id.recharge_agree_tip:
            // 友盟统计
            map.clear();
            map.put("存入智能页面", "考拉理财服务协议");
            MobclickAgent.onEvent(this, "存入智能页面", map);
            // Not logged in opens login; logged in but unverified opens binding with
            // isFromService; otherwise the service agreement page opens. All three use the same
            // transition.
            if (!Constant.IS_LOGIN) {
                startActivity(new Intent(MPBuyActivity.this, LoginActivity.class));
            } else {
                if (!Constant.IS_VERIFY) {
                    Intent intentBanding = new Intent(MPBuyActivity.this, BindingActivity.class);
                    intentBanding.putExtra("isFromService", true);
                    startActivity(intentBanding);
                } else {
                    Intent intentServiceAgreement = new Intent(MPBuyActivity.this, MPSimpleWebActivity.class);
                    intentServiceAgreement.putExtra("TYPE", "service_agreement");
                    startActivity(intentServiceAgreement);
                }
            }
            overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
            break;
        case R.id.choice_other_fix_tv:
            // 友盟统计
            map.clear();
            map.put("存入智能页面", "选择其它定期");
            MobclickAgent.onEvent(this, "存入智能页面", map);

            // The picker opens only with two or more fixed products, matching the visibility of
            // the link.
            if (fixProductList.size() >= 2) {
                createTimeChoiceDialog();
            }
            break;
        case R.id.mp_buy_tans_btn: // 总金额
            // Each of the three tab buttons focuses its own field, moves the cursor to the end,
            // hides the other two custom keyboards and the system input, then shows its own
            // keyboard.
            totalEt.setFocusable(true);
            totalEt.requestFocus();
            totalEt.setSelection(totalEt.getText().toString().length());
            currentEt.hideKeyboard();
            fixEt.hideKeyboard();

            totalEt.hideSysInput();
            totalEt.showKeyboard();
            break;
        case R.id.mp_current_tans_btn:// 活期存入
            currentEt.setFocusable(true);
            currentEt.requestFocus();
            currentEt.setSelection(currentEt.getText().toString().length());
            totalEt.hideKeyboard();
            fixEt.hideKeyboard();
            currentEt.hideSysInput();
            currentEt.showKeyboard();
            break;
        case R.id.mp_fix_tans_btn:
            fixEt.setFocusable(true);
            fixEt.requestFocus();
            fixEt.setSelection(fixEt.getText().toString().length());
            currentEt.hideKeyboard();
            totalEt.hideKeyboard();
            fixEt.hideSysInput();
            fixEt.showKeyboard();
            break;
        default:
            break;
        }
    }

    /**
     * 调整输入法时的界面位置 root:根布局 scrollToView:当前输入框
     */
    private void controlKeyboardLayout(final View root, final View scrollToView) {
        // Registers a global layout listener that treats more than 100 px of root height below the
        // visible frame as the soft keyboard being open.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                // 获取root在窗体的可视区域
                root.getWindowVisibleDisplayFrame(rect);
                // 获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;
                // 若不可视区域高度大于100，则键盘显示
                if (rootInvisibleHeight > 100) {
                    // While the keyboard is up and isNeedSoftKey is set, a focused fixEt scrolls
                    // the root to y 1000 and clears the flag, so later layout passes do not scroll
                    // again.
                    if (isNeedSoftKey) { // 软键盘是否需要弹起
                        // 获取当前输入框焦点位置
                        int[] location = new int[2];
                        scrollToView.getLocationInWindow(location);
                        // 计算root滚动高度，使scrollToView在可见区域的底部
                        int srollHeight = (location[1] + scrollToView.getHeight()) - rect.bottom;

                        srollHeight = srollHeight - ScreenUtils.dip2px(MPBuyActivity.this, 55);
                        if (fixEt.isFocused()) {
                            root.scrollTo(0, 1000);
                            isNeedSoftKey = false;
                        }
                    }
                } else {
                    // 键盘隐藏
                    root.scrollTo(0, 0);
                    // When the keyboard closes, the root scrolls back to the top and the flag is
                    // re-armed for the next time it opens.
                    isNeedSoftKey = true;
                }
            }
        });
    }

    /**
     * 展开不展开定期和活期
     * 
     * @param vis
     */
    public void isShowChoiceLayout(int vis) {
        // Once forbidCollapse is true every call is ignored, so a later GONE from refreshData
        // cannot collapse rows that are already expanded.
        if (!forbidCollapse) {
            if (vis == View.VISIBLE) {
                isShowIv.setVisibility(View.GONE);
                curentTranBtn.setVisibility(View.VISIBLE);
                fixTranBtn.setVisibility(View.VISIBLE);
                currentTranlayout.setVisibility(View.VISIBLE);
                fixTranlayout.setVisibility(View.VISIBLE);
                isShowIv.setImageResource(R.drawable.up);
                forbidCollapse = true;
            } else {
                curentTranBtn.setVisibility(View.GONE);
                fixTranBtn.setVisibility(View.GONE);
                currentTranlayout.setVisibility(View.GONE);
                fixTranlayout.setVisibility(View.GONE);
                isShowIv.setVisibility(View.VISIBLE);
                isShowIv.setImageResource(R.drawable.down);
            }
            // The rows, their dividers and the two tab buttons follow vis; the arrow image is
            // hidden when expanded and shown with the down arrow when collapsed.
            fixLayout.setVisibility(vis);
            currentLyaout.setVisibility(vis);
            divideView1.setVisibility(vis);
            divideView2.setVisibility(vis);
        }
    }

    /**
     * 获取存入配置成功时的回调方法
     */
    @Override
    public void onSuccess(Object obj, int type) {
        // The success flag is set before refreshData runs, because refreshData does nothing while
        // it is false.
        mHandler.sendEmptyMessage(2);
        isRrefreshSuccess = true;
        configBean = JSON.parseObject(obj.toString(), MPBuyConfigBean.class);
        refreshData(false, null);
        isShowGuide = SPUtils.getBoolean(this, "kaolalicai_sp", Constant.USER_PHONE + "SHOW_BUY_GUIDE", false);
        // The guide only shows here when the config asked for the expanded layout, since the guide
        // anchors on currentLyaout.
        if (isShowChoiceLayout && !isShowGuide && instance != null) {
            createPupubWindowDown(currentLyaout);
        }
    }

    @Override
    public void onFail(String msg, int type) {
        // 友盟统计
        map.clear();
        map.put("存入考拉页点击", "获取数据失败");
        MobclickAgent.onEvent(this, "存入考拉页点击", map);

        // A failed load clears the success flag, which blocks confirm, but the limits and rates
        // from an earlier successful load are kept.
        mHandler.sendEmptyMessage(2);
        isRrefreshSuccess = false;
        ToastUtils.showToast(MPBuyActivity.this, R.string.net_error_refresh, Toast.LENGTH_SHORT);
    }

    /**
     * 刷新数据
     */
    public void refreshData(boolean isChoice, MPProductsBean fixProductBeanC) {
        // Rebuilds the screen from configBean. With isChoice false it reloads the product list and
        // recommended products; with isChoice true it only swaps in the chosen fixed product. Any
        // exception is reported through Utils.postException.
        try {
            if (isRrefreshSuccess) {
                if (!isChoice) {
                    // The list is cleared only on a full refresh; a term choice keeps it so that
                    // the picker still has every product.
                    fixProductList.clear();
                }

                if (configBean != null) {
                    // 限存额度
                    currentLimit = (long) configBean.getUserDemandTotalQuota();
                    fixLimit = (long) configBean.getUserTimeTotalQuota();
                    totalEt.setHint("限存" + Utils.getMoney(currentLimit + fixLimit, 0) + "元");
                    // The expand state comes from the config on each refresh, but a collapse has
                    // no effect once forbidCollapse has been set.
                    if (configBean.isExpand()) {
                        isShowChoiceLayout = true;
                        isShowChoiceLayout(View.VISIBLE);
                    } else {
                        isShowChoiceLayout = false;
                        isShowChoiceLayout(View.GONE);
                    }
                    configBean.getBankQuotaConfig(); // 用户银行卡订单限额

                    // Kept only when asset info is present; otherwise the value from the previous
                    // refresh, or 0, stays in place.
                    if (configBean.getUserAssetInfo() != null) { // 获取用户的货币资产是否已经投入了钱,用于定存匹配
                        userCurrentHave = (long) configBean.getUserAssetInfo().getUserDemandTotalQuota();
                    }

                    // A term chosen in the picker replaces the fixed product, rate, term and name;
                    // the current product and currentRate stay as they were.
                    if (isChoice) { // 选择其他定期
                        // 定期
                        this.fixProductBean = fixProductBeanC;
                        recFixRateTv.setText(new DecimalFormat("0.00").format(fixProductBeanC.getRate() * 100) + "%");
                        recFixQuotaTv.setText("限存" + Utils.getMoney(fixLimit, 0) + "元");
                        recFixNameTv.setText(fixProductBeanC.getName());
                        fixRate = fixProductBeanC.getRate();
                        fixterm = fixProductBeanC.getTerm();
                        fixName = fixProductBeanC.getName();
                    } else {
                        if (configBean.getProducts() != null) {
                            for (int i = 0; i < configBean.getProducts().size(); i++) {
                                MPProductsBean productsBean = configBean.getProducts().get(i);
                                if (productsBean != null) {
                                    // Every type 1 product goes into the picker list; every other
                                    // type is forced to recommended, so the current product is
                                    // always picked up below.
                                    if (productsBean.getType() == 1) {
                                        fixProductList.add(productsBean);
                                    } else {
                                        productsBean.setRecommend(true);
                                    }

                                    if (productsBean.isRecommend()) {// 是否有推荐产品，上面显示的产品
                                        if (productsBean.getType() == 2) { // 活期
                                            curProductBean = productsBean;
                                            // The current rate is shown as a daily-compounded
                                            // yearly yield: r = 0.03 gives (1 + 0.03/365)^365 - 1
                                            // ≈ 0.0305, shown as 3.05%.
                                            recCurrentRateTv
                                                    .setText(Utils.getMoney((Math.pow(1 + productsBean.getRate() / 365, 365) - 1) * 100,
                                                            2)
                                                            + "%");
                                            recCurrentQuotaTv.setText("限存" + Utils.getMoney(currentLimit, 0) + "元");
                                            // Stores the same compounded value as a fraction,
                                            // passed through Utils.getMoney with 4 and parsed
                                            // back, so the blended rate uses the compounded
                                            // current rate.
                                            currentRate = Double.parseDouble(Utils.getMoney(
                                                    (Math.pow(1 + productsBean.getRate() / 365, 365) - 1), 4));// 活期
                                        } else {
                                            // A recommended type 1 product becomes the shown fixed
                                            // product with its plain rate; if several are
                                            // recommended, the last one in the list wins.
                                            if (productsBean.getType() == 1) { // 定期
                                                fixProductBean = productsBean;
                                                recFixRateTv.setText(new DecimalFormat("0.00").format(productsBean.getRate() * 100) + "%");
                                                recFixQuotaTv.setText("限存" + Utils.getMoney(fixLimit, 0) + "元");
                                                recFixNameTv.setText(productsBean.getName());
                                                fixRate = productsBean.getRate();
                                                fixterm = productsBean.getTerm();
                                                fixName = productsBean.getName();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The rules are replaced on every refresh, including a term choice, and
                    // matchMethod reads them on the next total change.
                    matchRuleList = configBean.getBuyRule();

                    if (fixProductList.size() >= 2) {
                        choiceOtherFixTv.setVisibility(View.VISIBLE);
                    } else {
                        choiceOtherFixTv.setVisibility(View.GONE);
                    }

                    // The blended rate follows the fields: fixed amount filled but current empty
                    // shows fixRate, both filled are weighted by share, and an empty fixed amount
                    // shows currentRate.
                    if (!TextUtils.isEmpty(fixEt.getText())) { // 当定期金额不为空时（自动计算）
                        if (TextUtils.isEmpty(currentEt.getText().toString())) {
                            totalRateTv.setText(Utils.getMoney(fixRate * 100, 2) + "%"); // 计算综合的钱
                        } else {
                            double currentR = Double.parseDouble(currentEt.getText().toString());
                            double fixR = Double.parseDouble(fixEt.getText().toString());
                            double totalR = currentR + fixR;
                            // Both amounts zero would divide by zero, so the current rate is shown
                            // instead.
                            if (totalR == 0) {
                                totalRateTv.setText(Utils.getMoney(currentRate * 100, 2) + "%");
                            } else {
                                totalRateTv.setText(Utils.getMoney(currentR / totalR * currentRate * 100 + fixR / totalR * fixRate * 100, 2)
                                        + "%");
                            }
                        }
                    } else {
                        totalRateTv.setText(Utils.getMoney(currentRate * 100, 2) + "%");

                    }
                }
            }
        } catch (Exception e) {
            Utils.postException(e, MPBuyActivity.this);
        }
    }

    /**
     * 计算自动分配金额
     */
    public void matchMethod(long inputMoney) {
        // Splits inputMoney between current and fixed using the first rule whose range holds the
        // amount, keeping each side within its quota. It does nothing until a config has loaded.
        if (isRrefreshSuccess && configBean != null) {
            int matchMode = configBean.getMatchMode();
            long totalMoney = 0;
            // In matchMode 1 the rule range is checked against input plus the user's total assets,
            // but the split itself still only divides inputMoney.
            if (configBean.getUserAssetInfo() != null && matchMode == 1) {
                totalMoney = (long) (inputMoney + configBean.getUserAssetInfo().getTotalAsset());
            } else {
                totalMoney = inputMoney;
            }
            if (matchRuleList != null) {
                for (int i = 0; i < matchRuleList.size(); i++) {
                    MPBuyRule mpBuyRule = matchRuleList.get(i);
                    // How much current money the rule still needs after the existing holding: a
                    // minimum of 1000 with 200 held leaves 800.
                    long minDemanMoney = (long) (mpBuyRule.getDemandMinValue() - userCurrentHave);
                    // Ranges include buyMin and exclude buyMax, so an amount equal to buyMax falls
                    // to the next rule.
                    if (mpBuyRule != null && totalMoney >= mpBuyRule.getBuyMin() && totalMoney < mpBuyRule.getBuyMax()) {

                        if (minDemanMoney > 0) {
                            // An input no larger than the remaining minimum goes entirely to
                            // current, up to currentLimit; the composite rate shown is then just
                            // currentRate.
                            if (inputMoney <= minDemanMoney) {
                                long curNum = 0;
                                if (inputMoney > currentLimit) { // 大于可活期限存的
                                    curNum = currentLimit;
                                } else {
                                    curNum = inputMoney;
                                }

                                autoCurrentMoney = curNum;
                                autoFixMoney = inputMoney - curNum;

                                // When the fixed side exceeds its quota, the excess moves back to
                                // current: input 9000, currentLimit 1000 and fixLimit 5000 give
                                // fixed 5000 and current 4000.
                                if (autoFixMoney > fixLimit) {
                                    autoFixMoney = fixLimit;
                                    autoCurrentMoney = inputMoney - autoFixMoney;
                                    curNum = autoCurrentMoney;
                                }
                                currentEt.setText(curNum + "");
                                fixEt.setText(inputMoney - curNum + "");
                                totalRateTv.setText(Utils.getMoney(currentRate * 100, 2) + "%");
                            } else {
                                // 需考虑到活期的可存放金额问题.
                                long curNum = 0;
                                // A larger input puts the remaining minimum into current and the
                                // rest into fixed: with 800 still needed, input 3000 splits 800
                                // current and 2200 fixed.
                                if (minDemanMoney > currentLimit) {// 如果活期存的钱比
                                    curNum = currentLimit;
                                } else {
                                    curNum = minDemanMoney;
                                }

                                autoCurrentMoney = curNum;
                                autoFixMoney = inputMoney - curNum;

                                if (autoFixMoney > fixLimit) {
                                    autoFixMoney = fixLimit;
                                    autoCurrentMoney = inputMoney - autoFixMoney;
                                    curNum = autoCurrentMoney;
                                }

                                currentEt.setText(curNum + "");
                                fixEt.setText(inputMoney - curNum + "");
                                totalRateTv.setText(Utils.getMoney(
                                        curNum / Double.parseDouble(inputMoney + "") * currentRate * 100 + (inputMoney - curNum)
                                                / Double.parseDouble(inputMoney + "") * fixRate * 100, 2)
                                        + "%");
                            }

                        } else { // 按照比例来存入钱.
                            long curNum = 0;
                            // With no remaining minimum, current gets a fraction of the input: a
                            // percentage of 0.2 on 3000 gives 600, capped at currentLimit and
                            // truncated to a whole number.
                            if (inputMoney * mpBuyRule.getDemandMinPercentage() > currentLimit) { // 大于活期可存入的金额
                                curNum = currentLimit;
                            } else {
                                // 如果在活期可存入的金额范围内.
                                curNum = (long) (mpBuyRule.getDemandMinPercentage() * inputMoney);
                            }

                            long fixNum = inputMoney - curNum;
                            // Fixed overflow moves back to current: input 3000 with 0.2 and
                            // fixLimit 2000 ends as 1000 current and 2000 fixed.
                            if (fixNum > fixLimit) { // 定期存入的钱是否大于可存入的钱
                                fixNum = fixLimit;
                                curNum = inputMoney - fixNum;
                            }

                            autoCurrentMoney = curNum;
                            autoFixMoney = fixNum;

                            currentEt.setText(curNum + "");
                            fixEt.setText(fixNum + "");
                            totalRateTv
                                    .setText(Utils.getMoney(
                                            curNum / Double.parseDouble(inputMoney + "") * currentRate * 100 + fixNum
                                                    / Double.parseDouble(inputMoney + "") * fixRate * 100, 2)
                                            + "%");
                        }

                        // Only the first matching rule is applied; when no rule matches, the
                        // fields and auto amounts are left unchanged.
                        break;
                    }
                }
            }

        }
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // Ends the pull-to-refresh animation only while the refresh view is shown, after the base
        // class has stopped its own refresh work.
        if (mRefreshableView != null && mRefreshableView.isShown()) {
            mRefreshableView.finishRefresh();
        }
    }

    @Override
    public void onRefresh(RefreshableView view) {
        // 友盟统计
        map.clear();
        map.put("存入考拉页点击", "下拉");
        MobclickAgent.onEvent(this, "存入考拉页点击", map);

        // Any pending config task's dialog is dismissed before a new request is started with
        // false.
        if (buyConfigTask != null) {
            buyConfigTask.dismissDialog();
        }
        getBuyConfigTask(false);
    }

    /**
     * 展示考拉理财综合年化的对话框
     */
    public void createDialog() {
        // Builds a one-button info dialog explaining the blended rate; the dialog is new on every
        // call.
        final Dialog singleBtnDialog = new Dialog(this, R.style.loading_frame); // 只有一个按钮的对话框
        LayoutInflater inflater = LayoutInflater.from(MPBuyActivity.this);
        View dialogView = inflater.inflate(R.layout.mp_dialog_singlebtn, null);
        LinearLayout dialogLinearLayout = (LinearLayout) dialogView.findViewById(R.id.dialog_view);
        Button singleBtn = (Button) dialogView.findViewById(R.id.account_login_submit); // 只有一个按钮的对话框底部按钮
        singleBtn.setText("知道了");
        singleBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                singleBtnDialog.dismiss();
            }
        });
        TextView bugTv = (TextView) dialogView.findViewById(R.id.loan_bug_bank); // 只有一个按钮的对话框内容
        TextView titleTv = (TextView) dialogView.findViewById(R.id.login_title); // 只有一个按钮的对话框顶部title
        // It can be closed only with its button, not with back or an outside tap.
        singleBtnDialog.setCancelable(false);
        singleBtnDialog.setCanceledOnTouchOutside(false);
        singleBtnDialog.setContentView(dialogLinearLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleTv.setText("综合年化利率");
        bugTv.setText("是您所有资产的整体回报率，其中活期按复合年化利率，定期按年化利率计算。");
        singleBtnDialog.show();
    }

    /**
     * 定期类型选择对话框
     */
    public void createTimeChoiceDialog() {
        try {
            // Builds a bottom sheet listing the fixed products, three rows tall; confirming
            // applies the first visible row through refreshData(true, ...).
            lastView = null;
            if (fixProductList.size() >= 2) {
                LayoutInflater inflater = LayoutInflater.from(MPBuyActivity.this);
                View dialogView = inflater.inflate(R.layout.time_choice_layout, null);
                TextView sureTv = (TextView) dialogView.findViewById(R.id.sure_tv); // 确定
                // 定期显示的ListView
                final ListView timeListView = (ListView) dialogView.findViewById(R.id.time_list_lv);
                timeListView.setAdapter(new MPTimeChoiceAdapter(MPBuyActivity.this, 1, fixProductList, null, timeListView));
                LayoutParams p = timeListView.getLayoutParams();
                // The list is fixed at three 45 dp rows, so the first visible row is the one
                // confirm picks.
                p.height = ScreenUtils.dip2px(MPBuyActivity.this, 45) * 3; // 三个条目的高度
                timeListView.setLayoutParams(p);
                final Dialog dialog = new Dialog(MPBuyActivity.this, R.style.loading_frame);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);

                dialog.setContentView(dialogView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

                Window dialogWindow = dialog.getWindow();
                android.view.WindowManager.LayoutParams params = dialogWindow.getAttributes();
                // The dialog sits at the bottom and is widened to the full screen width.
                dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                params.width = ScreenUtils.getScreenWidth(MPBuyActivity.this);
                dialogWindow.setAttributes(params);

                timeListView.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                        // A tap only records and scrolls to the position; timeSelectionPosition is
                        // restored the next time the picker opens.
                        timeSelectionPosition = arg2;
                        timeListView.setSelection(arg2);
                    }
                });
                timeListView.setOnScrollListener(new OnScrollListener() {

                    @Override
                    public void onScrollStateChanged(AbsListView arg0, int arg1) {
                        switch (arg1) {
                        case OnScrollListener.SCROLL_STATE_IDLE:// 空闲状态
                            // 获取可见项的第一项
                            int id = timeListView.getFirstVisiblePosition();
                            // When scrolling stops, the list snaps so that the first visible row
                            // is fully aligned at the top.
                            timeListView.setSelection(id);
                            break;
                        }
                    }

                    @Override
                    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
                        if (lastView != null) { // 如果上次选中的条目不为空，去除选中效果
                            lastView.setTextColor(getResources().getColor(R.color.color_tv_hint));
                        }
                        // Highlights the row whose tag equals the first visible position and greys
                        // the one highlighted before, so only the row that confirm would pick is
                        // coloured.
                        View imgRow1 = timeListView.findViewWithTag(arg1); // 获取首个可见条目的View，用以切换颜色
                        TextView timeTv;
                        if (imgRow1 != null) {
                            timeTv = (TextView) imgRow1.findViewById(R.id.time_item_tv);
                            timeTv.setTextColor(getResources().getColor(R.color.color_top_main));

                            lastView = timeTv;
                        }
                    }
                });

                sureTv.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The modulo keeps the index inside the list: with three products, a first
                        // visible position of 4 picks index 1.
                        refreshData(true, fixProductList.get(timeListView.getFirstVisiblePosition() % fixProductList.size()));
                    }
                });
                dialog.show();
                // The earlier position is restored after show, so the picker reopens on the last
                // tapped term.
                timeListView.setSelection(timeSelectionPosition);
            }

        } catch (Exception e) {
            Utils.postException(e, this);
        }
    }

    /**
     * 显示活期的引导图
     * 
     * @param anchor
     *            参照哪张图片依次往下
     */
    public void createPupubWindowDown(final View anchor) {
        if (anchor != null) {
            // The guide dialog and its container are built once and reused; each later call only
            // swaps the guide view inside.
            if (guideDialog == null) {
                LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(MPBuyActivity.this);
                guideLayout = (LinearLayout) inflater.inflate(R.layout.mp_mainpage_guide_layout, null);
                guideDialog = new Dialog(MPBuyActivity.this, R.style.MyDialogStyle);
                guideDialog.setCancelable(false);
                guideDialog.setCanceledOnTouchOutside(false);
                guideDialog.setContentView(guideLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            }
            if (!guideDialog.isShowing()) {
                Handler mHandlert = new Handler();
                // The guide is shown 150 ms after the call, and only when the dialog is not
                // already showing, so repeated triggers do not stack it.
                mHandlert.postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        MPAssetGuideView guidView = new MPAssetGuideView(MPBuyActivity.this, anchor, null, guideDialog, 2);
                        // The old guide view is removed before the new one is added, so the
                        // container always holds a single full-screen MPAssetGuideView anchored on
                        // anchor.
                        guideLayout.removeAllViews();
                        guideLayout.addView(guidView);
                        LayoutParams params = guidView.getLayoutParams();
                        params.height = ScreenUtils.getScreenHeight(MPBuyActivity.this);
                        params.width = ScreenUtils.getScreenWidth(MPBuyActivity.this);
                        guidView.setLayoutParams(params);
                        guideDialog.show();
                    }
                }, 150);
            }
        }
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent arg1) {
        // Returns false, so touches are never consumed here and reach the normal view handling.
        return false;
    }

    @Override
    public void doConfirm(int doMethod) {
        super.doConfirm(doMethod);
        // Pays with the on-screen amounts and the current auto split, the same arguments as the
        // confirm button's no-popup branch.
        beginPay(this, totalEt.getText().toString(), currentEt.getText().toString(), fixEt.getText().toString(), curProductBean,
                fixProductBean, true, autoCurrentMoney, autoFixMoney);
    }

}
