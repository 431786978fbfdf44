/*
 * Dagger module wrapping one IInvestmentProductFragmentView supplied at construction and providing
 * it whenever that type is injected. No null check happens here, only later in the factory.
 */
package com.galbenex.business.module;

import com.galbenex.business.view.IInvestmentProductFragmentView;

import dagger.Module;
import dagger.Provides;

@Module
public class InvestProductPresenterModule {

    public IInvestmentProductFragmentView investmentProductFragmentView;

    public InvestProductPresenterModule(IInvestmentProductFragmentView investmentProductFragmentView) {
        this.investmentProductFragmentView = investmentProductFragmentView;
    }

    @Provides
    public IInvestmentProductFragmentView getInvestmentProductFragmentView() {
        return investmentProductFragmentView;
    }
}
