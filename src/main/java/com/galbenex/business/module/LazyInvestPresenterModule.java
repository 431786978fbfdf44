/*
 * Dagger module providing the ILazyInvestView given to its constructor. The field is private, so
 * it stays fixed once the module is built.
 */
package com.galbenex.business.module;

import com.galbenex.business.view.ILazyInvestView;

import dagger.Module;
import dagger.Provides;

@Module
public class LazyInvestPresenterModule {

    private ILazyInvestView lazyInvestView;

    public LazyInvestPresenterModule(ILazyInvestView lazyInvestView) {
        this.lazyInvestView = lazyInvestView;
    }

    @Provides
    ILazyInvestView getLazyInvestView() {
        return lazyInvestView;
    }
}
