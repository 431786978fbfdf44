/*
 * Dagger Factory that makes a fresh BankOtherPresenter on each get() from one IBankOtherView and
 * one BankOtherModel taken from its providers, then passes the new presenter through the members
 * injector. The constructor stores the three inputs, and create() is a static wrapper around it.
 */
package com.galbenex.bank.presenter;

import com.galbenex.bank.model.BankOtherModel;
import com.galbenex.bank.view.IBankOtherView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BankOtherPresenter_Factory implements Factory<BankOtherPresenter> {
  private final MembersInjector<BankOtherPresenter> membersInjector;
  private final Provider<IBankOtherView> viewProvider;
  private final Provider<BankOtherModel> modelProvider;

  public BankOtherPresenter_Factory(
      MembersInjector<BankOtherPresenter> membersInjector,
      Provider<IBankOtherView> viewProvider,
      Provider<BankOtherModel> modelProvider) {  
    // Asserts here only take effect with assertions enabled, so a null provider is not rejected in
    // normal runs.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public BankOtherPresenter get() {  
    // The providers are queried on every call, so each presenter gets whatever view and model they
    // currently supply.
    return MembersInjectors.injectMembers(
        membersInjector, 
        new BankOtherPresenter(viewProvider.get(), modelProvider.get()));
  }

  public static Factory<BankOtherPresenter> create(
      MembersInjector<BankOtherPresenter> membersInjector,
      Provider<IBankOtherView> viewProvider,
      Provider<BankOtherModel> modelProvider) {  
    return new BankOtherPresenter_Factory(membersInjector, viewProvider, modelProvider);
  }
}
