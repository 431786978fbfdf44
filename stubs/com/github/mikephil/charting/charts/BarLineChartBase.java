// Stand-in for MPAndroidChart 3.0 (JitPack only, not served): the settings shared by bar and line charts.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.IHighlighter;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected IHighlighter mHighlighter;
    protected boolean mPinchZoomEnabled;
    protected boolean mDrawGridBackground;
    protected boolean mDragEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mHighlightPerDragEnabled = true;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setHighlighter(IHighlighter highlighter) {
        mHighlighter = highlighter;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    /** Lowest x shown: the data's lowest x plus the scrolled part of the zoomed range. */
    public float getLowestVisibleX() {
        if (mData == null) {
            return 0f;
        }
        // Estimated from transX and scaleX alone, where the library reads the value at the
        // content's left edge through its transformer; e.g. x from 0 to 10, width 1000, scaleX 2,
        // transX -500 gives 0 + (500 / 2000) * 10 = 2.5.
        float range = mData.getXMax() - mData.getXMin();
        float width = getWidth() == 0 ? 1 : getWidth();
        return mData.getXMin() + (-mViewPortHandler.getTransX() / (width * mViewPortHandler.getScaleX())) * range;
    }

    /** Width of the x range on screen: the whole range divided by the zoom. */
    public float getVisibleXRange() {
        if (mData == null) {
            return 0f;
        }
        return (mData.getXMax() - mData.getXMin()) / mViewPortHandler.getScaleX();
    }

    @Override
    public float getYChartMax() {
        if (mData == null) {
            return 0f;
        }
        // Only the left axis is read here, while the library takes the larger maximum of both
        // axes.
        float max = mData.getYMax();
        float min = getYChartMinRaw();
        return max + (max - min) * mAxisLeft.getSpaceTop() / 100f;
    }

    private float getYChartMinRaw() {
        return mAxisLeft.isAxisMinCustom() ? mAxisLeft.mAxisMinimum : mData.getYMin();
    }

    @Override
    public float getYChartMin() {
        return mData == null ? 0f : getYChartMinRaw();
    }
}
