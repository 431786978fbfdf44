/*
 * Declares a Dagger component, scoped per activity, that combines the presenter, activity and HTTP
 * modules and injects what they provide into ReceivedPaymentDateActivity.
 */
package com.galbenex.business.component;

import com.galbenex.business.activity.ReceivedPaymentDateActivity;
import com.galbenex.business.module.ActivityModule;
import com.galbenex.business.module.HttpModule;
import com.galbenex.business.module.ReceivedPaymentDatePresenterModule;
import com.galbenex.opensource.retention.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = {ReceivedPaymentDatePresenterModule.class, ActivityModule.class, HttpModule.class})
public interface ReceivedPaymentDateComponent {

    void inject(ReceivedPaymentDateActivity activity);

}
