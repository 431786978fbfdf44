/*
 * Declares the activity-scoped injector for WithdrawBalanceActivity from the withdraw-balance
 * presenter, HTTP and activity modules; its implementation requires the presenter and activity
 * modules and defaults the HTTP one.
 */
package com.galbenex.bank.component;

import com.galbenex.bank.activity.WithdrawBalanceActivity;
import com.galbenex.bank.module.ActivityModule;
import com.galbenex.bank.module.HttpModule;
import com.galbenex.bank.module.WithdrawBalancePresenterModule;
import com.galbenex.opensource.retention.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = {WithdrawBalancePresenterModule.class,  HttpModule.class, ActivityModule.class})
public interface WithdrawBalanceComponent {
    void inject(WithdrawBalanceActivity activity);
}
