/*
 * Dagger Factory for IBankOtherView that defers to BankOtherPresenterModule.getView() on each
 * get(), returning whatever the module's public view field holds at that moment.
 */
package com.galbenex.bank.module;

import com.galbenex.bank.view.IBankOtherView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BankOtherPresenterModule_ProvideiBankOtherViewFactory implements Factory<IBankOtherView> {
  private final BankOtherPresenterModule module;

  public BankOtherPresenterModule_ProvideiBankOtherViewFactory(BankOtherPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public IBankOtherView get() {  
    // A null view aborts with NullPointerException rather than being injected.
    return Preconditions.checkNotNull(
        module.getView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IBankOtherView> create(BankOtherPresenterModule module) {  
    return new BankOtherPresenterModule_ProvideiBankOtherViewFactory(module);
  }
}
