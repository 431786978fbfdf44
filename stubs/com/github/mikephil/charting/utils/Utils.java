// Stand-in for MPAndroidChart 3.0 (JitPack only, not served): unit conversion.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public abstract class Utils {

    public static float convertDpToPixel(float dp) {
        // MPAndroidChart uses the metrics set by Utils.init and returns dp unchanged before that.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
