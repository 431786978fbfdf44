/*
 * Dagger module that hands out the Activity it was built with, and that Activity's application
 * Context as the Context binding.
 */
package com.galbenex.business.module;

import android.app.Activity;
import android.content.Context;

import com.galbenex.opensource.retention.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    Activity getActivity() {
        return activity;
    }

    @PerActivity
    @Provides
    Context provideContext() {
        // Yields the application Context rather than the Activity, so this binding is not tied to
        // the Activity.
        return activity.getApplicationContext();
    }

}
