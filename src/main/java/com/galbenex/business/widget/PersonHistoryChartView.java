/*
 * A chart panel that shows earnings history as a smooth line, with period tabs (one month, six
 * months, one year) and a no-data overlay. setData turns each EarningBean into an entry at its
 * list index, styles the line, highlights the last point and installs formatters that label the
 * last index as today and the others by date. Tapping a tab logs an event, slides the underline,
 * recolours the tab texts and reports to PersonHistoryClickCallback. The view itself does not
 * reload data when a tab is chosen. setChartState toggles the overlay and fills the chart behind
 * it with sample data, while dispatchTouchEvent keeps the parent from taking horizontal drags.
 */
package com.galbenex.business.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisLabelPaintFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.ICircleFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.hwangjr.rxbus.RxBus;
import com.galbenex.business.R;
import com.galbenex.business.R2;
import com.galbenex.business.bean.EarningBean;
import com.galbenex.opensource.utils.DateUtil;
import com.galbenex.opensource.utils.ScreenUtils;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.galbenex.opensource.utils.TextViewUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PersonHistoryChartView extends LinearLayout {
  /**
   * Values accepted by setChartState. Any other value hides the overlay just as STATE_NORMAL does.
   */
  public static final int STATE_ERROR = 0;
  public static final int STATE_EMPTY = 1;
  public static final int STATE_NORMAL = 2;
  public static final int STATE_LOADING = 3;
  @BindView(R2.id.chart_main)
  LineChart mChartMain;
  @BindView(R2.id.tv_1month)
  TextView mTv1month;
  @BindView(R2.id.tv_6month)
  TextView mTv6month;
  @BindView(R2.id.tv_1year)
  TextView mTv1year;
  @BindView(R2.id.iv_chart_navi_line)
  ImageView mIvChartNaviLine;
  @BindView(R2.id.tv_chart_no_data_hint)
  TextView mTvChartNoDataHint;
  @BindView(R2.id.ll_person_history_parent)
  LinearLayout mLlPersonHistoryParent;
  @BindView(R2.id.rl_chart_no_data_panel)
  RelativeLayout mRlChartNoDataPanel;

  /**
   * Created once in configureChart and reused for every data set. The selection listener changes
   * its gravity before each popup is drawn.
   */
  private PersonHistoryMarkerView markerView;
  private Context context;
  /**
   * Holds ScreenUtils.dip2pxFloat(context, 1). It scales the 73-unit steps between tab underline
   * positions, so it must be set before configureChart runs.
   */
  private float density;
  private int axisLineColor = Color.parseColor("#DBDBDB");
  private int axisLeftColor = Color.parseColor("#DBDBDB");
  private int lineColor = Color.parseColor("#FF6A00");
  private int circleColor = Color.parseColor("#FF6A00");
  private int darkTextColor = Color.parseColor("#333333");
  private int lightTextColor = Color.parseColor("#999999");
  private String selectedPeriod = "";
  /**
   * May be null. The select* methods then only move the underline without notifying anyone.
   */
  private PersonHistoryClickCallback clickCallback;
  /**
   * 当前导航线的位置，0代表近一月，1代表近6个月，2代表近1年
   */
  private int naviPosition = 0;
  /**
   * 上次手势 x 坐标，用以判断是否允许父布局拦截滑动事件
   */
  private int lastTouchX = 0;
  /**
   * 上次手势 y 坐标，用以判断是否允许父布局拦截滑动事件
   */
  private int lastTouchY = 0;

  public PersonHistoryChartView(Context context) {
    super(context);
    initView(context);
  }

  public PersonHistoryChartView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public PersonHistoryChartView(Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    this.context = context;
    LayoutInflater.from(context).inflate(R.layout.view_person_history_chart, this);
    // Binding must follow inflation, because the @BindView fields are looked up in the views just
    // added to this layout.
    ButterKnife.bind(this);

    selectedPeriod = "1month";

    // This must run before configureChart, whose call to setChartNaviLinePosition multiplies by
    // density.
    density = ScreenUtils.dip2pxFloat(context, 1);
    configureChart(context);
  }

  private void configureChart(Context context) {
    mChartMain.getDescription()
        .setEnabled(false);

    mChartMain.setTouchEnabled(true);

    mChartMain.setDragEnabled(true);
    // Dragging stays on so a finger can sweep the highlight across points, but scaling is off and
    // the x scale is fixed at 1. The whole series therefore always fits the width and is never
    // panned.
    mChartMain.setScaleEnabled(false);

    mChartMain.setHighlightPerDragEnabled(true);
    mChartMain.setHighlightPerTapEnabled(true);
    mChartMain.setPinchZoom(false);
    mChartMain.setDrawGridBackground(false);
    mChartMain.getViewPortHandler()
        .setMinMaxScaleX(1f, 1f);
    mChartMain.getAxisRight()
        .setEnabled(false);

    mChartMain.getLegend()
        .setEnabled(false);

    XAxis xAxis = mChartMain.getXAxis();
    xAxis.setDrawAxisLine(false);
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setDrawGridLines(false);
    xAxis.setTextColor(axisLineColor);

    YAxis leftAxis = mChartMain.getAxisLeft();
    leftAxis.setTextColor(Color.BLACK);
    leftAxis.setDrawAxisLine(false);
    // Leaves 30 percent headroom above the highest value, so the popup and the highlighted circle
    // near the top are not clipped.
    leftAxis.setSpaceTop(30f);
    leftAxis.setAxisLineColor(Color.BLACK);
    leftAxis.setDrawZeroLine(false);
    leftAxis.setDrawGridLines(false);
    leftAxis.setTextColor(axisLeftColor);
    leftAxis.setLabelCount(5);

    markerView = new PersonHistoryMarkerView(context, R.layout.view_marker_person_history);
    mChartMain.setMarker(markerView);

    // On first layout naviPosition is already 0, so this animates from 0 to 0. Its lasting effect
    // is to colour the one-month tab as selected.
    setChartNaviLinePosition(0);

    mChartMain.invalidate();
  }

  public void setData(final List<EarningBean> earningBeans) {
    // Null or empty input is shown as an error. Example: setData(null) sets STATE_ERROR, which
    // calls loadSampleData, which calls setData again with 30 entries. The recursion ends there
    // because the sample list is never empty.
    if (earningBeans == null || earningBeans.size() == 0) {
      setChartState(STATE_ERROR);
      return;
    }
    // Drops the previous data and highlight, so a new list fully replaces the old one.
    mChartMain.clear();
    List<Entry> values = new ArrayList<>();
    for (int i = 0; i < earningBeans.size(); i++) {
      // The x value is the list position and the bean is attached as entry data. The axis
      // formatter and the marker read the bean back from there, so the list is expected to be in
      // display order with the newest item last.
      values.add(new Entry(i, (float) earningBeans.get(i)
          .getAmount(), earningBeans.get(i)));
    }

    // create a dataset and give it a type
    final LineDataSet lineDataSet = new LineDataSet(values, "");
    lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
    lineDataSet.setCubicIntensity(0.1f);
    lineDataSet.setLineWidth(2f);
    lineDataSet.setCircleRadius(6f);
    lineDataSet.setCircleHoleRadius(3f);
    lineDataSet.setHighLightColor(Color.BLACK);
    lineDataSet.setColor(lineColor);
    lineDataSet.setFillAlpha(100);
    lineDataSet.setDrawFilled(true);
    lineDataSet.setDrawVerticalHighlightIndicator(true);
    lineDataSet.enableDashedHighlightLine(4f, 4f, 0f);
    lineDataSet.setHighlightLineWidth(2f);
    lineDataSet.setDrawHorizontalHighlightIndicator(false);
    lineDataSet.setCircleColor(circleColor);
    lineDataSet.setDrawCircles(true);
    lineDataSet.setDrawCircleHole(true);

    LineData lineData = new LineData(lineDataSet);
    lineData.setValueTextSize(9f);
    lineData.setDrawValues(false);

    // The initial formatter draws a circle only where the truncated entryValue equals the last
    // index. With 30 items that is 29.
    lineDataSet.setCircleFormatter(new ICircleFormatter() {
      @Override
      public boolean isDrawCircle(float entryValue, Entry entry, int index, ViewPortHandler viewPortHandler) {
        return ((int) entryValue == earningBeans.size() - 1);
      }
    });

    mChartMain.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
      @Override
      public void onValueSelected(final Entry e, Highlight h) {
        // 根据选中点所在的位置调整气泡的方向
        if (e.getX() > earningBeans.size() / 2) {
          // Integer division splits the series: with 30 items a point at x 16 or more counts as
          // right of centre. A right-side point gets a left-opening bubble (codes 4 or 2) and a
          // left-side point a right-opening one (5 or 3), so the popup stays inside the chart. The
          // y test compares against the midpoint of the chart's y range.
          if (e.getY() > (mChartMain.getYChartMax() + mChartMain.getYChartMin()) / 2) {
            markerView.setGravity(4);
          } else {
            markerView.setGravity(2);
          }
        } else {
          if (e.getY() > (mChartMain.getYChartMax() + mChartMain.getYChartMin()) / 2) {
            markerView.setGravity(5);
          } else {
            markerView.setGravity(3);
          }
        }

        // Index 0 is logged with the "today" event name and every other index with the month event
        // name.
        if ((int) e.getX() == 0) {
          StatisticsUtils.statisticsEvent(context, "我的资产_已登录_点击_我的资产_今日");
        } else {
          StatisticsUtils.statisticsEvent(context, "我的资产_已登录_点击_我的资产_某月份");
        }

        // Replacing the formatter moves the single drawn circle to the selected x, hiding the
        // circle at the previously selected point.
        lineDataSet.setCircleFormatter(new ICircleFormatter() {
          @Override
          public boolean isDrawCircle(float entryValue, Entry entry, int index,
              ViewPortHandler viewPortHandler) {
            return ((int) entryValue == e.getX());
          }
        });
      }

      @Override
      public void onNothingSelected() {

      }
    });

    // The formatter is given the last index, which it shows as today instead of a date.
    mChartMain.getXAxis()
        .setValueFormatter(new MyCustomXAxisValueFormatter(earningBeans.size() - 1));
    mChartMain.getXAxis()
        .setAxisLabelPaintFormatter(new IAxisLabelPaintFormatter() {
          @Override
          public Paint getAxisLabelPaint(float entryValue, AxisBase axisBase) {

            Paint p = new Paint();
            // The last label is drawn larger (12dp against 10dp) in a resource colour, marking the
            // newest point.
            if (entryValue == earningBeans.size() - 1) {
              p.setColor(context.getResources()
                  .getColor(R.color.color_kl_second));
              p.setTextSize(Utils.convertDpToPixel(12f));
            } else {
              p.setColor(Color.parseColor("#DBDBDB"));
              p.setTextSize(Utils.convertDpToPixel(10f));
            }

            return p;
          }
        });

    mChartMain.setData(lineData);

    // Starts with the newest point selected, matching the circle drawn by the initial formatter.
    mChartMain.highlightValue((float) (earningBeans.size() - 1), 0);

    // Six labels are forced, and granularity 1 keeps them on whole indices. The formatter
    // truncates each label value to an entry index.
    mChartMain.getXAxis()
        .setLabelCount(6, true);
    mChartMain.getXAxis()
        .setGranularity(1f);
    mChartMain.getXAxis()
        .setGranularityEnabled(true);
    // Extra room at the top for the popup over the highlighted point.
    mChartMain.setExtraTopOffset(20);
    mChartMain.invalidate();
  }

  /**
   * 设定导航线的位置同时设置文字颜色。
   *
   * @param position 0代表近一月，1代表近6个月，2代表近1年
   */
  public void setChartNaviLinePosition(int position) {
    // Each tab is 73 units further along. Example: with density 2, position 1 slides to 146 px and
    // position 2 to 292 px. An index outside 0 to 2 leaves newTo at 0.
    int newTo = 0;
    int newFrom = 0;
    if (position == 0) {
      newTo = (int) (density * 0);
    } else if (position == 1) {
      newTo = (int) (density * 73);
    } else if (position == 2) {
      newTo = (int) (density * 73 * 2);
    }

    // The start point comes from the stored position rather than the view's current translation.
    // Calling this again quickly restarts the slide from the last target.
    if (naviPosition == 0) {
      newFrom = (int) (density * 0);
    } else if (naviPosition == 1) {
      newFrom = (int) (density * 73);
    } else if (naviPosition == 2) {
      newFrom = (int) (density * 73 * 2);
    }

    ObjectAnimator naviAnimator =
        ObjectAnimator.ofFloat(mIvChartNaviLine, "translationX", newFrom, newTo);
    naviAnimator.setDuration(500);
    naviAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    naviAnimator.setRepeatCount(0);
    naviAnimator.setRepeatMode(ValueAnimator.RESTART);
    // On API 18 and above, auto-cancel stops any slide still running on the same property, so two
    // animators do not fight.
    if (Build.VERSION.SDK_INT >= 18) {
      naviAnimator.setAutoCancel(true);
    }

    naviAnimator.start();

    // This is stored even when position is outside 0 to 2. In that case no tab text is recoloured
    // below.
    naviPosition = position;

    if (position == 0) {
      mTv1month.setTextColor(darkTextColor);
      mTv6month.setTextColor(lightTextColor);
      mTv1year.setTextColor(lightTextColor);
    } else if (position == 1) {
      mTv6month.setTextColor(darkTextColor);
      mTv1month.setTextColor(lightTextColor);
      mTv1year.setTextColor(lightTextColor);
    } else if (position == 2) {
      mTv1year.setTextColor(darkTextColor);
      mTv1month.setTextColor(lightTextColor);
      mTv6month.setTextColor(lightTextColor);
    }
  }

  @OnClick({ R2.id.tv_1month, R2.id.tv_6month, R2.id.tv_1year })
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R2.id.tv_1month:
        StatisticsUtils.statisticsEvent(context, "我的资产_已登录_点击_累计收益_过去1月");
        selectOneMonth();
        break;

      case R2.id.tv_6month:
        StatisticsUtils.statisticsEvent(context, "我的资产_已登录_点击_累计收益_过去6月");
        selectSixMonths();
        break;

      case R2.id.tv_1year:
        StatisticsUtils.statisticsEvent(context, "我的资产_已登录_点击_累计收益_过去1年");
        selectOneYear();
        break;
    }
  }

  /**
   * Also callable from code to select a tab without a click, in which case no statistics event is
   * logged.
   */
  public void selectOneYear() {
    selectedPeriod = "1year";
    setChartNaviLinePosition(2);
    if (clickCallback != null) {
      clickCallback.onOneYearSelected();
    }
  }

  public void selectSixMonths() {
    selectedPeriod = "6month";
    setChartNaviLinePosition(1);
    if (clickCallback != null) {
      clickCallback.onSixMonthsSelected();
    }
  }

  public void selectOneMonth() {
    selectedPeriod = "1month";
    setChartNaviLinePosition(0);
    if (clickCallback != null) {
      clickCallback.onOneMonthSelected();
    }
  }

  public PersonHistoryClickCallback getPersonHistoryClickCallback() {
    return clickCallback;
  }

  public void setPersonHistoryClickCallback(
      PersonHistoryClickCallback clickCallback) {
    this.clickCallback = clickCallback;
  }

  /**
   * setData never changes the overlay, so after any of the panel states it stays visible until
   * STATE_NORMAL or an unknown state is passed.
   */
  public void setChartState(int state) {
    switch (state) {
      case STATE_NORMAL:
        mRlChartNoDataPanel.setVisibility(GONE);
        mTvChartNoDataHint.setOnClickListener(null);
        break;

      case STATE_EMPTY:
        // Only the part from "立即" to the end of the hint is coloured as a link.
        TextViewUtil.setSpannableTextView(mTvChartNoDataHint, "暂无收益，立即投资赚收益 >",
            "暂无收益，立即投资赚收益 >".indexOf("立即"), "暂无收益，立即投资赚收益 >".length(),
            context.getResources()
                .getColor(R.color.color_kl_link));
        mRlChartNoDataPanel.setVisibility(VISIBLE);
        // Tapping the hint posts an event on RxBus with the tag "CHANGE_TAB_TO_INVESTMENT" and an
        // empty payload. What reacts to it depends on the subscribers.
        mTvChartNoDataHint.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View v) {
            RxBus.get()
                .post("CHANGE_TAB_TO_INVESTMENT", "");
          }
        });
        // The empty, error and loading states draw the sample series under the overlay so the
        // chart area is not blank. This replaces any real data that was showing.
        loadSampleData();
        break;

      case STATE_ERROR:
        mTvChartNoDataHint.setText("请检查网络设置或刷新页面");
        mRlChartNoDataPanel.setVisibility(VISIBLE);
        mTvChartNoDataHint.setOnClickListener(null);
        loadSampleData();
        break;

      case STATE_LOADING:
        mTvChartNoDataHint.setText("加载中，请稍候...");
        mRlChartNoDataPanel.setVisibility(VISIBLE);
        mTvChartNoDataHint.setOnClickListener(null);
        loadSampleData();
        break;

      default:
        mRlChartNoDataPanel.setVisibility(GONE);
        mTvChartNoDataHint.setOnClickListener(null);
    }
  }

  public interface PersonHistoryClickCallback {
    void onOneMonthSelected();

    void onSixMonthsSelected();

    void onOneYearSelected();
  }

  /**
   * An inner (non-static) class because it reads the dataset currently set on mChartMain. It must
   * therefore belong to a view whose chart holds the matching data.
   */
  public class MyCustomXAxisValueFormatter implements IAxisValueFormatter {
    private int maxIndex;

    public MyCustomXAxisValueFormatter(int maxIndex) {
      this.maxIndex = maxIndex;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
      int index = (int) value;
      // The exact value equal to maxIndex is labelled as today. All other values are shown as the
      // date of the entry at the truncated index, formatted as month/day.
      if (value == maxIndex) {
        return "今日";
      } else {
        // Any failure, such as a missing dataset, an index out of range, a non-EarningBean payload
        // or an unparsable date, is caught. The label then falls back to "过去".
        try {
          ILineDataSet lineDataSet = (ILineDataSet) (mChartMain.getData()
              .getDataSetByIndex(0));
          Entry entry = lineDataSet.getEntryForIndex(index);
          EarningBean earningBean = (EarningBean) entry.getData();
          Date date = DateUtil.strToDate(earningBean.getDate(), DateUtil.DATE_FORMAT_DAY);

          return DateUtil.dateToStr(date, "MM/dd");
        } catch (Exception e) {
          return "过去";
        }
      }
    }
  }

  /**
   * 横向滑动时阻止父布局拦截触摸事件，使图表能够接收横向滑动
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    int x = (int) ev.getRawX();
    int y = (int) ev.getRawY();
    int disX, disY;
    switch (ev.getAction()) {
      // Claims the gesture as soon as the finger touches down. The MOVE branch may later hand it
      // back to the parent.
      case MotionEvent.ACTION_DOWN:
        this.getParent()
            .requestDisallowInterceptTouchEvent(true);
        break;

      case MotionEvent.ACTION_MOVE:
        // The comparison uses raw screen coordinates, so it is unaffected by this view's own
        // position while scrolling. The last position is recorded only on MOVE events.
        disX = 0 + Math.abs(x - lastTouchX);
        disY = 0 + Math.abs(y - lastTouchY);
        // The chart keeps the move when it is roughly horizontal or shifts more than 2 px
        // sideways. Example: dx 3, dy 10 stays with the chart (3 > 2); dx 1, dy 10 lets the parent
        // intercept (1 < 6 and 1 ≤ 2); dx 0, dy 0 stays with the chart (0 ≥ 0).
        if (disX >= disY * 0.6 || disX > 2) {
          getParent().requestDisallowInterceptTouchEvent(true);
        } else {
          getParent().requestDisallowInterceptTouchEvent(false);
        }
        lastTouchX = x;
        lastTouchY = y;
        break;
    }
    // The event still reaches the chart either way. Only the parent's ability to intercept
    // changes.
    return super.dispatchTouchEvent(ev);
  }

  /**
   * 本方法提供的是过去30天的收益情况Demo模拟数据
   */
  private void loadSampleData() {
    // A fixed series of 30 steadily rising amounts, one per day.
    List<EarningBean> earningBeans = new ArrayList<>();

    earningBeans.add(createEarningBean(1000, "2018-04-01"));
    earningBeans.add(createEarningBean(1010, "2018-04-02"));
    earningBeans.add(createEarningBean(1020, "2018-04-03"));
    earningBeans.add(createEarningBean(1035, "2018-04-04"));

    earningBeans.add(createEarningBean(1040, "2018-04-05"));
    earningBeans.add(createEarningBean(1060, "2018-04-06"));
    earningBeans.add(createEarningBean(1090, "2018-04-07"));
    earningBeans.add(createEarningBean(1100, "2018-04-08"));

    earningBeans.add(createEarningBean(1120, "2018-04-09"));
    earningBeans.add(createEarningBean(1130, "2018-04-10"));
    earningBeans.add(createEarningBean(1150, "2018-04-11"));
    earningBeans.add(createEarningBean(1160, "2018-04-12"));

    earningBeans.add(createEarningBean(1180, "2018-04-13"));
    earningBeans.add(createEarningBean(1200, "2018-04-14"));
    earningBeans.add(createEarningBean(1230, "2018-04-15"));
    earningBeans.add(createEarningBean(1250, "2018-04-16"));

    earningBeans.add(createEarningBean(1260, "2018-04-17"));
    earningBeans.add(createEarningBean(1300, "2018-04-18"));
    earningBeans.add(createEarningBean(1320, "2018-04-19"));
    earningBeans.add(createEarningBean(1350, "2018-04-20"));

    earningBeans.add(createEarningBean(1360, "2018-04-21"));
    earningBeans.add(createEarningBean(1400, "2018-04-22"));
    earningBeans.add(createEarningBean(1420, "2018-04-23"));
    earningBeans.add(createEarningBean(1425, "2018-04-24"));

    earningBeans.add(createEarningBean(1425, "2018-04-25"));
    earningBeans.add(createEarningBean(1450, "2018-04-26"));
    earningBeans.add(createEarningBean(1460, "2018-04-27"));
    earningBeans.add(createEarningBean(1480, "2018-04-28"));

    earningBeans.add(createEarningBean(1490, "2018-04-29"));
    earningBeans.add(createEarningBean(1500, "2018-04-30"));

    // Goes through setData, so the sample gets the same styling, highlight and date labels as real
    // data.
    setData(earningBeans);
  }

  private EarningBean createEarningBean(double amount, String date) {
    EarningBean bean = new EarningBean();
    bean.setAmount(amount);
    bean.setDate(date);
    return bean;
  }
}
