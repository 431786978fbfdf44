/*
 * Supplies LazyInvestModel objects for injection. Each get call pulls the context and service from
 * their providers and constructs a new model. It then runs the members injector on that model and
 * returns it. No model is kept for later calls.
 */
package com.galbenex.business.model;

import android.content.Context;

import com.galbenex.business.http.RetrofitService;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LazyInvestModel_Factory implements Factory<LazyInvestModel> {
  /**
   * Assigned true in the static block, so the null checks below are disabled.
   */
  private static final boolean $assertionsOff;

  /**
   * Sets injected fields on each model after the constructor runs.
   */
  private final MembersInjector<LazyInvestModel> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<BaseHttpService<RetrofitService>> serviceProvider;

  @Override
  public LazyInvestModel get() {
    return createInstance();
  }

  public LazyInvestModel_Factory(
      MembersInjector<LazyInvestModel> membersInjector,
      Provider<Context> contextProvider,
      Provider<BaseHttpService<RetrofitService>> serviceProvider) {
    // Never throws while the flag is true, so a null provider is only noticed when createInstance
    // calls get on it.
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

  public LazyInvestModel createInstance() {
    // Reads the context before the service and returns a new model every time.
    return MembersInjectors.injectMembers(
        membersInjector, new LazyInvestModel(contextProvider.get(), serviceProvider.get()));
  }

  public static Factory<LazyInvestModel> create(
      MembersInjector<LazyInvestModel> membersInjector,
      Provider<Context> contextProvider,
      Provider<BaseHttpService<RetrofitService>> serviceProvider) {
    return new LazyInvestModel_Factory(membersInjector, contextProvider, serviceProvider);
  }

  static {
    $assertionsOff = true;
  }
}
