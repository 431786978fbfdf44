/*
 * Dagger Factory for IInvestmentProductFragmentView that delegates each get() to
 * InvestProductPresenterModule's getter, holding the module but not the view.
 */
package com.galbenex.business.module;

import com.galbenex.business.view.IInvestmentProductFragmentView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvestProductPresenterModule_ProvideInvestmentProductFragmentViewFactory implements Factory<IInvestmentProductFragmentView>{
  private final InvestProductPresenterModule module;

  public InvestProductPresenterModule_ProvideInvestmentProductFragmentViewFactory(InvestProductPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IInvestmentProductFragmentView get() {
    // The getter returns the module's public field, so a later reassignment is seen on the next
    // get(); a null value throws NullPointerException.
    return Preconditions.checkNotNull(
        module.getInvestmentProductFragmentView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IInvestmentProductFragmentView> create(InvestProductPresenterModule module) {
    // Does the same as calling the constructor.
    return new InvestProductPresenterModule_ProvideInvestmentProductFragmentViewFactory(module);
  }
}
