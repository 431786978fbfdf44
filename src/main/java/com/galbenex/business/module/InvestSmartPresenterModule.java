/*
 * Dagger module that provides the IInvestmentSmartFragmentView passed to its constructor. The
 * field is public and non-final, so its value at request time is what gets injected.
 */
package com.galbenex.business.module;

import com.galbenex.business.view.IInvestmentSmartFragmentView;

import dagger.Module;
import dagger.Provides;

@Module
public class InvestSmartPresenterModule {

    public IInvestmentSmartFragmentView investmentSmartFragmentView;

    public InvestSmartPresenterModule(IInvestmentSmartFragmentView investmentSmartFragmentView) {
        this.investmentSmartFragmentView = investmentSmartFragmentView;
    }

    @Provides
    public IInvestmentSmartFragmentView getInvestmentSmartFragmentView() {
        return investmentSmartFragmentView;
    }
}
