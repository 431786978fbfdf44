/*
 * Sets a click listener that runs a runnable after a run of quick taps; it replaces any click
 * listener the view already had.
 */
package com.galbenex.opensource.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * view 辅助工具
 */
public class ViewHelper {

    /**
     * 连续点击 view times 次（每两次点击间隔不超过 interval 毫秒）后执行 runnable
     */
    public static void addViewClickMagicalEvent(View view, final int times, final int interval, final Runnable runnable) {
        view.setOnClickListener(new View.OnClickListener() {
            private int count;
            private long lastClickTime;

            @Override
            public void onClick(View v) {
                long now = SystemClock.uptimeMillis();
                // A tap within interval of the previous one extends the run, and a slower tap
                // restarts it at 1; uptimeMillis is not moved by wall-clock changes.
                count = now - lastClickTime <= interval ? count + 1 : 1;
                lastClickTime = now;
                if (count >= times) {
                    // Resetting to 0 means the next run needs times fresh taps.
                    count = 0;
                    runnable.run();
                }
            }
        });
    }
}
