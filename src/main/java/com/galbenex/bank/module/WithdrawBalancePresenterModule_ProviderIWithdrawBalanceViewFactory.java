/*
 * Dagger Factory that provides the IWithdrawBalanceView stored in WithdrawBalancePresenterModule,
 * calling getView() on every get(). Since the field is private and only assigned in the
 * constructor, each call yields the same instance.
 */
package com.galbenex.bank.module;

import com.galbenex.bank.view.IWithdrawBalanceView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WithdrawBalancePresenterModule_ProviderIWithdrawBalanceViewFactory implements Factory<IWithdrawBalanceView> {
  private final WithdrawBalancePresenterModule module;

  public WithdrawBalancePresenterModule_ProviderIWithdrawBalanceViewFactory(WithdrawBalancePresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public IWithdrawBalanceView get() {  
    // If the module was built with null, this throws NullPointerException instead of injecting
    // null.
    return Preconditions.checkNotNull(
        module.getView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IWithdrawBalanceView> create(WithdrawBalancePresenterModule module) {  
    return new WithdrawBalancePresenterModule_ProviderIWithdrawBalanceViewFactory(module);
  }
}
