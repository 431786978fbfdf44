/*
 * Per-activity Dagger component combining the activity, HTTP and BuySmart presenter modules; it
 * fills a BuySmartActivity's injected members and also exposes a BuySmartPresenter through
 * getPresenter(), implemented by DaggerBuySmartComponent.
 */
package com.galbenex.business.component;

import com.galbenex.business.activity.BuySmartActivity;
import com.galbenex.business.module.ActivityModule;
import com.galbenex.business.module.BuySmartPresenterModule;
import com.galbenex.business.module.HttpModule;
import com.galbenex.business.presenter.BuySmartPresenter;
import com.galbenex.opensource.retention.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = { ActivityModule.class, HttpModule.class,
        BuySmartPresenterModule.class })
public interface BuySmartComponent {
    void inject(BuySmartActivity activity);

    BuySmartPresenter getPresenter();

}
