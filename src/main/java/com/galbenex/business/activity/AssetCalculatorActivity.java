/*
 * Computes expected repayments between a start date and an end date, showing the pending principal
 * and interest, a total amount and a list of repayment items. onCreate injects the presenter, sets
 * up the title bar, then initView fills in the default dates and hands them to the presenter, and
 * loadData asks it for data. The presenter replies through showCalculatorBean, showRepaymentCalc
 * and finishRefreshing. Picking a date sends the new range to the presenter and recalculates.
 * Pull-to-refresh reloads the data, and the toolbar switches between a transparent style and a
 * white style as the page scrolls.
 */
package com.galbenex.business.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.TimePickerView;
import com.galbenex.business.R;
import com.galbenex.business.adapter.AssetCalculatorAdapter;
import com.galbenex.business.bean.AssetCalculatorBean;
import com.galbenex.business.bean.RepaymentCalcBean;
import com.galbenex.business.bean.RepaymentCalcItemBean;
import com.galbenex.business.component.DaggerAssetCalculatorComponent;
import com.galbenex.business.module.ActivityModule;
import com.galbenex.business.module.AssetCalculatorPresenterModule;
import com.galbenex.business.module.HttpModule;
import com.galbenex.business.presenter.AssetCalculatorPresenter;
import com.galbenex.business.utils.ToolbarHelper;
import com.galbenex.business.view.IAssetCalculatorView;
import com.galbenex.opensource.base.KLBaseActivity;
import com.galbenex.opensource.utils.ActivityUtil;
import com.galbenex.opensource.utils.DateUtil;
import com.galbenex.opensource.utils.NumberUtil;
import com.galbenex.opensource.utils.ScreenUtils;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.galbenex.opensource.utils.StatusBarUtil;
import com.galbenex.opensource.widget.KLScrollView;
import com.galbenex.opensource.widget.KLSmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/app/AssetCalculatorActivity")
public class AssetCalculatorActivity extends KLBaseActivity implements View.OnClickListener, IAssetCalculatorView, OnRefreshListener {
    @Inject
    public AssetCalculatorPresenter presenter;

    private Bundle bundle;
    private TextView totalRepaymentView;
    private TextView startDateView;
    private TextView endDateView;
    private String selectedDate;
    /**
     * Starts as today and is then moved 30 days ahead to give the default end date, so after
     * initView it holds the end date, not the start.
     */
    private Calendar startCalendar;
    /**
     * Upper bound for both date pickers: 24 months after the moment initView ran.
     */
    private Calendar maxDate;
    private TextView goLazyView;
    private LinearLayout paymentDateLayout;

    private ListView listView;
    private AssetCalculatorAdapter adapter;
    private List<RepaymentCalcItemBean> repaymentItems;
    private TextView totalAmountView;

    private Toolbar toolbar;
    private KLSmartRefreshLayout refreshLayout;
    private LinearLayout topBarLayout;
    private KLScrollView scrollView;
    /**
     * Scroll distance at which the toolbar changes style. It stays 0 until the toolbar has been
     * laid out and the posted runnable sets it.
     */
    private int toolbarGoalHeight;
    private View lineView;

