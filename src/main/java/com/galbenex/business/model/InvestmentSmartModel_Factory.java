/*
 * Creates InvestmentSmartModel objects for the injector. On each get call it asks the providers
 * for a context and a service, builds a fresh model and passes it through the members injector.
 * Each call returns a model of its own.
 */
package com.galbenex.business.model;

import android.content.Context;

import com.galbenex.business.http.RetrofitService;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InvestmentSmartModel_Factory implements Factory<InvestmentSmartModel> {
  /**
   * Always true after class loading, so the constructor never runs its null checks.
   */
  private static final boolean $assertionsOff;

  /**
   * Applies member injection to every model this factory builds.
   */
  private final MembersInjector<InvestmentSmartModel> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<BaseHttpService<RetrofitService>> serviceProvider;

  @Override
  public InvestmentSmartModel get() {
    return createInstance();
  }

  public InvestmentSmartModel_Factory(
      MembersInjector<InvestmentSmartModel> membersInjector,
      Provider<Context> contextProvider,
      Provider<BaseHttpService<RetrofitService>> serviceProvider) {
    // With the flag true this check is skipped, so null providers only fail when createInstance
    // reads them.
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

  public InvestmentSmartModel createInstance() {
    // Gets the context, then the service, and builds a new model on every call.
    return MembersInjectors.injectMembers(
        membersInjector, new InvestmentSmartModel(contextProvider.get(), serviceProvider.get()));
  }

  public static Factory<InvestmentSmartModel> create(
      MembersInjector<InvestmentSmartModel> membersInjector,
      Provider<Context> contextProvider,
      Provider<BaseHttpService<RetrofitService>> serviceProvider) {
    return new InvestmentSmartModel_Factory(membersInjector, contextProvider, serviceProvider);
  }

  static {
    $assertionsOff = true;
  }
}
