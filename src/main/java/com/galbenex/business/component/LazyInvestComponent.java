/*
 * Per-activity component combining the LazyInvest presenter, activity and HTTP modules.
 * DaggerLazyInvestComponent implements inject, which supplies LazyInvestActivity's presenter
 * through the provider chain.
 */
package com.galbenex.business.component;

import com.galbenex.business.activity.LazyInvestActivity;
import com.galbenex.business.module.ActivityModule;
import com.galbenex.business.module.HttpModule;
import com.galbenex.business.module.LazyInvestPresenterModule;
import com.galbenex.opensource.retention.PerActivity;

import dagger.Component;

@PerActivity
@Component(
        modules = {LazyInvestPresenterModule.class, ActivityModule.class, HttpModule.class}
)
public interface LazyInvestComponent {
    void inject(LazyInvestActivity activity);
}
