/*
 * Produces InvestmentDebtModel objects on request. A get call reads the context and service
 * providers, constructs a new model and lets the members injector fill its fields before returning
 * it. Models are never reused across calls.
 */
package com.galbenex.business.model;

import android.content.Context;

import com.galbenex.business.http.RetrofitService;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InvestmentDebtModel_Factory implements Factory<InvestmentDebtModel> {
  /**
   * Set true by the static initializer, so none of the constructor's null checks run.
   */
  private static final boolean $assertionsOff;

  /**
   * Invoked on each fresh model to populate injected members.
   */
  private final MembersInjector<InvestmentDebtModel> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<BaseHttpService<RetrofitService>> serviceProvider;

  @Override
  public InvestmentDebtModel get() {
    return createInstance();
  }

  public InvestmentDebtModel_Factory(
      MembersInjector<InvestmentDebtModel> membersInjector,
      Provider<Context> contextProvider,
      Provider<BaseHttpService<RetrofitService>> serviceProvider) {
    // Skipped while the flag is true, so a null provider is stored and fails only inside
    // createInstance.
    if (!$assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
    if (!$assertionsOff && contextProvider == null) {
      throw new AssertionError();
    }
    this.contextProvider = contextProvider;
    if (!$assertionsOff && serviceProvider == null) {
      throw new AssertionError();
    }
    this.serviceProvider = serviceProvider;
  }

  public InvestmentDebtModel createInstance() {
    // Reads the context first, then the service, and builds a new model each time.
    return MembersInjectors.injectMembers(
        membersInjector, new InvestmentDebtModel(contextProvider.get(), serviceProvider.get()));
  }

  public static Factory<InvestmentDebtModel> create(
      MembersInjector<InvestmentDebtModel> membersInjector,
      Provider<Context> contextProvider,
      Provider<BaseHttpService<RetrofitService>> serviceProvider) {
    return new InvestmentDebtModel_Factory(membersInjector, contextProvider, serviceProvider);
  }

  static {
    $assertionsOff = true;
  }
}
