/*
 * A Dagger factory for BankOtherModel. On each get it pulls a Context and the http service from
 * providers, constructs a new model, and runs members injection on it before returning it.
 * Instances are not kept, so repeated get calls create separate models.
 */
package com.galbenex.bank.model;

import android.content.Context;

import com.galbenex.bank.http.RetrofitService;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BankOtherModel_Factory implements Factory<BankOtherModel> {
  private final MembersInjector<BankOtherModel> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<BaseHttpService<RetrofitService>> serviceProvider;

  public BankOtherModel_Factory(
      MembersInjector<BankOtherModel> membersInjector,
      Provider<Context> contextProvider,
      Provider<BaseHttpService<RetrofitService>> serviceProvider) {
    // Checked only when JVM assertions are on; with them off, a null provider shows up as a
    // NullPointerException in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public BankOtherModel get() {
    // Construction comes first; the injector then fills any injectable members of the built model.
    return MembersInjectors.injectMembers(
        membersInjector, new BankOtherModel(contextProvider.get(), serviceProvider.get()));
  }

  /**
   * Wraps the three dependencies in a new factory on each call.
   */
  public static Factory<BankOtherModel> create(
      MembersInjector<BankOtherModel> membersInjector,
      Provider<Context> contextProvider,
      Provider<BaseHttpService<RetrofitService>> serviceProvider) {
    return new BankOtherModel_Factory(membersInjector, contextProvider, serviceProvider);
  }
}
