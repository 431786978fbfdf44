/*
 * Dagger Factory that fetches IBuyDebtView from a BuyDebtPresenterModule on every get(). It
 * rejects null with a NullPointerException carrying a fixed message.
 */
package com.galbenex.business.module;

import com.galbenex.business.view.IBuyDebtView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuyDebtPresenterModule_ProvideiBuyDebtViewFactory implements Factory<IBuyDebtView>{
  private final BuyDebtPresenterModule module;

  public BuyDebtPresenterModule_ProvideiBuyDebtViewFactory(BuyDebtPresenterModule module) {
    // Runs only with assertions enabled; without them a null module surfaces as a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public IBuyDebtView get() {
    return Preconditions.checkNotNull(
        module.getBuyDebtView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IBuyDebtView> create(BuyDebtPresenterModule module) {
    return new BuyDebtPresenterModule_ProvideiBuyDebtViewFactory(module);
  }
}
