/*
 * Dagger module holding the IBuyDebtView given at construction and offering it as the IBuyDebtView
 * binding; the public field can be replaced later.
 */
package com.galbenex.business.module;

import com.galbenex.business.view.IBuyDebtView;

import dagger.Module;
import dagger.Provides;

@Module
public class BuyDebtPresenterModule {

    public IBuyDebtView buyDebtView;

    public BuyDebtPresenterModule(IBuyDebtView buyDebtView) {
        this.buyDebtView = buyDebtView;
    }

    @Provides
    public IBuyDebtView getBuyDebtView() {
        return buyDebtView;
    }
}
