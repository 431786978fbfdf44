// Stand-in for MPAndroidChart 3.0 (JitPack only, not served): a bar chart (holds its bar data and settings).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;
    private boolean mHighlightFullBarEnabled;
    private boolean mHighlightAllBarEnabled;
    private boolean mFirstDrawHighLight;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    /** Highlight the whole bar column (an addition of the app's chart fork). */
    public void setHighlightAllBarEnabled(boolean enabled) {
        mHighlightAllBarEnabled = enabled;
    }

    /** Highlight the first bar when data is first drawn (an addition of the app's chart fork). */
    public void setFirstDrawHighLight(boolean enabled) {
        mFirstDrawHighLight = enabled;
    }
}
