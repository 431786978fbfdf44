/*
 * Declares the activity-scoped injector for QuickRechargeFragment, assembled from the recharge
 * presenter, activity and HTTP modules; DaggerRechargeComponent implements it and requires the
 * first two.
 */
package com.galbenex.bank.component;

import com.galbenex.bank.fragment.QuickRechargeFragment;
import com.galbenex.bank.module.ActivityModule;
import com.galbenex.bank.module.HttpModule;
import com.galbenex.bank.module.RechargePresenterModule;
import com.galbenex.opensource.retention.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = {RechargePresenterModule.class, ActivityModule.class, HttpModule.class})
public interface RechargeComponent {
    void inject(QuickRechargeFragment fragment);
}
