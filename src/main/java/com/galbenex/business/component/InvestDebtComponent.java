/*
 * Declares a per-activity component assembled from the activity, HTTP and InvestDebt presenter
 * modules. Its one method injects dependencies into the given InvestDebtFragemnt.
 */
package com.galbenex.business.component;

import com.galbenex.business.fragment.InvestDebtFragemnt;
import com.galbenex.business.module.ActivityModule;
import com.galbenex.business.module.HttpModule;
import com.galbenex.business.module.InvestDebtPresenterModule;
import com.galbenex.opensource.retention.PerActivity;

import dagger.Component;

@PerActivity
@Component(
        modules = {ActivityModule.class, HttpModule.class, InvestDebtPresenterModule.class}
)
public interface InvestDebtComponent {
    void inject(InvestDebtFragemnt fragemnt);
}
