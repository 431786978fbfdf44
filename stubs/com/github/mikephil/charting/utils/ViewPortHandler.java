// Stand-in for MPAndroidChart 3.0 (JitPack only, not served): the chart's zoom and scroll state.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {

    private float scaleX = 1f;
    private float minScaleX = 1f;
    private float maxScaleX = Float.MAX_VALUE;
    private float transX;

    /** Limits the horizontal zoom; equal values fix it. */
    public void setMinMaxScaleX(float minScaleX, float maxScaleX) {
        this.minScaleX = Math.max(1f, minScaleX);
        // A max of 0 means no limit in MPAndroidChart, but not here.
        this.maxScaleX = Math.max(this.minScaleX, maxScaleX);
        scaleX = Math.min(Math.max(scaleX, this.minScaleX), this.maxScaleX);
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getMinScaleX() {
        return minScaleX;
    }

    public float getMaxScaleX() {
        return maxScaleX;
    }

    /** Horizontal scroll offset in pixels (0 at the left edge). */
    public float getTransX() {
        return transX;
    }

    public void setTransX(float transX) {
        this.transX = transX;
    }
}
