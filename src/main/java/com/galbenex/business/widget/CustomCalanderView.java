/*
 * Draws a month grid with a weekday header, per-day payment icons and an optional legend below it,
 * and reports taps on day cells. The day data is a list of MyDayModel, usually the 42 entries from
 * buildMonthDays, holding the text, month type, today, selected and payment state. setDayKeys
 * derives weekLines from that list's size, and buildCeils turns each grid index into a CeilModel
 * with column i % 7 and row i / 7. onMeasure sizes the view from weekLines, and onLayout
 * recomputes the column width from the measured width and rebuilds the cells. onDraw and the touch
 * handling both read that shared geometry, so cells must be rebuilt after any change of width or
 * rows. A tap is a press and release on the same cell; it selects current-month days and fires the
 * callback.
 */
package com.galbenex.business.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galbenex.business.R;
import com.galbenex.business.bean.ReceivedPaymentBean;
import com.galbenex.opensource.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CustomCalanderView extends View {
    private Paint dividerPaint;
    private Paint weekHeaderPaint;
    private Paint dayTextPaint;
    private Paint inactiveDayPaint;
    private Paint iconPaint;
    private Paint todayCirclePaint;
    private Paint highlightTextPaint;
    private Paint orangeFillPaint;
    private Paint selectCirclePaint;
    private Paint selectedBgPaint;
    private Paint whitePaint;
    private Paint legendTextPaint;
    private List<LegendData> legendData;
    private Rect textBounds;
    private Rect sampleBounds;
    /**
     * Pixels per dp from ScreenUtils; every dp constant below (header 30, cell 44, icon offset 16,
     * circle radius 14) is multiplied by it before use.
     */
    private float density;
    private boolean showLegend = true;
    private boolean showHighlightCircle = false;
    private int maxDayCount = 1500;
    private float cellWidth;
    private float cellHeight;
    /**
     * Extra downward shift of 6 dp applied to grid lines, selection backgrounds and the tap
     * mapping, but not to the cell tops stored in CeilModel, so getTouchedIndex subtracts it too.
     */
    private float verticalOffset;
    /**
     * One geometry entry per grid slot, indexed like dayKeys; onDraw reads entry i for day i, so
     * it must hold at least dayKeys.size() entries.
     */
    private List<CeilModel> ceilModels;
    private Bitmap repaymentIcon;
    private Bitmap exitIcon;
    /**
     * Day models in row-major order starting at the Sunday column; the list is held by reference,
     * not copied, so later changes to its items show on the next redraw.
     */
    private List<MyDayModel> dayKeys;
    /**
     * Measured once with dayTextPaint into sampleBounds, whose height vertically centres the
     * weekday header labels.
     */
    private String sampleText;

    public static final int DEFAULT_HEADER_HEIGHT = 30;
    public static final int CELL_HEIGHT_DP = 44;
    public static final int ICON_OFFSET_DP = 16;
    public static final int CIRCLE_RADIUS_DP = 14;
    public static final int DEFAULT_ROW_SPAN = 3;
    /**
     * Row count of the grid; setDayKeys resets it to dayKeys.size() / 7, and it also drives the
     * measured height, the legend position and the vertical tap range.
     */
    public int weekLines = 6;
    /** 单元格上下的间距 */
    public static final int LINE_SPACING = 2;
    public static final int HEADER_HEIGHT = 30;
    /** 背景颜色 */
    private int backgroundColor = Color.WHITE;
    /** 星期标题：日一二三四五六 */
    private String[] weekdayNames = {"日", "一", "二", "三", "四", "五", "六"};
    /** 回款日 */
    private String repaymentLabel = "回款日";
    /** 当前选中的日期索引 */
    private int selectedIndex = -1;
    /**
     * Horizontal shift in raw pixels, not scaled by density, that moves the exit icon left and the
     * repayment icon right when one day has both.
     */
    private float iconOffset = 10;
    private boolean drawLine = true;
    /**
     * When true, days of the adjacent months are left blank, get no payment icons and raise no
     * callback.
     */
    private boolean onlyDrawThisMonth = false;
    private boolean drawSelectCeilBgCircle = false;

    /**
     * One legend entry: a label drawn beside its icon in the row below the grid.
     */
    class LegendData{
        String text;
        Bitmap icon;

        public LegendData(String text, Bitmap icon) {
            this.text = text;
            this.icon = icon;
        }
    }

    private OnShowForDateViewCallback callback;

    public CustomCalanderView(Context context) {
        super(context);
        init(context, null);
    }

    public CustomCalanderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomCalanderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        density = ScreenUtils.dip2pxFloat(context, 1);

        // Both icons are decoded once and reused for every cell and for the legend; release
        // recycles repaymentIcon.
        repaymentIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_calander_huikuan);
        exitIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_calander_quit);

        legendData = new ArrayList<>();
        legendData.add(new LegendData("可申请退出", exitIcon));
        legendData.add(new LegendData("预期回款", repaymentIcon));

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(Color.parseColor("#eeeeee"));
        dividerPaint.setTextSize(1 * density);
        dividerPaint.setStrokeWidth(1 * density);
        dividerPaint.setStyle(Paint.Style.FILL);

        weekHeaderPaint = new Paint();
        weekHeaderPaint.setAntiAlias(true);
        weekHeaderPaint.setColor(Color.parseColor("#cccccc"));
        weekHeaderPaint.setTextSize(12 * density);
        weekHeaderPaint.setStyle(Paint.Style.STROKE);

        dayTextPaint = new Paint();
        dayTextPaint.setAntiAlias(true);
        dayTextPaint.setColor(Color.parseColor("#666666"));
        dayTextPaint.setTextSize(13 * density);
        dayTextPaint.setStyle(Paint.Style.STROKE);

        inactiveDayPaint = new Paint();
        inactiveDayPaint.setAntiAlias(true);
        inactiveDayPaint.setColor(Color.parseColor("#cccccc"));
        inactiveDayPaint.setTextSize(13 * density);
        inactiveDayPaint.setStyle(Paint.Style.STROKE);

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        iconPaint.setColor(Color.parseColor("#6ab2f5"));
        iconPaint.setTextSize(6 * density);
        iconPaint.setStyle(Paint.Style.FILL);

        todayCirclePaint = new Paint();
        todayCirclePaint.setAntiAlias(true);
        todayCirclePaint.setColor(Color.parseColor("#f1973c"));
        todayCirclePaint.setTextSize(13 * density);
        todayCirclePaint.setStyle(Paint.Style.STROKE);

        highlightTextPaint = new Paint();
        highlightTextPaint.setAntiAlias(true);
        highlightTextPaint.setColor(Color.parseColor("#f1973c"));
        highlightTextPaint.setTextSize(13 * density);
        highlightTextPaint.setStyle(Paint.Style.STROKE);

        orangeFillPaint = new Paint();
        orangeFillPaint.setAntiAlias(true);
        orangeFillPaint.setColor(Color.parseColor("#f1973c"));
        orangeFillPaint.setTextSize(10 * density);
        orangeFillPaint.setStyle(Paint.Style.FILL);

        selectCirclePaint = new Paint();
        selectCirclePaint.setAntiAlias(true);
        selectCirclePaint.setColor(Color.parseColor("#FD6C05"));
        selectCirclePaint.setTextSize(20 * density);
        // Unscaled 4 px stroke for the selection ring.
        selectCirclePaint.setStrokeWidth(4);
        selectCirclePaint.setStyle(Paint.Style.STROKE);

        selectedBgPaint = new Paint();
        selectedBgPaint.setAntiAlias(true);
        selectedBgPaint.setColor(Color.parseColor("#ffe9d3"));
        selectedBgPaint.setTextSize(10 * density);
        selectedBgPaint.setStyle(Paint.Style.FILL);

        whitePaint = new Paint();
        whitePaint.setAntiAlias(true);
        whitePaint.setColor(Color.WHITE);
        whitePaint.setTextSize(13 * density);
        whitePaint.setStyle(Paint.Style.STROKE);

        legendTextPaint = new Paint();
        legendTextPaint.setAntiAlias(true);
        legendTextPaint.setColor(Color.parseColor("#999999"));
        legendTextPaint.setTextSize(14 * density);
        legendTextPaint.setStyle(Paint.Style.STROKE);

        textBounds = new Rect();
        sampleBounds = new Rect();

        sampleText = "日";
        dayTextPaint.getTextBounds(sampleText, 0, sampleText.length(), sampleBounds);
        // Fills dayKeys with the current month so the view can draw before a caller supplies data;
        // getMeasuredWidth() is 0 before the first measure pass, so cellWidth is 0 here and
        // onLayout rebuilds the cells with the real width.
        setDayKeys(buildMonthDays(0));

        // Initial calculation
        cellWidth = getMeasuredWidth()/ weekdayNames.length;
        cellHeight = CELL_HEIGHT_DP * density;
        verticalOffset = 6 * density;
    }

    /**
     * Lays out num slots row by row, seven per row, below a header of DEFAULT_HEADER_HEIGHT dp;
     * e.g. with density 2 and cellWidth 150, slot 10 is column 3, row 1, so left is 450 and top is
     * 60 + 88 = 148.
     */
    private void buildCeils(int num){
        // A fresh list on each call, so geometry from an earlier width or row count is dropped.
        ceilModels = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            float left = (i % weekdayNames.length) * cellWidth;
            float top = DEFAULT_HEADER_HEIGHT * density
                    + (i / weekdayNames.length) * cellHeight;
            float centerX = left + cellWidth / 2f;
            float centerY = top + cellHeight / 2f;

            CeilModel model = new CeilModel();
            model.setIndex(i);
            model.setHeight(cellHeight);
            model.setWidth(cellWidth);
            model.setVerticalOffset(verticalOffset);
            model.setCenterX(centerX);
            model.setCenterY(centerY);
            model.setLeft(left);
            model.setTop(top);
            ceilModels.add(model);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);

        // Seven equal columns of the measured width; each weekday label is centred horizontally
        // and placed by the sample glyph height inside the header band minus LINE_SPACING.
        for (int i = 0; i < 7; i++) {
            float left = i * getMeasuredWidth() / 7;
            float top = 0f;
            float centerY = (DEFAULT_HEADER_HEIGHT * density - LINE_SPACING * density) / 2;
            weekHeaderPaint.getTextBounds(weekdayNames[i], 0, weekdayNames[i].length(), textBounds);
            canvas.drawText(weekdayNames[i],
                    left + (getMeasuredWidth() / 7 - textBounds.width()) / 2f,
                    top + LINE_SPACING * density + centerY + (sampleBounds.height() / 2f),
                    weekHeaderPaint);
        }

        // Loops over dayKeys, not over cells, taking each day's position from the matching
        // CeilModel.
        for (int i = 0; i < dayKeys.size(); i++) {
            float left = ceilModels.get(i).getLeft();
            float top = ceilModels.get(i).getTop();
            float centerX = ceilModels.get(i).getCenterX();
            float centerY = ceilModels.get(i).getCenterY();
            // Column 0 has left 0, so only inner vertical dividers are drawn, while every cell
            // draws its own top border.
            if (drawLine && left != 0) {
                canvas.drawLine(left, centerY - cellHeight / 2f + verticalOffset, left, centerY + cellHeight / 2f + verticalOffset , dividerPaint);
            }
            if (drawLine) {
                canvas.drawLine(centerX - cellWidth / 2f, centerY - cellHeight / 2f + verticalOffset, centerX + cellWidth / 2f, centerY - cellHeight / 2f + verticalOffset, dividerPaint);
            }
            // Type 1 is TYPE_CURRENT_MONTH; only those days can show a selection background or the
            // today style.
            if (dayKeys.get(i).getType() == 1) {
                // The background is painted before the number so the text stays on top.
                if (dayKeys.get(i).isSelected()) {
                    if (drawSelectCeilBgCircle) {
                        canvas.drawCircle(centerX, centerY + verticalOffset, cellWidth / 2f - 15f, selectCirclePaint);
                    }else {
                        // 画浅橙色方形背景
                        Rect rect = new Rect((int)(centerX - cellWidth / 2f), (int)(centerY - cellHeight / 2f + verticalOffset), (int)(centerX + cellWidth / 2f), (int)(centerY + cellHeight / 2f + verticalOffset));
                        canvas.drawRect(rect, selectedBgPaint);
                    }
                }
                // Today's number uses the orange text paint instead of gray; a selection
                // background may already sit under it.
                if (dayKeys.get(i).isToday()) {
                    highlightTextPaint.getTextBounds(dayKeys.get(i).getText(), 0, dayKeys.get(i).getText().length(), textBounds);
                    canvas.drawText(dayKeys.get(i).getText(),
                            centerX - textBounds.width() / 2f - 1 * density,
                            centerY + textBounds.height() / 2f,
                            highlightTextPaint);

                    if (showHighlightCircle) {
                        canvas.drawCircle(centerX, centerY, CIRCLE_RADIUS_DP * density, todayCirclePaint);
                    }

                } else {
                    dayTextPaint.getTextBounds(dayKeys.get(i).getText(), 0, dayKeys.get(i).getText().length(), textBounds);
                    canvas.drawText(dayKeys.get(i).getText(),
                            centerX - textBounds.width() / 2f - 1 * density,
                            centerY + textBounds.height() / 2f,
                            dayTextPaint);
                }
            }else {
                if (!onlyDrawThisMonth) {
                    inactiveDayPaint.getTextBounds(dayKeys.get(i).getText(), 0, dayKeys.get(i).getText().length(), textBounds);
                    canvas.drawText(dayKeys.get(i).getText(),
                            centerX - textBounds.width() / 2f - 1 * density,
                            centerY + textBounds.height() / 2f,
                            inactiveDayPaint);
                }
            }

            // Icons sit ICON_OFFSET_DP below the cell centre; hasPayment must only be true when
            // payments holds a non-null List of ReceivedPaymentBean, since the cast and the scans
            // below fail otherwise.
            if (dayKeys.get(i).getHasPayment()) {
                if (onlyDrawThisMonth && dayKeys.get(i).getType() != 1) {//只绘制当月时，非当月日期不绘制回款图标
                }else {
                    List<ReceivedPaymentBean> payments = (List<ReceivedPaymentBean>)dayKeys.get(i).getPayments();//可退出 回款
                    boolean hasCanExit = hasCanExit(payments);
                    boolean hasRepayment = hasRepayment(payments);
                    float x1 = 0f;
                    float x2 = 0f;
                    // With both kinds present the two icons are split iconOffset px either side of
                    // the centre; with one kind the icon stays centred.
                    if (hasCanExit && hasRepayment) {
                        x1 = -iconOffset;
                        x2 = iconOffset;
                    }

                    if (hasCanExit) {
                        canvas.drawBitmap(exitIcon,
                                centerX - repaymentIcon.getWidth() / 2f + x1,
                                centerY + ICON_OFFSET_DP * density + -repaymentIcon.getHeight() / 2f,
                                iconPaint);
                    }
                    if (hasRepayment) {
                        canvas.drawBitmap(repaymentIcon,
                                centerX - repaymentIcon.getWidth() / 2f + x2,
                                centerY + ICON_OFFSET_DP * density + -repaymentIcon.getHeight() / 2f,
                                iconPaint);
                    }
                }

            }
        }

        // The legend starts below the last row, at header height plus weekLines cell heights; item
        // i sits at width / (n + 1) * (i + 1), e.g. 360 and 720 px for two items in a 1080 px
        // view, shifted left by half its label width, with the label 20 dp right of the icon.
        if (showLegend) {
            float legendY = DEFAULT_HEADER_HEIGHT * density + (CELL_HEIGHT_DP * density * weekLines);
            for (int i = 0; i < legendData.size(); i++) {
                legendTextPaint.getTextBounds(legendData.get(i).text, 0, legendData.get(i).text.length(), textBounds);
                canvas.drawBitmap(legendData.get(i).icon,
                        getMeasuredWidth() / (legendData.size() + 1) * (i + 1) - textBounds.width()/2f,
                        legendY + textBounds.height()/2,
                        iconPaint);

                canvas.drawText(legendData.get(i).text,
                        getMeasuredWidth() / (legendData.size() + 1) * (i + 1) - textBounds.width()/2f + 10 * density + 10 * density,
                        legendY + textBounds.height() + 4 * density,
                        legendTextPaint);
            }

        }
    }

    /**
     * True as soon as any payment has the exact type "repayment"; entries with a null type are
     * skipped, and an empty list gives false.
     */
    private boolean hasRepayment(List<ReceivedPaymentBean> payments) {
        for (int i = 0; i < payments.size(); i++) {
            if (payments.get(i).getType() != null
                    && payments.get(i).getType().equals("repayment")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as hasRepayment for the type "canExit", which selects the exit icon.
     */
    private boolean hasCanExit(List<ReceivedPaymentBean> payments) {
        for (int i = 0; i < payments.size(); i++) {
            if (payments.get(i).getType() != null
                    && payments.get(i).getType().equals("canExit")) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Without an exact width, a fallback of 200 dp plus horizontal padding is used; AT_MOST
        // limits are not applied.
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = (int) (getPaddingLeft() + 200 * density + getPaddingRight());
        }

        // Without an exact height: header plus one row per week line, one more row for the legend,
        // plus verticalOffset and padding; with density 2 and six lines plus legend, 60 + 88 × 7 +
        // 12 = 688 px before padding.
        if (heightMode != MeasureSpec.EXACTLY) {
            int lines = weekLines;
            if (showLegend) lines += 1; // legend row

            heightSize = (int) (getPaddingTop() + DEFAULT_HEADER_HEIGHT * density + CELL_HEIGHT_DP * density * lines + verticalOffset + getPaddingBottom());
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Integer division of the measured width, e.g. 1080 px gives 154 px columns and leaves 2
        // px at the right.
        cellWidth = getMeasuredWidth()/ weekdayNames.length;

        // Rebuilt on every layout pass so the cell geometry follows the current width and
        // weekLines.
        buildCeils(weekLines * 7);
    }

    /**
     * Cell index from the last ACTION_DOWN inside the grid; a release counts as a tap only when it
     * lands on this same index.
     */
    int pressedIndex = -1 ;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event so the view keeps receiving the gesture after ACTION_DOWN;
        // only down and up are acted on.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                int pressIndex = getTouchedIndex(event);
                if (pressIndex != -1) {
                    pressedIndex = pressIndex;
                }
                break;

            case MotionEvent.ACTION_UP:
                int touchedIndex = getTouchedIndex(event);

                // A release outside the grid, or on a different cell than the press, is ignored.
                if (pressedIndex != touchedIndex || touchedIndex == -1)
                    return true;

                pressedIndex = -1 ;
                int dayType = dayKeys.get(touchedIndex).getType();
                // Only current-month days become selected; taps on adjacent-month days still reach
                // the callback unless onlyDrawThisMonth is set.
                if (dayType == 1) {
                    selectDay(touchedIndex);
                    selectedIndex = touchedIndex;
                }

                if (onlyDrawThisMonth && dayType != 1) {//只绘制当月时，非当月日期不回调
                }else {
                    if (callback != null) {
                        // Cell centre from CeilModel, truncated to int, in this view's coordinates
                        // and without verticalOffset.
                        Point point = new Point((int) ceilModels.get(touchedIndex).getCenterX(), (int) ceilModels.get(touchedIndex).getCenterY());
                        callback.onDaySelected(touchedIndex, dayKeys.get(touchedIndex), point);
                    }
                }

                return true;
        }
        return true;
    }

    /**
     * Keeps at most one selected day: clears every flag, sets the tapped one and requests a
     * redraw.
     */
    private void selectDay(int touchedIndex) {
        for (int i = 0; i < dayKeys.size(); i++) {
            dayKeys.get(i).setSelected(false);
        }
        dayKeys.get(touchedIndex).setSelected(true);
        invalidate();
    }

    /**
     * y is taken relative to the grid top (header plus verticalOffset), row = y / cell height,
     * column = x / column width; e.g. density 2, width 1080 and a touch at (500, 250) give y 178,
     * row 2, column 3, index 17.
     */
    private int getTouchedIndex(MotionEvent event) {
        float y = event.getY() - DEFAULT_HEADER_HEIGHT * density - verticalOffset;
        float x = event.getX();

        // Touches on the header, left of the view, or below the last row return -1.
        if (y > 0 && x > 0 && y < weekLines * CELL_HEIGHT_DP * density) {
            int touchedIndex = ((int) (y / (CELL_HEIGHT_DP * density))) * 7
                    + (int) (x / (getMeasuredWidth() / weekdayNames.length));

            // Guards against slots that have no day model.
            if (touchedIndex < dayKeys.size()) {
                return touchedIndex;
            }
        }
        return -1;
    }

    /**
     * 清除所有选中的日期。
     */
    public void clearSelection() {
        if (dayKeys != null) {
            for (int i = 0; i < dayKeys.size(); i++) {
                dayKeys.get(i).setSelected(false);
            }
        }
        selectedIndex = -1;
        invalidate();
    }

// ═══════════════════════════════════════════════════════════════════════════
// 辅助方法
// ═══════════════════════════════════════════════════════════════════════════

    /**
     * 计算当前月（offset=0）或前几个月（offset=-1, -2 等）/后几个月（offset=1, 2 等）的第一天是星期几。
     *
     * @param monthOffset 0=当前月, -1=上个月, +1=下个月 等
     * @return 第一天的星期值，规则见 getWeekdayIndex
     */
    public int getMonthStartColumn(int monthOffset) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, monthOffset);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return getWeekdayIndex(cal);
    }

    /**
     * 获取当前月（offset=0）或前几个月/(后几个月)的天数。
     *
     * @param monthOffset 当前月=0, 前几个月 -1、-2、-3 等，后几个月 +1、+2、+3 等
     * @return 月份中的天数 (28-31)
     */
    public int getMonthDayCount(int monthOffset) {
        // Calendar.add clamps the day of month, e.g. from the 31st one month forward lands on the
        // last day of a 30-day month, so the count belongs to the intended month.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, monthOffset);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 返回星期值：周一至周六为 1-6，周日为 7，与周日开头的表头一致，不随系统的每周首日变化。
     */
    public int getWeekdayIndex(Calendar cal) {
        int index = cal.get(Calendar.DAY_OF_WEEK);
        index--;
        // Calendar.SUNDAY is 1 in every locale, so Sunday becomes 0 after the decrement and is
        // then wrapped to 7.
        if (index == 0) {
            index = 7;
        }
        return index;
    }



    /**
     * Builds the month mIndex months from now: the previous month's tail up to the Sunday column,
     * every day of the month, then the next month's start. startDay is at most 6 and a month has
     * at most 31 days, so at most 37 cells come before the fill and the result always has 42
     * entries, six rows.
     */
    public List<MyDayModel> buildMonthDays(int mIndex) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, mIndex);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        int curYear = cal.get(Calendar.YEAR);
        int curMonth = cal.get(Calendar.MONTH);
        int totalDays = 0;
        // getWeekdayIndex returns 1-6 for Monday-Saturday and 7 for Sunday in every locale, so
        // "% 7" turns Sunday into column 0. For a month whose first day is a Wednesday,
        // startDay is 3 and three days from the previous month lead the grid.
        int startDay = getWeekdayIndex(cal) % 7;
        List<MyDayModel> currentMonthDays = new ArrayList<>();

        // 将日历回退到第一可见日（可能在上个月）
        cal.add(Calendar.DAY_OF_MONTH, -startDay);

        // 添加前月尾部的溢出日
        for (int i = 0; i < startDay; i++) {
            // Each leading cell shows the previous month's day number; e.g. startDay 3 after a
            // 30-day month gives 28, 29, 30.
            currentMonthDays.add(new MyDayModel(String.valueOf(cal
                    .get(Calendar.DAY_OF_MONTH)), MyDayModel.TYPE_PREV_MONTH));
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }

        // 计算当前月的天数
        int[] daysArr = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
        // daysArr is indexed by Calendar.MONTH, where January is 0; February becomes 29 in years
        // divisible by 4 but not by 100, or by 400 (2000 yes, 1900 no).
        if ((curYear % 4 == 0) && (curYear % 100 != 0) || (curYear % 400 == 0)) {
            totalDays = 29;
            daysArr[1] = totalDays;
        }

        // 添加当前月的日子
        for (int i = 1; i <= daysArr[curMonth]; i++) {
            currentMonthDays.add(new MyDayModel(String.valueOf(i), MyDayModel.TYPE_CURRENT_MONTH));
        }

        // 将当前日标记为"今天"
        Calendar today = Calendar.getInstance();
        int todayYear = today.get(Calendar.YEAR);
        int todayMonth = today.get(Calendar.MONTH);
        int todayDay = today.get(Calendar.DAY_OF_MONTH);
        if (todayYear == curYear && curMonth == todayMonth) {
            // Only marked when the built month is the current one; its index follows the leading
            // cells, e.g. startDay 3 and the 15th give index 17.
            currentMonthDays.get(startDay + todayDay - 1).setToday(true);
        }

        // 用下月的前几天填充
        int cellCount = currentMonthDays.size();
        // Pads to 42 cells; e.g. 3 leading days and a 31-day month give 34, so next month's 1 to 8
        // are appended.
        for (int i = 1; i <= 42 - cellCount; i++) {

            currentMonthDays.add(new MyDayModel(String.valueOf(i), MyDayModel.TYPE_NEXT_MONTH));
        }

        return currentMonthDays;
    }

    /**
     * Uses the current-month layout, so the index is only right while dayKeys was built with
     * offset 0; it repeats the startDay rule of buildMonthDays and sets selectedIndex before
     * marking the model.
     */
    public void selectToday(){
        Calendar today = Calendar.getInstance();
        int todayDay = today.get(Calendar.DAY_OF_MONTH);
        int startDay = getMonthStartColumn(0) % 7;
        setIndex(startDay + todayDay - 1);
        selectDay(getIndex());
    }

    /**
     * Data of one grid cell: display text, a month type from the three constants, and the today,
     * selected and payment flags read by onDraw; payments is untyped here and cast to a List of
     * ReceivedPaymentBean when drawn.
     */
    public static class MyDayModel {

        public static final int TYPE_CURRENT_MONTH = 1;
        public static final int TYPE_PREV_MONTH = 2;
        public static final int TYPE_NEXT_MONTH = 3;

        private String text;
        private int type;
        private boolean hasPayment;
        private boolean today;
        private boolean selected;
        private Object payments;

        public MyDayModel(String text, int type) {
            this.text = text;
            this.type = type;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean getHasPayment() {
            return hasPayment;
        }

        public void setHasPayment(boolean hasPayment) {
            this.hasPayment = hasPayment;
        }

        public boolean isToday() {
            return today;
        }

        public void setToday(boolean today) {
            this.today = today;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public Object getPayments() {
            return payments;
        }

        public void setPayments(Object payments) {
            this.payments = payments;
        }
    }

    /**
     * Pixel geometry of one grid slot, filled by buildCeils; onDraw and the tap callback read its
     * left, top and centre.
     */
    public class CeilModel {
        private int index;
        private float width;
        private float height;
        private float verticalOffset;
        private float left;
        private float top;
        private float centerX;
        private float centerY;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public double getWidth() {
            return width;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public float getVerticalOffset() {
            return verticalOffset;
        }

        public void setVerticalOffset(float verticalOffset) {
            this.verticalOffset = verticalOffset;
        }

        public float getCenterX() {
            return centerX;
        }

        public void setCenterX(float centerX) {
            this.centerX = centerX;
        }

        public float getCenterY() {
            return centerY;
        }

        public void setCenterY(float centerY) {
            this.centerY = centerY;
        }

        public float getLeft() {
            return left;
        }

        public void setLeft(float left) {
            this.left = left;
        }

        public float getTop() {
            return top;
        }

        public void setTop(float top) {
            this.top = top;
        }
    }

    /**
     * Receives taps: the index into dayKeys, that day's model and the cell centre; called on
     * ACTION_UP only when press and release fall on the same cell.
     */
    public interface OnShowForDateViewCallback{
        /**
         * 点击某一天的回调
         *
         * @param index 位置
         * @param data  日期
         */
        void onDaySelected(int index, CustomCalanderView.MyDayModel data, Point point);
    }


    public OnShowForDateViewCallback getOnShowForDateView() {
        return callback;
    }

    public void setOnShowForDateView(OnShowForDateViewCallback onShowForDateView) {
        callback = onShowForDateView;
    }

    public List<MyDayModel> getDayKeys() {
        return dayKeys;
    }

    /**
     * Replaces the days by reference, sets weekLines to size / 7 (42 gives 6) and rebuilds cells
     * with the current cellWidth; there is no invalidate here, so the grid changes on the next
     * redraw.
     */
    public void setDayKeys(List<MyDayModel> dayKeys) {
        this.dayKeys = dayKeys;
        weekLines = dayKeys.size() / 7;
        buildCeils(weekLines * 7);
    }

    public int getIndex() {
        return selectedIndex;
    }

    /**
     * Sets only selectedIndex; the selected flags on the day models, which drive drawing, stay as
     * they were.
     */
    public void setIndex(int index) {
        selectedIndex = index;
    }

    public int getWeekLinesNum() {
        return weekLines;
    }

    /**
     * Changes the row count without rebuilding cells; geometry follows at the next onLayout or
     * setDayKeys.
     */
    public void setWeekLinesNum(int weekLinesNum) {
        weekLines = weekLinesNum;
    }

    public List<CeilModel> getCeillList() {
        return ceilModels;
    }

    /**
     * Replaces the geometry read by onDraw and taps until the next onLayout or setDayKeys rebuilds
     * it.
     */
    public void setCeillList(List<CeilModel> ceillList) {
        ceilModels = ceillList;
    }

    public boolean isDrawLine() {
        return drawLine;
    }

    public void setDrawLine(boolean drawLine) {
        this.drawLine = drawLine;
    }

    public boolean isOnlyDrawThisMonth() {
        return onlyDrawThisMonth;
    }

    public void setOnlyDrawThisMonth(boolean onlyDrawThisMonth) {
        this.onlyDrawThisMonth = onlyDrawThisMonth;
    }

    public boolean isDrawSelectCeilBgCircle() {
        return drawSelectCeilBgCircle;
    }

    /**画页面中 点击选中的单元格时，绘制圆形背景，而不是方形背景**/
    public void setDrawSelectCeilBgCircle(boolean drawSelectCeilBgCircle) {
        this.drawSelectCeilBgCircle = drawSelectCeilBgCircle;
    }

    /**
     * Recycles only repaymentIcon, which onDraw uses in cells and the legend; Android throws when
     * a recycled bitmap is drawn, so call this only once the view will not draw again.
     */
    public void release(){
        if (!repaymentIcon.isRecycled()) {
            repaymentIcon.recycle();
        }
    }
}
