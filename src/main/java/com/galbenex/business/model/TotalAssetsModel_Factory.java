/*
 * Dagger factory that builds a TotalAssetsModel from a context provider and an HTTP service
 * provider and then applies the members injector. Each get call returns a separate model.
 */
package com.galbenex.business.model;

import android.content.Context;

import com.galbenex.business.http.RetrofitService;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TotalAssetsModel_Factory implements Factory<TotalAssetsModel> {
  private final MembersInjector<TotalAssetsModel> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<BaseHttpService<RetrofitService>> serviceProvider;

  public TotalAssetsModel_Factory(
      MembersInjector<TotalAssetsModel> membersInjector,
      Provider<Context> contextProvider,
      Provider<BaseHttpService<RetrofitService>> serviceProvider) {
    // The null checks happen only when assertions are enabled. Otherwise a null provider is stored
    // and fails when get first runs.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public TotalAssetsModel get() {
    // The providers are asked again on each call, and the injected model is returned as is.
    return MembersInjectors.injectMembers(
        membersInjector, new TotalAssetsModel(contextProvider.get(), serviceProvider.get()));
  }

  /**
   * Static entry point with the same parameters as the constructor.
   */
  public static Factory<TotalAssetsModel> create(
      MembersInjector<TotalAssetsModel> membersInjector,
      Provider<Context> contextProvider,
      Provider<BaseHttpService<RetrofitService>> serviceProvider) {
    return new TotalAssetsModel_Factory(membersInjector, contextProvider, serviceProvider);
  }
}
