// Stand-in for MPAndroidChart 3.0 (JitPack only, not served): (an addition of the app's chart fork) gives the paint of an axis label.
package com.github.mikephil.charting.formatter;

import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisLabelPaintFormatter {
    Paint getAxisLabelPaint(float value, AxisBase axis);
}
