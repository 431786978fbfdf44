/*
 * Marker drawn over a highlighted chart point. refreshContent fills an amount and a date from the
 * entry's EarningBean payload. getOffset then places the marker relative to that point according
 * to the position code stored by setGravity. Both TextViews are looked up once in the constructor,
 * so the supplied layout must contain tv_amount and tv_date. Until setGravity is called the code
 * is 0, which falls to the default case and centres the marker above the point.
 */
package com.galbenex.business.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.galbenex.business.R;
import com.galbenex.business.bean.EarningBean;
import com.galbenex.opensource.utils.NumberUtil;

/**
 * 图表点击后展示的Marker视图
 */
class PersonHistoryMarkerView extends MarkerView {


    public PersonHistoryMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        mTvAmount = (TextView) findViewById(R.id.tv_amount);
        mTvDate = (TextView) findViewById(R.id.tv_date);


    }

    private TextView mTvAmount, mTvDate;

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Entries without an EarningBean payload keep whatever text the previous highlight left.
        // The super call still runs so the marker is measured and laid out with the current text.
        if (e.getData() instanceof EarningBean) {
            EarningBean earningBean = (EarningBean) e.getData();
            mTvAmount.setText(String.format("%s元", NumberUtil.formatWithCommaAndHoldDecimal(earningBean.getAmount())));
            // Every hyphen in the date string becomes a slash, so a year-month-day value is shown
            // with slashes between its parts.
            mTvDate.setText(String.format("%s", earningBean.getDate()).replace("-", "/"));
        }
        super.refreshContent(e, highlight);
    }
    public static final int POSITION_TOP = 1;
    public static final int POSITION_LEFT = 2;
    public static final int POSITION_RIGHT = 3;
    public static final int POSITION_LEFT_ALT = 4;
    public static final int POSITION_RIGHT_ALT = 5;

    private int mGravity;
    @Override
    public MPPointF getOffset() {
        MPPointF point;
        switch (mGravity) {
            case POSITION_TOP:
                // Offsets are pixels from the highlighted point. Moving left by half the width and
                // up by the full height centres the marker above it.
                point = new MPPointF(-(getWidth() / 2), -getHeight());
                break;
            case POSITION_LEFT:
                // Left codes move the marker wholly to the point's left with a 10-pixel gap, and
                // right codes start it 10 pixels to the right. The ALT codes give the same offsets
                // as their plain counterparts.
                point = new MPPointF(-getMeasuredWidth() - 10, -1000);
                break;
            case POSITION_RIGHT:
                point = new MPPointF(10, -1000);
                break;
            case POSITION_LEFT_ALT:
                point = new MPPointF(-getMeasuredWidth() - 10, -1000);
                break;
            case POSITION_RIGHT_ALT:
                point = new MPPointF(10, -1000);
                break;
            default:
                point = new MPPointF(-(getWidth() / 2), -getHeight());
        }
        return point;
    }



    /**
     *
     * @param gravity one of {@link #POSITION_TOP}, {@link #POSITION_LEFT}, {@link #POSITION_RIGHT},
     *                {@link #POSITION_LEFT_ALT}, {@link #POSITION_RIGHT_ALT}
     */
    @Override
    public void setGravity(int gravity){
        mGravity=gravity;
    }

    @Override
    public int getGravity() {
        return mGravity;
    }
}
