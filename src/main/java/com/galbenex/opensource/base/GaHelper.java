/*
 * Lazily created singleton around one analytics Tracker, used to tag the user and send
 * button-click events. initTracker must run before setUserId or trackButtonClick, since the
 * tracker stays null until then. The DataSetService is looked up once, when the class loads, and
 * supplies the UID used in event labels.
 */
package com.galbenex.opensource.base;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.galbenex.opensource.service.DataSetService;

public class GaHelper {

    private static GaHelper instance;
    static DataSetService dataSetService = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
    private Tracker tracker;

    public static GaHelper getInstance() {
        if (instance == null) {
            instance = new GaHelper();
        }
        return instance;
    }

    public void initTracker(Context context, String trackerName) {
        // Later calls are ignored, so the first tracker name wins.
        if (this.tracker == null) {
            tracker = GoogleAnalytics.getInstance(context).newTracker(trackerName);
            tracker.enableAutoActivityTracking(false);
        }
    }

    public Tracker getTracker(Context context) {
        return this.tracker;
    }

    public void setUserId(String UID) {
        tracker.set("&uid", UID);
    }

    public void trackButtonClick(Context context, String buttonName) {
        // Label example: button pay and UID 42 give pay-android-42.
        GaHelper.getInstance().getTracker(context).send(new HitBuilders.EventBuilder()
                .setCategory("button")
                .setAction("click")
                .setLabel(buttonName + "-android-" + dataSetService.getUID())
                .build());
    }
}
