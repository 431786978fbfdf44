/*
 * Dagger Factory that reads IInvestingDetailView from its InvestingDetailPresenterModule on each
 * get(). It throws NullPointerException if the result is null.
 */
package com.galbenex.business.module;

import com.galbenex.business.view.IInvestingDetailView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvestingDetailPresenterModule_ProvideIInvestingDetailViewFactory implements Factory<IInvestingDetailView>{
  private final InvestingDetailPresenterModule module;

  public InvestingDetailPresenterModule_ProvideIInvestingDetailViewFactory(InvestingDetailPresenterModule module) {
    // Runs only with assertions enabled; otherwise a null module is first noticed inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public IInvestingDetailView get() {
    return Preconditions.checkNotNull(
        module.getInvestingDetailView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IInvestingDetailView> create(InvestingDetailPresenterModule module) {
    // Builds a fresh factory on each call.
    return new InvestingDetailPresenterModule_ProvideIInvestingDetailViewFactory(module);
  }
}
