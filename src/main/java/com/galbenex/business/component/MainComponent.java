/*
 * Per-activity component over the activity, HTTP and Main presenter modules. DaggerMainComponent
 * implements its inject method, which fills MainFragment from those modules.
 */
package com.galbenex.business.component;

import com.galbenex.business.fragment.MainFragment;
import com.galbenex.business.module.ActivityModule;
import com.galbenex.business.module.HttpModule;
import com.galbenex.business.module.MainPresenterModule;
import com.galbenex.opensource.retention.PerActivity;

import dagger.Component;

@PerActivity
@Component(
        modules = {ActivityModule.class, HttpModule.class, MainPresenterModule.class}
)
public interface MainComponent {

    void inject(MainFragment fragemnt);
}
