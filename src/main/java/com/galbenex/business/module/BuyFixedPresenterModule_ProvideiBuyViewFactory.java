/*
 * Dagger Factory producing IBuyView by asking its BuyFixedPresenterModule on each call. The module
 * reference is fixed at construction, while the view it returns may change.
 */
package com.galbenex.business.module;

import com.galbenex.business.view.IBuyView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuyFixedPresenterModule_ProvideiBuyViewFactory implements Factory<IBuyView>{
  private final BuyFixedPresenterModule module;

  public BuyFixedPresenterModule_ProvideiBuyViewFactory(BuyFixedPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IBuyView get() {
    return Preconditions.checkNotNull(
        module.getBuyView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor, typed as Factory<IBuyView>.
   */
  public static Factory<IBuyView> create(BuyFixedPresenterModule module) {
    return new BuyFixedPresenterModule_ProvideiBuyViewFactory(module);
  }
}
