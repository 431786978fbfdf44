/*
 * Dagger Factory that returns BuySmartPresenterModule's current IBuySmartView on every get() call.
 */
package com.galbenex.business.module;

import com.galbenex.business.view.IBuySmartView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuySmartPresenterModule_ProvideiBuySmartViewFactory implements Factory<IBuySmartView>{
  private final BuySmartPresenterModule module;

  public BuySmartPresenterModule_ProvideiBuySmartViewFactory(BuySmartPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IBuySmartView get() {
    // If the module holds null, checkNotNull throws NullPointerException with this message instead
    // of returning null.
    return Preconditions.checkNotNull(
        module.getBuySmartView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IBuySmartView> create(BuySmartPresenterModule module) {
    // Each create call builds a new factory over the given module.
    return new BuySmartPresenterModule_ProvideiBuySmartViewFactory(module);
  }
}
