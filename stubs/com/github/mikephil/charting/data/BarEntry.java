// Stand-in for MPAndroidChart 3.0 (JitPack only, not served): a bar, possibly stacked from several values.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private final float[] yVals;

    public BarEntry(float x, float y) {
        super(x, y);
        yVals = null;
    }

    /** A stacked bar; its y is the sum of the values. */
    public BarEntry(float x, float[] vals, Object data) {
        super(x, sum(vals), data);
        yVals = vals == null ? null : vals.clone();
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        if (vals != null) {
            for (float v : vals) {
                sum += v;
            }
        }
        return sum;
    }

    public float[] getYVals() {
        return yVals == null ? null : yVals.clone();
    }

    public boolean isStacked() {
        return yVals != null;
    }
}
