/*
 * Creates FixedAssetsListModel instances for injection. Each get call reads the context and
 * service providers, builds a fresh model from them and runs the stored members injector on it
 * before returning. No instance is kept between calls.
 */
package com.galbenex.business.model;

import android.content.Context;

import com.galbenex.business.http.RetrofitService;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FixedAssetsListModel_Factory implements Factory<FixedAssetsListModel> {
  /**
   * Fixed to true by the static block, which turns off every null check in the constructor.
   */
  private static final boolean $assertionsOff;

  /**
   * Runs on each newly built model to set its injected members.
   */
  private final MembersInjector<FixedAssetsListModel> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<BaseHttpService<RetrofitService>> serviceProvider;

  @Override
  public FixedAssetsListModel get() {
    return createInstance();
  }

  public FixedAssetsListModel_Factory(
      MembersInjector<FixedAssetsListModel> membersInjector,
      Provider<Context> contextProvider,
      Provider<BaseHttpService<RetrofitService>> serviceProvider) {
    // Never throws, because the flag is true, so null providers are kept and only fail later in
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

  public FixedAssetsListModel createInstance() {
    // Each call creates a new model, reading context first and then service.
    return MembersInjectors.injectMembers(
        membersInjector, new FixedAssetsListModel(contextProvider.get(), serviceProvider.get()));
  }

  public static Factory<FixedAssetsListModel> create(
      MembersInjector<FixedAssetsListModel> membersInjector,
      Provider<Context> contextProvider,
      Provider<BaseHttpService<RetrofitService>> serviceProvider) {
    return new FixedAssetsListModel_Factory(membersInjector, contextProvider, serviceProvider);
  }

  static {
    $assertionsOff = true;
  }
}
