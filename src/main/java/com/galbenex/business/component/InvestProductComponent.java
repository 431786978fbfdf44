/*
 * Declares a per-activity component over the activity, HTTP and InvestProduct presenter modules.
 * The inject method fills an InvestProductFragemnt from those modules.
 */
package com.galbenex.business.component;

import com.galbenex.business.fragment.InvestProductFragemnt;
import com.galbenex.business.module.ActivityModule;
import com.galbenex.business.module.HttpModule;
import com.galbenex.business.module.InvestProductPresenterModule;
import com.galbenex.opensource.retention.PerActivity;

import dagger.Component;

@PerActivity
@Component(
        modules = {ActivityModule.class, HttpModule.class, InvestProductPresenterModule.class}
)
public interface InvestProductComponent {
    void inject(InvestProductFragemnt fragemnt);
}
