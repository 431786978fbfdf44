/*
 * A Dagger factory for WithdrawBalanceModel. get asks the Context and http service providers for
 * values, constructs a fresh model with them, and lets the members injector finish it before it is
 * returned. The factory keeps only its three dependencies and never caches a model.
 */
package com.galbenex.bank.model;

import android.content.Context;

import com.galbenex.bank.http.RetrofitService;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WithdrawBalanceModel_Factory implements Factory<WithdrawBalanceModel> {
  private final MembersInjector<WithdrawBalanceModel> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<BaseHttpService<RetrofitService>> serviceProvider;

  public WithdrawBalanceModel_Factory(
      MembersInjector<WithdrawBalanceModel> membersInjector,
      Provider<Context> contextProvider,
      Provider<BaseHttpService<RetrofitService>> serviceProvider) {
    // Enforced only with JVM assertions enabled; otherwise a null provider is stored and fails on
    // the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public WithdrawBalanceModel get() {
    // Members injection runs on the newly constructed instance before it is handed out.
    return MembersInjectors.injectMembers(
        membersInjector, new WithdrawBalanceModel(contextProvider.get(), serviceProvider.get()));
  }

  /**
   * Returns a new factory holding the supplied injector and providers.
   */
  public static Factory<WithdrawBalanceModel> create(
      MembersInjector<WithdrawBalanceModel> membersInjector,
      Provider<Context> contextProvider,
      Provider<BaseHttpService<RetrofitService>> serviceProvider) {
    return new WithdrawBalanceModel_Factory(membersInjector, contextProvider, serviceProvider);
  }
}
