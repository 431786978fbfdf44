/*
 * Shows a stacked bar chart of future total assets and balances, one bar per
 * TotalAssetBalanceBean, with one-month, six-month and one-year tabs and an empty-state panel.
 * Construction inflates the layout, binds the views and configures the chart. Its final
 * setData(null) falls into updateEmptyState(STATE_ERROR), which loads a built-in seven-entry
 * sample, so the chart is never blank behind the panel. setData builds the entries, sizes the bars
 * and viewport, installs selection and gesture listeners, and highlights the first bar. Tab clicks
 * move the underline, recolor the tabs and notify a PersonFutureClickCallback.
 */
package com.galbenex.business.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisLabelPaintFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.BarHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.hwangjr.rxbus.RxBus;
import com.galbenex.business.R;
import com.galbenex.business.bean.TotalAssetBalanceBean;
import com.galbenex.opensource.utils.DateUtil;
import com.galbenex.opensource.utils.ScreenUtils;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.galbenex.opensource.utils.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The class's own selection callbacks are empty. setupChart and setData register other listeners
 * after it, and the chart keeps only the last one it was given.
 */
public class PersonFutureChartView extends LinearLayout implements OnChartValueSelectedListener {

    /**
     * Kept for resources, statistics events and dp conversion in calls made after construction.
     */
    private Context context;
    @BindView(R.id.bar_chart)
    BarChart mChartMain;
    @BindView(R.id.tv_1_month)
    TextView mTv1month;
    @BindView(R.id.tv_6_month)
    TextView mTv6month;
    @BindView(R.id.tv_1_year)
    TextView mTv1year;
    @BindView(R.id.iv_nav_line)
    ImageView mIvChartNaviLine;
    @BindView(R.id.ll_person_future_parent)
    LinearLayout mLlPersonFutureParent;
    @BindView(R.id.iv_arrow)
    ImageView mIvDoubleArrow;
    @BindView(R.id.rl_no_data_panel)
    RelativeLayout mRlChartNoDataPanel;
    @BindView(R.id.tv_chart_no_data_hint)
    TextView mTvChartNoDataHint;

    private int xAxisTextColor = Color.parseColor("#DBDBDB");
    private int yAxisTextColor = Color.parseColor("#DBDBDB");
    /**
     * Tab text colors: the selected tab gets the dark one and the other two get the lighter one.
     */
    private int selectedTextColor = Color.parseColor("#333333");
    private int unselectedTextColor = Color.parseColor("#999999");
    /**
     * Created once in setupChart; the listener installed by setData changes its gravity and
     * background on each selection.
     */
    private PersonFutureMarkerView markerView;

    /**
     * The last non-empty list passed to setData, including the sample list.
     */
    private List<TotalAssetBalanceBean> balances;
    /**
     * Created on the first startArrowAnimation call and reused after that; it is cancelled when
     * the view leaves the window.
     */
    private ObjectAnimator arrowAnimator;
    /**
     * Pixels per dp, computed once in init and used to turn the underline offsets into pixels.
     */
    private float dipUnit;

    private PersonFutureClickCallback callback;
    private String period = "";
    /**
     * Tab index, from 0 to 2, where the underline currently rests; the next underline animation
     * starts from here.
     */
    private int naviPosition = 0; //线位于第一个月

    public PersonFutureChartView(Context context) {
        super(context);
        init(context);
    }

