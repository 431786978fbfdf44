/*
 * Dagger Factory that returns the IBankListView held by a BankListPresenterModule, calling
 * getView() on every get(). Because the module's view field is public, later calls return whatever
 * that field holds at the time.
 */
package com.galbenex.bank.module;

import com.galbenex.bank.view.IBankListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BankListPresenterModule_ProvideiBankListViewFactory implements Factory<IBankListView> {
  private final BankListPresenterModule module;

  public BankListPresenterModule_ProvideiBankListViewFactory(BankListPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public IBankListView get() {  
    // A null view throws NullPointerException.
    return Preconditions.checkNotNull(
        module.getView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IBankListView> create(BankListPresenterModule module) {  
    return new BankListPresenterModule_ProvideiBankListViewFactory(module);
  }
}