    private ToolbarHelper toolbarHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_calculator);

        bundle = getIntent().getExtras();

        // Injection must finish before initView, because initView calls the presenter.
        DaggerAssetCalculatorComponent.builder()
                .httpModule(new HttpModule())
                .activityModule(new ActivityModule(this))
                .assetCalculatorPresenterModule(new AssetCalculatorPresenterModule(this))
                .build()
                .inject(this);

        initTitleBar();
        initView();
        // loadData runs last, after initView has given the presenter its start and end times.
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start/end and resume/pause calls are paired across onResume and onPause, and a
        // visit event is counted on every resume.
        StatisticsUtils.onPageStart("计算未来回款");
        StatisticsUtils.onResume(this);
        StatisticsUtils.statisticsEvent(this, "计算未来回款_访问量");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.onPause(this);
        StatisticsUtils.onPageEnd("计算未来回款");
    }

    private void initTitleBar() {
        initViews();
        setTitleVisibility(View.VISIBLE);
        setWebviewShareVisibility(View.GONE);
        setLoginVisibility(View.GONE);
        setBackButtonVisibility(View.VISIBLE);
        setShareVisibility(View.GONE);

        setBackButtonImage(R.drawable.head_icon_back_sizhoutou);

        setTitleWithColor("计算未来回款", R.color.white);
    }

    /**
     * 初始化基本控件
     */
    private void initView() {
        refreshLayout = (KLSmartRefreshLayout) findViewById(R.id.refresh_root);
        refreshLayout.setOnRefreshListener(this);

        scrollView = (KLScrollView) findViewById(R.id.kls_main);

        //当前日期
        startDateView = (TextView) findViewById(R.id.tv_start_date);
        //一个月后的日期
        endDateView = (TextView) findViewById(R.id.tv_end_date);
        goLazyView = (TextView) findViewById(R.id.tv_go_lazy);
        //面板背景
        topBarLayout = (LinearLayout) findViewById(R.id.top_bar_layout);
        //投资总额
        totalAmountView = (TextView) findViewById(R.id.tv_total_amount);
        goLazyView.setOnClickListener(this);
        //待收本息多少
        totalRepaymentView = (TextView) findViewById(R.id.tv_total_repayment);
        //"查看每日回款"
        paymentDateLayout = (LinearLayout) findViewById(R.id.ll_go_payment_date);
        paymentDateLayout.setOnClickListener(this);

        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);

        lineView = findViewById(R.id.line_view);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.TRANSPARENT);

        StatusBarUtil.StatusBarLightMode(this);

        // Default range: the start is today and the end is the start day plus 30 days.
        startCalendar = Calendar.getInstance();
        maxDate = Calendar.getInstance();
        maxDate.add(Calendar.MONTH, 24);
        selectedDate = DateUtil.dateToDay(startCalendar.getTime());
        startDateView.setText(DateUtil.dateToDay(startCalendar.getTime()));
        startCalendar.add(Calendar.DATE,30);
        endDateView.setText(DateUtil.dateToDay(startCalendar.getTime()));

        listView = (ListView) findViewById(R.id.listview);
        repaymentItems = new ArrayList<>();

        // The adapter holds the same list object that showRepaymentCalc clears and refills, so
        // that list must be changed in place, never replaced.
        adapter = new AssetCalculatorAdapter(repaymentItems);
        listView.setAdapter(adapter);

        ToolbarHelper.applyFitViewForSystemWindows(toolbar, true);
        ToolbarHelper.applyFitViewForSystemWindows(topBarLayout, true);

        initToolbarGradient();

        // The presenter's times are parsed back from the text the date views show, which keeps the
        // views and the presenter in step.
        presenter.setStartTime(DateUtil.strToDate(startDateView.getText().toString(), DateUtil.DATE_FORMAT_DAY).getTime());
        presenter.setEndTime(DateUtil.strToDate(endDateView.getText().toString(), DateUtil.DATE_FORMAT_DAY).getTime());
    }

    /**
     * 请求数据
     */
    private void loadData() {
        // The first load passes true, while pull-to-refresh passes false.
        presenter.loadAssetData(true);

    }

    /**
     * The helper first gets the goal height 0, because the toolbar has no height yet. The posted
     * runnable runs after layout and sets the real value: toolbar height plus half of 130dp. For
     * example, at density 3, 130dp is 390px, so a 168px toolbar gives 168 + 195 = 363.
     */
    private void initToolbarGradient() {
        // The runnable uses toolbarHelper, which is assigned below. On the main thread this
        // happens before the posted runnable can run.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                toolbarGoalHeight = toolbar.getHeight() + ScreenUtils.dip2px(AssetCalculatorActivity.this, 130.0F) / 2;
                toolbarHelper.setGoalHeight(toolbarGoalHeight);
            }
        });

        toolbarHelper = new ToolbarHelper();
        toolbarHelper.setToolbarTitleGradient(toolbar, toolbarGoalHeight, refreshLayout, scrollView, new ToolbarHelper.ToolbarHelperCallback() {

            // Top style: transparent background, white title, header back icon, divider hidden.
            @Override
            public void onTopCallback() {
                setBackButtonImage(R.drawable.head_icon_back_sizhoutou);
                toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                setTitleColorRes(R.color.white);
                lineView.setVisibility(View.GONE);
            }

            // Scrolled style: opaque white background, gray title, top-menu back icon, divider
            // shown.
            @Override
            public void onBottomCallback() {
                toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                setBackButtonImage(R.drawable.top_menu_back);
                setTitleColorRes(R.color.color_txt_gray);
                lineView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.mp_commomtitle_back_tv) {
            finish();
        } else if (id == R.id.tv_go_lazy) {
            StatisticsUtils.statisticsEvent(this, "计算未来回款_点击_设置自动投资");
            ActivityUtil.jumpToLazyActivity(this);
        } else if (id == R.id.tv_start_date) {
            // The start picker's range begins now, so an earlier day cannot be picked. The picker
            // opens on the current start.
            showDatePicker(R.id.tv_start_date, Calendar.getInstance(),
                    DateUtil.strToDate(startDateView.getText().toString(), DateUtil.DATE_FORMAT_DAY));
        } else if (id == R.id.tv_end_date) {
            // The end picker's range begins at the current start date, so this picker cannot set
            // an end before the start.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateUtil.strToDate(startDateView.getText().toString(), DateUtil.DATE_FORMAT_DAY));
            showDatePicker(R.id.tv_end_date, calendar,
                    DateUtil.strToDate(endDateView.getText().toString(), DateUtil.DATE_FORMAT_DAY));
        } else if (id == R.id.ll_go_payment_date) {
            StatisticsUtils.statisticsEvent(this, "计算未来回款_点击_查看每日回款");
            ActivityUtil.jumpToRepaymentCalendarActivity(this);
        }
    }

    /**
     * The startCalendar parameter is the picker's lower bound and hides the field of the same
     * name. currentDate is the day shown first, and it falls back to now when null.
     */
    private void showDatePicker(final int viewId, final Calendar startCalendar,
                                Date currentDate) {
        Calendar calendar = Calendar.getInstance();
        if(currentDate != null){
            calendar.setTime(currentDate);
        }

        new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                // If a new start falls after the end, the end is set equal to the start, so the
                // range never turns inverted; e.g. end on day 10 and a new start on day 15 leave
                // both on day 15.
                if(viewId == R.id.tv_start_date){
                    startDateView.setText(DateUtil.dateToDay(date));
                    Date startDate = DateUtil.strToDate(startDateView.getText().toString(), DateUtil.DATE_FORMAT_DAY);
                    Date endDate = DateUtil.strToDate(endDateView.getText().toString(), DateUtil.DATE_FORMAT_DAY);
                    if(endDate.before(startDate)){
                        endDateView.setText(startDateView.getText().toString());
                    }
                }else{
                    endDateView.setText(DateUtil.dateToDay(date));
                }

                // The stored range and the calculate call use the same parsed values, so the
                // presenter's times match what is being calculated.
                presenter.setStartTime(DateUtil.strToDate(startDateView.getText().toString(), DateUtil.DATE_FORMAT_DAY).getTime());
                presenter.setEndTime(DateUtil.strToDate(endDateView.getText().toString(), DateUtil.DATE_FORMAT_DAY).getTime());
                presenter.calculate(true,
                        DateUtil.strToDate(startDateView.getText().toString(), DateUtil.DATE_FORMAT_DAY).getTime(),
                        DateUtil.strToDate(endDateView.getText().toString(), DateUtil.DATE_FORMAT_DAY).getTime());
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(startCalendar, maxDate)
                .setDate(calendar)
                .setSubmitColor(Color.parseColor("#6ab2f5"))
                .setCancelColor(Color.parseColor("#6ab2f5"))
                .setContentSize(14)
                .isCyclic(false)
                .build()
                .show();
    }

    @Override
    public void finishRefreshing() {
        // Guards against a call before initView has run.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.loadAssetData(false);
    }

    /**
     * A null bean leaves the previous total in place. Otherwise the total is shown with a ¥ prefix
     * in the utility's comma format.
     */
    @Override
    public void showCalculatorBean(AssetCalculatorBean assetCalculatorBean) {
        if (assetCalculatorBean != null) {
            totalRepaymentView.setText(String.format("¥%s", NumberUtil.formatWithCommaAndHoldDecimal(assetCalculatorBean.getTotalRepayment())));
        }
    }

    /**
     * Nothing changes when the bean or its list is null. Otherwise the shared list is refilled in
     * place, the adapter is notified and the total amount is shown.
     */
    @Override
    public void showRepaymentCalc(RepaymentCalcBean repaymentCalcBean) {
        if (repaymentCalcBean != null && repaymentCalcBean.getList() != null) {
            repaymentItems.clear();
            repaymentItems.addAll(repaymentCalcBean.getList());

            adapter.notifyDataSetChanged();

            totalAmountView.setText(String.format("¥%s", NumberUtil.formatWithCommaAndHoldDecimal(repaymentCalcBean.getTotalAmount())));
        }
    }
}
