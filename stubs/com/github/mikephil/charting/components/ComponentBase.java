// Stand-in for MPAndroidChart 3.0 (JitPack only, not served): the part shared by axes, legend and description.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;
    protected float mTextSize = 10f;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextSize(float size) {
        // MPAndroidChart clamps this to 6..24 dp and stores pixels.
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }
}
