/*
 * Declares a per-activity Dagger component that takes bindings from the activity, HTTP and setting
 * presenter modules and injects them into SettingActivity.
 */
package com.galbenex.business.component;

import com.galbenex.business.activity.SettingActivity;
import com.galbenex.business.module.ActivityModule;
import com.galbenex.business.module.HttpModule;
import com.galbenex.business.module.SettingPresenterModule;
import com.galbenex.opensource.retention.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = {ActivityModule.class, HttpModule.class, SettingPresenterModule.class})
public interface SettingComponent {
    void inject(SettingActivity activity);
}
