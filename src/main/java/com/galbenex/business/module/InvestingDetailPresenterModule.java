/*
 * Dagger module binding IInvestingDetailView to the instance given at construction, returned from
 * a public field that can be reassigned.
 */
package com.galbenex.business.module;

import com.galbenex.business.view.IInvestingDetailView;

import dagger.Module;
import dagger.Provides;

@Module
public class InvestingDetailPresenterModule {

    public IInvestingDetailView investingDetailView;

    public InvestingDetailPresenterModule(IInvestingDetailView investingDetailView) {
        this.investingDetailView = investingDetailView;
    }

    @Provides
    public IInvestingDetailView getInvestingDetailView() {
        return investingDetailView;
    }
}
