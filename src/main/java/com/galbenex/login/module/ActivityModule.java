/*
 * Dagger module that hands out the Activity it was built with and that activity's application
 * context.
 */
package com.galbenex.login.module;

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
    Activity provideActivity() {
        return this.activity;
    }

    /**
     * Returns the application context, not the activity itself, and the binding is marked with the
     * PerActivity scope.
     */
    @PerActivity
    @Provides
    Context provideContext() {
        return activity.getApplicationContext();
    }
}
