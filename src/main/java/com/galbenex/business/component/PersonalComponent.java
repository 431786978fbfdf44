/*
 * Per-activity component combining the activity, HTTP and Personal presenter modules.
 * DaggerPersonalComponent implements it, and inject supplies PersonalFragment's presenter.
 */
package com.galbenex.business.component;

import com.galbenex.business.fragment.PersonalFragment;
import com.galbenex.business.module.ActivityModule;
import com.galbenex.business.module.HttpModule;
import com.galbenex.business.module.PersonalPresenterModule;
import com.galbenex.opensource.retention.PerActivity;

import dagger.Component;

@PerActivity
@Component(
        modules = {ActivityModule.class, HttpModule.class, PersonalPresenterModule.class}
)
public interface PersonalComponent {
    void inject(PersonalFragment fragemnt);
}
