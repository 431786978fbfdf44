/*
 * Dagger module that keeps the one Activity passed to its constructor and supplies both that
 * Activity and its application Context through two @Provides methods.
 */
package com.galbenex.bank.module;

import android.app.Activity;
import android.content.Context;

import com.galbenex.opensource.retention.PerActivity;

import dagger.Provides;

@dagger.Module
public class ActivityModule {

    private android.app.Activity activity;

    public ActivityModule(android.app.Activity activity){
        this.activity = activity;
    }

    @Provides
    Activity getActivity(){
        return activity;
    }

    @Provides
    @PerActivity
    Context provideContext() {
        return activity.getApplicationContext();
    }
}