    public PersonFutureChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PersonFutureChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Order matters: ButterKnife.bind must follow the inflate so the bound fields are non-null,
     * and setupChart must come after both because it uses mChartMain.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_person_future_chart, this);
        ButterKnife.bind(this);

        period = "1month";
        dipUnit = ScreenUtils.dip2pxFloat(context, 1);
        setupChart(context);
    }

    private void setupChart(Context context) {
        mChartMain.setOnChartValueSelectedListener(this);
        mChartMain.getDescription().setEnabled(false);
        mChartMain.setMaxVisibleValueCount(40);
        //不能分别缩放
        mChartMain.setPinchZoom(false);
        mChartMain.setDrawGridBackground(false);
        mChartMain.setDrawBarShadow(false);
        mChartMain.setDrawValueAboveBar(false);

        // This empty listener replaces `this` as the selection listener. setData later replaces it
        // with the one that positions the marker.
        mChartMain.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });

        //禁止Y轴缩放
        mChartMain.setScaleYEnabled(false);
        //可进行X轴的缩放
        mChartMain.setScaleXEnabled(true);
        //允许滑动
        mChartMain.setDragEnabled(true);
        //点击后高亮该条形
        mChartMain.setHighlightPerTapEnabled(true);
        //拖拽后高亮该条形
        mChartMain.setHighlightPerDragEnabled(true);
        //禁止双击放大
        mChartMain.setDoubleTapToZoomEnabled(false);
        //高亮条形整体
        mChartMain.setHighlightFullBarEnabled(true);
        //高亮器
        mChartMain.setHighlighter(new BarHighlighter(mChartMain));
        //可点击高亮
        mChartMain.setHighlightAllBarEnabled(true);


        //隐藏柱状图右方坐标轴
        mChartMain.getAxisRight().setEnabled(false);
        markerView = new PersonFutureMarkerView(context, R.layout.view_marker_person_future);
        mChartMain.setMarker(markerView);

        // The minimum of 0 anchors bars to the baseline. setSpaceTop(50) adds 50 percent headroom
        // above the highest value.
        YAxis leftAxis = mChartMain.getAxisLeft();
        //设置Y轴样式和数据格式
        leftAxis.setValueFormatter(new MyCustomYAxisValueFormatter());
        leftAxis.setAxisMinimum(0f);
        //绘制轴线
        leftAxis.setDrawAxisLine(false);
        //Y轴方向可自适应调整
        leftAxis.setDrawZeroLine(false);
        //可拓展最大最小轴值
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextColor(yAxisTextColor);
        leftAxis.setLabelCount(4);
        leftAxis.setSpaceTop(50);

        XAxis xAxis = mChartMain.getXAxis();
        //设置文字数据格式
        xAxis.setValueFormatter(new MyCustomXAxisValueFormatter());
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(xAxisTextColor);
        Legend l = mChartMain.getLegend();
        //不启用Legend
        l.setEnabled(false);
        l.setForm(Legend.LegendForm.NONE);


        // Tracing the empty path: null leads to STATE_ERROR, which shows the panel and calls
        // loadSampleData, which calls setData again with seven entries. That call returns
        // normally, so there is no endless recursion.
        setData(null);
        mChartMain.invalidate();

    }

    /**
     * A null or empty list shows the error panel with sample data. Every other list replaces the
     * chart's data, listeners and highlight entirely.
     */
    public void setData(List<TotalAssetBalanceBean> balanceList) {
        if (balanceList == null || balanceList.size() == 0) {
            updateEmptyState(STATE_ERROR);
            return;
        }
        this.balances = balanceList;
        ArrayList<BarEntry> values = new ArrayList<BarEntry>();
        // The x value is the list index, and each bar stacks getTotalAsset first and getBalance
        // second. The bean is attached as entry data so the x-axis formatter can read its date.
        for (int i = 0; i < balanceList.size(); i++) {
            values.add(new BarEntry(i, new float[]{(float) balanceList.get(i).getTotalAsset(), (float) balanceList.get(i).getBalance()},
                    balanceList.get(i)));

        }
        BarDataSet set = new BarDataSet(values, "");
        set.setDrawValues(false);
        // The two colors apply in stack order: the first to the total-asset segment, the second to
        // the balance segment.
        set.setColors(new int[]{Color.parseColor("#FF6A00"),
                Color.parseColor("#FFC509")});

        set.setBarShadowColor(Color.parseColor("#F5F9FF"));
        set.setHighLightAlpha(255);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);

        mChartMain.setFirstDrawHighLight(true);


        // Picks the marker's side and gravity so it stays inside the chart. It also logs a
        // statistics event that depends on whether the first bar was tapped.
        mChartMain.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                //设置橫坐标位置
                if (e.getX() - mChartMain.getLowestVisibleX() > (mChartMain.getVisibleXRange() / 2)) {
                    //设置纵坐标位置
                    if (e.getY() > (mChartMain.getYChartMax() + mChartMain.getYChartMin()) / 2) {
                        markerView.setGravity(4);
                    } else {
                        markerView.setGravity(2);
                    }
                    markerView.setMarkerBackground(R.drawable.img_bg_future_right_marker);
                } else {
                    //设置纵坐标位置
                    if (e.getY() > (mChartMain.getYChartMax() + mChartMain.getYChartMin()) / 2) {
                        markerView.setGravity(5);
                    } else {
                        markerView.setGravity(3);
                    }
                    markerView.setMarkerBackground(R.drawable.img_bg_future_left_marker);
                }

                // Index 0 is the bar the x formatter labels "今日", so it logs its own event.
                if ((int) e.getX() == 0) {
                    StatisticsUtils.statisticsEvent(context, "我的资产_已登录_点击_我的资产_今日");
                } else {
                    StatisticsUtils.statisticsEvent(context, "我的资产_已登录_点击_我的资产_某月份");
                }

            }

            @Override
            public void onNothingSelected() {

            }
        });


        BarData data = new BarData(dataSets);
        // Fewer than seven bars are narrowed in proportion. Example: three entries give 0.5 × 3/7
        // ≈ 0.214, so they keep the width they would have among seven slots.
        if (balanceList.size() < 7) {
            //柱状宽度自适应
            data.setBarWidth(0.5f * (balanceList.size() / 7f));
        } else {
            data.setBarWidth(0.5f);
        }

        data.setDrawValues(false);
        data.setValueTextColor(Color.WHITE);
        mChartMain.setData(data);

        //显示的x轴范围
        if (balanceList.size() < 7) {
            mChartMain.getViewPortHandler().setMinMaxScaleX(1, 1);
            mChartMain.getXAxis().setLabelCount(balanceList.size());
        } else {
            mChartMain.getViewPortHandler().setMinMaxScaleX(balanceList.size() / 7f, balanceList.size() / 7f);
            mChartMain.getXAxis().setLabelCount(7);
        }

        // A granularity of 1 keeps labels on whole indices, which match the entries' x values.
        mChartMain.getXAxis().setGranularity(1f);

        mChartMain.getXAxis().setGranularityEnabled(true);

        mChartMain.getXAxis().setAxisLabelPaintFormatter(new IAxisLabelPaintFormatter() {
            @Override
            public Paint getAxisLabelPaint(float value, AxisBase axis) {
                Paint paint = new Paint();
                if (value == 0) {
                    paint.setColor(context.getResources().getColor(R.color.color_kl_second));
                    paint.setTextSize(Utils.convertDpToPixel(12f));
                } else {

                    paint.setColor(Color.parseColor("#DBDBDB"));
                    paint.setTextSize(Utils.convertDpToPixel(10f));
                }
                return paint;
            }
        });

        mChartMain.invalidate();


        //手势切换事件的监听
        mChartMain.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me1, float distanceX, float distanceY) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            // The arrow is shown and animated only while there are more than seven bars and the
            // viewport is not translated, meaning it is at the left edge. Any drag away hides and
            // cancels it.
            @Override
            public void onChartTranslate(MotionEvent me, float distanceX, float distanceY) {
                if (balanceList.size() > 7) {
                    if (mChartMain.getViewPortHandler().getTransX() == 0f) {
                        mIvDoubleArrow.setVisibility(View.VISIBLE);
                        startArrowAnimation();
                    } else {
                        mIvDoubleArrow.setVisibility(View.GONE);
                        stopArrowAnimation();
                    }
                }
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }
        });
        // Highlights x 0 in data set 0, so the first bar starts out selected after every data
        // change.
        mChartMain.highlightValue(0f, 0);
        // Sets the arrow's starting state, using the same more-than-seven rule as the translate
        // callback.
        if (balanceList.size() > 7) {
            mIvDoubleArrow.setVisibility(View.VISIBLE);
            startArrowAnimation();
        } else {
            mIvDoubleArrow.setVisibility(View.GONE);
            stopArrowAnimation();
        }
    }


    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Shortens axis values using integer division. Examples: 1500 gives "1k", 25000 gives "2w",
     * 999 gives "999". Values from 1000 to 9999 use k, and values of 10000 and up use w.
     */
    public class MyCustomYAxisValueFormatter implements IAxisValueFormatter {

        @SuppressLint("DefaultLocale")
        @Override
        public String getFormattedValue(float value, AxisBase axisBase) {
            if (value >= 1000 && value < 10000) {
                return String.format("%dk", (int) value / 1000);
            } else if (value >= 10000) {
                return String.format("%dw", (int) value / 10000);
            } else {
                return String.valueOf((int) value);
            }

        }
    }

    /**
     * Labels x 0 as "今日" and other indices with their bean's date in MM/dd form. Any exception
     * along the way, such as a bad index, missing data or an unparsable date, yields "未来".
     */
    public class MyCustomXAxisValueFormatter implements IAxisValueFormatter {

        @Override
        public String getFormattedValue(float value, AxisBase axisBase) {
            if ((int) value == 0) {
                return "今日";
            }
            try {
                BarDataSet set = (BarDataSet) ((BarData) mChartMain.getData()).getDataSetByIndex(0);

                // The float axis value is truncated to find the entry, which works because
                // granularity keeps labels on whole indices.
                int index = (int) value;
                BarEntry entry = set.getEntryForIndex(index);
                TotalAssetBalanceBean bean = (TotalAssetBalanceBean) entry.getData();

                return DateUtil.dateToStr(DateUtil.strToDate(bean.getDate(), DateUtil.DATE_FORMAT_DAY), "MM/dd");
            } catch (Exception e) {
            }
            return "未来";
        }
    }

    /**
     * Moves the arrow from 0 to 10dp over 500ms and then restarts, forever, until it is cancelled.
     */
    private void startArrowAnimation() {
        //启动动画，左右移动
        if (arrowAnimator == null) {
            arrowAnimator = ObjectAnimator.ofFloat(mIvDoubleArrow, "translationX", 0, ScreenUtils.dip2px(context, 10f));
            arrowAnimator.setDuration(500);
            arrowAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            arrowAnimator.setRepeatCount(ValueAnimator.INFINITE);
            arrowAnimator.setRepeatMode(ValueAnimator.RESTART);
            // setAutoCancel exists only from API 18, hence the version check.
            if (Build.VERSION.SDK_INT >= 18) {
                arrowAnimator.setAutoCancel(false);
            }
            arrowAnimator.setStartDelay(0);
        }

        arrowAnimator.start();
    }

    /**
     * Does nothing before the first start, because the animator is created lazily.
     */
    public void stopArrowAnimation() {
        if (arrowAnimator != null) {
            arrowAnimator.cancel();
        }
    }

    /**
     * Cancelling here stops the infinite animation once the view is off screen.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopArrowAnimation();
    }

    /**
     * 移动线段
     */
    public void setChartNaviLinePosition(int position) {
        //计算将要到达的位置
        final int NORMAL_MOVE = 73; //移动一个月线段移动的距离
        // Tab positions 0, 1 and 2 map to underline offsets of 0, 73 and 146 dp. Example: with
        // dipUnit 3, position 2 gives (int)(3 × 73 × 2) = 438px. A position outside 0 to 2 leaves
        // xTo at 0.
        float xFrom = 0;
        float xTo = 0;

        if (position == 0) {
            xTo = (int) (dipUnit * 0);
        } else if (position == 1) {
            xTo = (int) (dipUnit * NORMAL_MOVE);
        } else if (position == 2) {
            xTo = (int) (dipUnit * NORMAL_MOVE * 2);
        }

        // The start point comes from the stored naviPosition rather than the view's current
        // translation, so the animation always begins at a tab offset.
        if (naviPosition == 0) {
            xFrom = (int) (dipUnit * 0);
        } else if (naviPosition == 1) {
            xFrom = (int) (dipUnit * NORMAL_MOVE);
        } else if (naviPosition == 2) {
            xFrom = (int) (dipUnit * NORMAL_MOVE * 2);
        }


        ObjectAnimator animator = ObjectAnimator.ofFloat(mIvChartNaviLine, "translationX", xFrom, xTo);
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setRepeatCount(0);
        animator.setRepeatMode(ValueAnimator.RESTART);
        if (Build.VERSION.SDK_INT >= 18) {
            animator.setAutoCancel(true);
        }
        animator.start();

        // Stored only after the animation is created, so the current move still starts from the
        // old position.
        naviPosition = position;

        // Exactly one tab gets the selected color. A position outside 0 to 2 leaves the colors as
        // they were.
        if (position == 0) {
            mTv1month.setTextColor(selectedTextColor);
            mTv6month.setTextColor(unselectedTextColor);
            mTv1year.setTextColor(unselectedTextColor);
        } else if (position == 1) {
            mTv6month.setTextColor(selectedTextColor);
            mTv1month.setTextColor(unselectedTextColor);
            mTv1year.setTextColor(unselectedTextColor);
        } else if (position == 2) {
            mTv1year.setTextColor(selectedTextColor);
            mTv1month.setTextColor(unselectedTextColor);
            mTv6month.setTextColor(unselectedTextColor);
        }
    }

    /**
     * Each tab logs its own statistics event before the shared selection logic runs.
     */
    @OnClick({R.id.tv_1_month, R.id.tv_6_month, R.id.tv_1_year})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_1_month) {
            StatisticsUtils.statisticsEvent(context, "我的资产_已登录_点击_我的资产_未来1月");
            select1Month();
        } else if (id == R.id.tv_6_month) {
            StatisticsUtils.statisticsEvent(context, "我的资产_已登录_点击_我的资产_未来6月");
            select6Month();
        } else if (id == R.id.tv_1_year) {
            StatisticsUtils.statisticsEvent(context, "我的资产_已登录_点击_我的资产_未来1年");
            select1Year();
        }
    }

    /**
     * The select methods can also be called in code. They update the period, move the underline,
     * then call the callback if one is set.
     */
    public void select1Year() {
        period = "1year";
        setChartNaviLinePosition(2);
        if (callback != null) {
            callback.onOneYearSelected();
        }
    }

    public void select6Month() {
        period = "6month";
        setChartNaviLinePosition(1);
        if (callback != null) {
            callback.onSixMonthSelected();
        }
    }

    public void select1Month() {
        period = "1month";
        setChartNaviLinePosition(0);
        if (callback != null) {
            callback.onOneMonthSelected();
        }
    }

    public PersonFutureClickCallback getPersonFutureClickCallback() {
        return callback;
    }

    public void setPersonFutureClickCallback(PersonFutureClickCallback callback) {
        this.callback = callback;
    }

    /**
     * Called after the tab visuals have changed; this view does not reload data itself.
     */
    public interface PersonFutureClickCallback {
        void onOneMonthSelected();

        void onSixMonthSelected();

        void onOneYearSelected();
    }


    /**
     * Codes for updateEmptyState. Error, empty and loading show the panel over sample data; normal
     * hides it.
     */
    public final static int STATE_ERROR = 0;
    public final static int STATE_EMPTY = 1;
    public final static int STATE_NORMAL = 2;
    public final static int STATE_LOADING = 3;

    /**
     * Each case that shows the panel resets the hint's click listener, so only the empty state is
     * clickable. Normal and unknown codes hide the panel without changing the chart's data.
     */
    public void updateEmptyState(int state) {
        switch (state) {
            case STATE_ERROR:
                mTvChartNoDataHint.setText("请检查网络设置或刷新页面");
                mRlChartNoDataPanel.setVisibility(VISIBLE);
                mTvChartNoDataHint.setOnClickListener(null);
                loadSampleData();
                break;
            case STATE_EMPTY:

                // Only the text from "立即" to the end gets the link color.
                TextViewUtil.setSpannableTextView(mTvChartNoDataHint, "暂无投资中资产，立即投资 >",
                        "暂无投资中资产，立即投资 >".indexOf("立即"),
                        "暂无投资中资产，立即投资 >".length(),
                        context.getResources().getColor(R.color.color_kl_link));
                mRlChartNoDataPanel.setVisibility(VISIBLE);
                mTvChartNoDataHint.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts an event on the RxBus tag "CHANGE_TAB_TO_INVESTMENT" for
                        // subscribers elsewhere in the app to handle.
                        RxBus.get().post("CHANGE_TAB_TO_INVESTMENT", "");
                    }
                });
                loadSampleData();
                break;
            case STATE_LOADING:
                mTvChartNoDataHint.setText("加载中，请稍候...");
                mRlChartNoDataPanel.setVisibility(VISIBLE);
                mTvChartNoDataHint.setOnClickListener(null);
                loadSampleData();
                break;
            case STATE_NORMAL:
                mRlChartNoDataPanel.setVisibility(GONE);
                mTvChartNoDataHint.setOnClickListener(null);
                break;
            default:
                mRlChartNoDataPanel.setVisibility(GONE);
                mTvChartNoDataHint.setOnClickListener(null);
                break;
        }
    }

    /**
     * Seven entries give a scale of 1, a bar width of 0.5 and no arrow. This data is only ever
     * shown behind the empty-state panel.
     */
    private void loadSampleData() {
        List<TotalAssetBalanceBean> data = new ArrayList<>();
        data.add(createAssetBean(1000.00, 40000.00, "2018-05-01"));
        data.add(createAssetBean(3000.00, 38100.00, "2018-06-01"));
        data.add(createAssetBean(6000.00, 35200.00, "2018-07-01"));
        data.add(createAssetBean(10000.00, 31400.00, "2018-08-01"));
        data.add(createAssetBean(30000.00, 11800.00, "2018-09-01"));
        data.add(createAssetBean(36000.00, 6000.00, "2018-10-01"));
        data.add(createAssetBean(43000.00, 00.00, "2018-11-01"));

        setData(data);
    }

    /**
     * Arguments are in the order balance, then total asset, which is the reverse of how setData
     * stacks them.
     */
    private TotalAssetBalanceBean createAssetBean(double balance, double totalAsset, String day) {
        TotalAssetBalanceBean bean = new TotalAssetBalanceBean();
        bean.setBalance(balance);
        bean.setTotalAsset(totalAsset);
        bean.setDate(day);
        return bean;
    }
}
