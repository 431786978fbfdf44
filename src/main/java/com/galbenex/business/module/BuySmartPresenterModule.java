/*
 * Dagger module exposing the IBuySmartView it was constructed with as an injectable binding;
 * nothing checks for null until the factory reads it.
 */
package com.galbenex.business.module;

import com.galbenex.business.view.IBuySmartView;

import dagger.Module;
import dagger.Provides;

@Module
public class BuySmartPresenterModule {

    public IBuySmartView buySmartView;

    public BuySmartPresenterModule(IBuySmartView buySmartView) {
        this.buySmartView = buySmartView;
    }

    @Provides
    public IBuySmartView getBuySmartView() {
        return buySmartView;
    }
}
