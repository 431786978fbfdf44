/*
 * Dagger module that stores an IInvestmentDebtFragmentView and provides it to injection sites. The
 * view sits in a public, non-final field, so reassigning it changes later injections.
 */
package com.galbenex.business.module;

import com.galbenex.business.view.IInvestmentDebtFragmentView;

import dagger.Module;
import dagger.Provides;

@Module
public class InvestDebtPresenterModule {

    public IInvestmentDebtFragmentView investmentDebtFragmentView;

    public InvestDebtPresenterModule(IInvestmentDebtFragmentView investmentDebtFragmentView) {
        this.investmentDebtFragmentView = investmentDebtFragmentView;
    }

    @Provides
    public IInvestmentDebtFragmentView getInvestmentDebtFragmentView() {
        return investmentDebtFragmentView;
    }
}
