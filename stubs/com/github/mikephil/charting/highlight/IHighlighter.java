// Stand-in for MPAndroidChart 3.0 (JitPack only, not served): finds what a touch highlights.
package com.github.mikephil.charting.highlight;

public interface IHighlighter {
    Highlight getHighlight(float x, float y);
}
