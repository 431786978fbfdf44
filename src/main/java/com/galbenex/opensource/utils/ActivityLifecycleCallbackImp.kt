/*
 * Once registered as application lifecycle callbacks, counts the activities that are started and
 * not yet stopped. All other callbacks do nothing.
 */
package com.galbenex.opensource.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifecycleCallbackImp : Application.ActivityLifecycleCallbacks {

    /**
     * Goes up in onActivityStarted and down in onActivityStopped, so zero means no activity is
     * currently started.
     */
    var activityCount = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        activityCount++

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        activityCount--

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
