/*
 * Dagger module that supplies the IBuyView passed to its constructor whenever IBuyView is
 * requested.
 */
package com.galbenex.business.module;

import com.galbenex.business.view.IBuyView;

import dagger.Module;
import dagger.Provides;

@Module
public class BuyFixedPresenterModule {

    public IBuyView buyView;

    public BuyFixedPresenterModule(IBuyView buyView) {
        this.buyView = buyView;
    }

    @Provides
    public IBuyView getBuyView() {
        return buyView;
    }
}
