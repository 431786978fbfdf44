/*
 * Declares the activity-scoped injector for BankOtherActivity, built from the activity, HTTP and
 * other-card presenter modules; DaggerBankOtherComponent implements it and defaults the HTTP
 * module when unset.
 */
package com.galbenex.bank.component;

import com.galbenex.bank.activity.bank.BankOtherActivity;
import com.galbenex.bank.module.ActivityModule;
import com.galbenex.bank.module.BankOtherPresenterModule;
import com.galbenex.bank.module.HttpModule;
import com.galbenex.opensource.retention.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = {ActivityModule.class, HttpModule.class, BankOtherPresenterModule.class})
public interface BankOtherComponent {
    void inject(BankOtherActivity activity);
}
