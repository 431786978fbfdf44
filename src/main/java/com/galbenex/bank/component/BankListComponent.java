/*
 * Declares the activity-scoped injector for BankListActivity, built from the activity, HTTP and
 * bank-list presenter modules; DaggerBankListComponent implements it and requires the activity and
 * presenter modules.
 */
package com.galbenex.bank.component;

import com.galbenex.bank.activity.bank.BankListActivity;
import com.galbenex.bank.module.ActivityModule;
import com.galbenex.bank.module.BankListPresenterModule;
import com.galbenex.bank.module.HttpModule;
import com.galbenex.opensource.retention.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = {ActivityModule.class, HttpModule.class,
        BankListPresenterModule.class})
public interface BankListComponent {
    void inject(BankListActivity activity);
}
