/*
 * Dagger component, scoped per activity, that combines the activity, HTTP and presenter modules to
 * fill an AssetCalculatorActivity's injected members; DaggerAssetCalculatorComponent implements
 * it.
 */
package com.galbenex.business.component;

import com.galbenex.business.activity.AssetCalculatorActivity;
import com.galbenex.business.module.ActivityModule;
import com.galbenex.business.module.AssetCalculatorPresenterModule;
import com.galbenex.business.module.HttpModule;
import com.galbenex.opensource.retention.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = { ActivityModule.class, HttpModule.class,
        AssetCalculatorPresenterModule.class })
public interface AssetCalculatorComponent {
    void inject(AssetCalculatorActivity activity);
}
