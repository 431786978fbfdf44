/*
 * Dagger Factory that yields the IRechargeView kept by RechargePresenterModule, reading it through
 * getView() on each get(). The module's field is private and set only in its constructor, so every
 * call returns the same view.
 */
package com.galbenex.bank.module;

import com.galbenex.bank.view.IRechargeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RechargePresenterModule_ProviderIRechargeViewFactory implements Factory<IRechargeView> {
  private final RechargePresenterModule module;

  public RechargePresenterModule_ProviderIRechargeViewFactory(RechargePresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public IRechargeView get() {  
    return Preconditions.checkNotNull(
        module.getView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IRechargeView> create(RechargePresenterModule module) {  
    return new RechargePresenterModule_ProviderIRechargeViewFactory(module);
  }
}
