/*
 * Dagger Factory returning the IInvestmentDebtFragmentView held by an InvestDebtPresenterModule.
 * It re-reads the view on each get() and rejects null.
 */
package com.galbenex.business.module;

import com.galbenex.business.view.IInvestmentDebtFragmentView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvestDebtPresenterModule_ProvideInvestmentDebtFragmentViewFactory implements Factory<IInvestmentDebtFragmentView>{
  private final InvestDebtPresenterModule module;

  public InvestDebtPresenterModule_ProvideInvestmentDebtFragmentViewFactory(InvestDebtPresenterModule module) {
    // Active only with assertions on; otherwise a null module reaches get() and throws there.
    assert module != null;
    this.module = module;
  }

  @Override
  public IInvestmentDebtFragmentView get() {
    // Throws NullPointerException with this fixed message when the module returns null.
    return Preconditions.checkNotNull(
        module.getInvestmentDebtFragmentView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IInvestmentDebtFragmentView> create(InvestDebtPresenterModule module) {
    return new InvestDebtPresenterModule_ProvideInvestmentDebtFragmentViewFactory(module);
  }
}
