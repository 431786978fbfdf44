/*
 * Builds InvestmentProductModel instances when asked. Each get call takes the current context and
 * service from the providers, passes them to the model constructor and runs the members injector
 * on the result. A new model comes back from every call, with none held in the factory.
 */
package com.galbenex.business.model;

import android.content.Context;

import com.galbenex.business.http.RetrofitService;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InvestmentProductModel_Factory implements Factory<InvestmentProductModel> {
  /**
   * Made true in the static block, leaving the constructor's null checks unused.
   */
  private static final boolean $assertionsOff;

  /**
   * Fills injected fields of each new model after it is constructed.
   */
  private final MembersInjector<InvestmentProductModel> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<BaseHttpService<RetrofitService>> serviceProvider;

  @Override
  public InvestmentProductModel get() {
    return createInstance();
  }

  public InvestmentProductModel_Factory(
      MembersInjector<InvestmentProductModel> membersInjector,
      Provider<Context> contextProvider,
      Provider<BaseHttpService<RetrofitService>> serviceProvider) {
    // Never reached while the flag is true, so null arguments are accepted here and fail later in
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

  public InvestmentProductModel createInstance() {
    // The context is read before the service, and each call allocates a separate model.
    return MembersInjectors.injectMembers(
        membersInjector, new InvestmentProductModel(contextProvider.get(), serviceProvider.get()));
  }

  public static Factory<InvestmentProductModel> create(
      MembersInjector<InvestmentProductModel> membersInjector,
      Provider<Context> contextProvider,
      Provider<BaseHttpService<RetrofitService>> serviceProvider) {
    return new InvestmentProductModel_Factory(membersInjector, contextProvider, serviceProvider);
  }

  static {
    $assertionsOff = true;
  }
}
