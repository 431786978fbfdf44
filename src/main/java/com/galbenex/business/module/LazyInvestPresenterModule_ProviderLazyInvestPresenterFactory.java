/*
 * Dagger Factory that returns the ILazyInvestView fixed in a LazyInvestPresenterModule, calling
 * the module's getter on every get().
 */
package com.galbenex.business.module;

import com.galbenex.business.view.ILazyInvestView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LazyInvestPresenterModule_ProviderLazyInvestPresenterFactory implements Factory<ILazyInvestView>{
  private final LazyInvestPresenterModule module;

  public LazyInvestPresenterModule_ProviderLazyInvestPresenterFactory(LazyInvestPresenterModule module) {
    // Checked only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ILazyInvestView get() {
    // A null view, possible when the module was built with null, raises NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.getLazyInvestView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ILazyInvestView> create(LazyInvestPresenterModule module) {
    return new LazyInvestPresenterModule_ProviderLazyInvestPresenterFactory(module);
  }
}
