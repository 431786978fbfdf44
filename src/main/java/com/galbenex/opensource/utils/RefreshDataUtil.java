/*
 * Asks open activities to reload their data through KLBaseActivity.refreshData, picking them by
 * depth below the top of the activity stack or by class simple name. Every activity reached must
 * be a KLBaseActivity, or the cast fails.
 */
package com.galbenex.opensource.utils;

import android.app.Activity;

import com.galbenex.opensource.base.KLBaseActivity;
import com.galbenex.opensource.manager.ActivityManager;

public class RefreshDataUtil {
    public static void refreshSpecialPage() {
        refreshSpecialPage(0);
    }

    public static void refreshSpecialPage(int level) {
        // At least level + 2 activities are needed so that index count - 2 - level is valid. With
        // 5 activities and level 1, index 2, two below the top, is refreshed, and MainActivity is
        // skipped.
        if (ActivityManager.getInstance().getActivityCount() >= level + 2) {
            Activity activity = ActivityManager.getInstance().getActivityStack().get(ActivityManager.getInstance().getActivityCount() - 2 - level);
            if (!activity.getClass().getSimpleName().equals("MainActivity")) {
                ((KLBaseActivity) activity).refreshData();
            }
        }

    }

    public static void refreshSpecialPage(String... classNames) {
        for (int i = 0; i < ActivityManager.getInstance().getActivityStack().size(); ++i) {
            Activity activity = ActivityManager.getInstance().getActivityStack().get(i);

            for (int j = 0; j < classNames.length; ++j) {
                // A name given twice refreshes a matching activity twice.
                if (activity.getClass().getSimpleName().equals(classNames[j])) {
                    ((KLBaseActivity) activity).refreshData();
                }
            }
        }

    }
}
