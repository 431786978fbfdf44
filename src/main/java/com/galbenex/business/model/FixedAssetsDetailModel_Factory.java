/*
 * Builds FixedAssetsDetailModel objects on demand. Each get call reads the current context and
 * service from their providers and passes both to the model constructor. It then hands the new
 * object to the stored members injector and returns it. Nothing is cached, so every call yields a
 * separate model.
 */
package com.galbenex.business.model;

import android.content.Context;

import com.galbenex.business.http.RetrofitService;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FixedAssetsDetailModel_Factory implements Factory<FixedAssetsDetailModel> {
  /**
   * Set to true in the static block, so the constructor's null checks are never evaluated.
   */
  private static final boolean $assertionsOff;

  /**
   * Applied after construction to fill in any injected fields of the new model.
   */
  private final MembersInjector<FixedAssetsDetailModel> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<BaseHttpService<RetrofitService>> serviceProvider;

  @Override
  public FixedAssetsDetailModel get() {
    return createInstance();
  }

  public FixedAssetsDetailModel_Factory(
      MembersInjector<FixedAssetsDetailModel> membersInjector,
      Provider<Context> contextProvider,
      Provider<BaseHttpService<RetrofitService>> serviceProvider) {
    // Skipped because the flag is true, so a null argument is stored as given and only fails when
    // createInstance calls get on it.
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

  /**
   * The context provider is read before the service provider, matching the constructor's parameter
   * order.
   */
  public FixedAssetsDetailModel createInstance() {
    return MembersInjectors.injectMembers(
        membersInjector, new FixedAssetsDetailModel(contextProvider.get(), serviceProvider.get()));
  }

  public static Factory<FixedAssetsDetailModel> create(
      MembersInjector<FixedAssetsDetailModel> membersInjector,
      Provider<Context> contextProvider,
      Provider<BaseHttpService<RetrofitService>> serviceProvider) {
    return new FixedAssetsDetailModel_Factory(membersInjector, contextProvider, serviceProvider);
  }

  static {
    $assertionsOff = true;
  }
}
