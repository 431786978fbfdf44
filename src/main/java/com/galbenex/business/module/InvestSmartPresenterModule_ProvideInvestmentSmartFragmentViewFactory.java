/*
 * Dagger Factory that obtains IInvestmentSmartFragmentView from an InvestSmartPresenterModule on
 * every get(), with no caching of its own.
 */
package com.galbenex.business.module;

import com.galbenex.business.view.IInvestmentSmartFragmentView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvestSmartPresenterModule_ProvideInvestmentSmartFragmentViewFactory implements Factory<IInvestmentSmartFragmentView>{
  private final InvestSmartPresenterModule module;

  public InvestSmartPresenterModule_ProvideInvestmentSmartFragmentViewFactory(InvestSmartPresenterModule module) {
    assert module != null;
    // Runs only with assertions enabled; otherwise a null module throws on the first get().
    this.module = module;
  }

  @Override
  public IInvestmentSmartFragmentView get() {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getInvestmentSmartFragmentView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IInvestmentSmartFragmentView> create(InvestSmartPresenterModule module) {
    return new InvestSmartPresenterModule_ProvideInvestmentSmartFragmentViewFactory(module);
  }
}
