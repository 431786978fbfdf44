/*
 * Per-activity component listing the activity, HTTP and InvestSmart presenter modules.
 * DaggerInvestSmartComponent implements it, and its inject method supplies InvestSmartFragment
 * with a presenter.
 */
package com.galbenex.business.component;

import com.galbenex.business.fragment.InvestSmartFragment;
import com.galbenex.business.module.ActivityModule;
import com.galbenex.business.module.HttpModule;
import com.galbenex.business.module.InvestSmartPresenterModule;
import com.galbenex.opensource.retention.PerActivity;

import dagger.Component;

@PerActivity
@Component(
        modules = {ActivityModule.class, HttpModule.class, InvestSmartPresenterModule.class}
)
public interface InvestSmartComponent {
    void inject(InvestSmartFragment fragemnt);
}
