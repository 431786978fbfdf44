// Stand-in for MPAndroidChart 3.0 (JitPack only, not served): (an addition of the app's chart fork) decides which line points get a circle.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface ICircleFormatter {
    boolean isDrawCircle(float entryValue, Entry entry, int index, ViewPortHandler viewPortHandler);
}
