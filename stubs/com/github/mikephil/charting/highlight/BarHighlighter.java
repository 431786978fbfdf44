// Stand-in for MPAndroidChart 3.0 (JitPack only, not served): finds the bar under a touch.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.charts.BarChart;

public class BarHighlighter implements IHighlighter {

    private final BarChart chart;

    public BarHighlighter(BarChart chart) {
        this.chart = chart;
    }

    /** The bar whose slot holds the touched x (pixel), taking the chart width as the whole x range. */
    @Override
    public Highlight getHighlight(float x, float y) {
        if (chart.getData() == null || chart.getWidth() == 0 || chart.getData().getDataSetCount() == 0) {
            return null;
        }
        // Ignores zoom and scroll, which MPAndroidChart's transformer applies.
        float xMin = chart.getData().getXMin();
        float range = chart.getData().getXMax() - xMin + 1;
        float value = (float) Math.floor(xMin + x / chart.getWidth() * range);
        return new Highlight(value, 0);
    }
}
