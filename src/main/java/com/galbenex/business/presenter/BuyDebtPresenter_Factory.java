/*
 * Creates BuyDebtPresenter objects for Dagger. Each get() takes a view and a model from the
 * providers and runs the @Inject constructor, which also triggers ARouter injection. It then
 * applies the members injector to set context. Nothing is cached, so every call yields a separate
 * presenter. create() is a static alias for the constructor.
 */
package com.galbenex.business.presenter;

import com.galbenex.business.model.BuyDebtModel;
import com.galbenex.business.view.IBuyDebtView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BuyDebtPresenter_Factory implements Factory<BuyDebtPresenter> {
  private static final boolean $assertionsOff = true;
  private final MembersInjector<BuyDebtPresenter> membersInjector;
  private final Provider<IBuyDebtView> viewProvider;
  private final Provider<BuyDebtModel> modelProvider;


    public static Factory<BuyDebtPresenter> create(
            MembersInjector<BuyDebtPresenter> membersInjector,
            Provider<IBuyDebtView> viewProvider,
            Provider<BuyDebtModel> modelProvider) {
        return new BuyDebtPresenter_Factory(membersInjector, viewProvider, modelProvider);
    }

  public BuyDebtPresenter_Factory(
      MembersInjector<BuyDebtPresenter> membersInjector,
      Provider<IBuyDebtView> viewProvider,
      Provider<BuyDebtModel> modelProvider) {
    assert $assertionsOff || membersInjector != null;
    this.membersInjector = membersInjector;
    assert $assertionsOff || viewProvider != null;
    this.viewProvider = viewProvider;
    assert $assertionsOff || modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public BuyDebtPresenter get() {  
    // Order matters here: the members injector sets context only after the constructor returns, so
    // code in the constructor cannot use it.
    return MembersInjectors.injectMembers(
        membersInjector, new BuyDebtPresenter(viewProvider.get(), modelProvider.get()));
  }

}
