/*
 * Per-activity Dagger component built from the activity, HTTP and BuyDebt presenter modules; it
 * injects a BuyDebtActivity and can also hand out a BuyDebtPresenter directly through
 * getPresenter().
 */
package com.galbenex.business.component;

import com.galbenex.business.activity.BuyDebtActivity;
import com.galbenex.business.module.ActivityModule;
import com.galbenex.business.module.BuyDebtPresenterModule;
import com.galbenex.business.module.HttpModule;
import com.galbenex.business.presenter.BuyDebtPresenter;
import com.galbenex.opensource.retention.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = { ActivityModule.class, HttpModule.class,
        BuyDebtPresenterModule.class })
public interface BuyDebtComponent {

    void inject(BuyDebtActivity activity);

    BuyDebtPresenter getPresenter();

}
