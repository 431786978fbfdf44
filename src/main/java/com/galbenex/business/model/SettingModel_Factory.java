/*
 * Dagger factory for SettingModel: it reads a context and an HTTP service from its providers,
 * constructs the model and runs the members injector on it. A new model comes back from each get.
 */
package com.galbenex.business.model;

import android.content.Context;

import com.galbenex.business.http.RetrofitService;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SettingModel_Factory implements Factory<SettingModel> {
  private final MembersInjector<SettingModel> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<BaseHttpService<RetrofitService>> serviceProvider;

  public SettingModel_Factory(
      MembersInjector<SettingModel> membersInjector,
      Provider<Context> contextProvider,
      Provider<BaseHttpService<RetrofitService>> serviceProvider) {
    // These asserts check for null only when assertions are enabled; a null provider otherwise
    // fails on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SettingModel get() {
    // injectMembers returns the same instance it injected.
    return MembersInjectors.injectMembers(
        membersInjector, new SettingModel(contextProvider.get(), serviceProvider.get()));
  }

  /**
   * Static creation method taking the constructor's arguments.
   */
  public static Factory<SettingModel> create(
      MembersInjector<SettingModel> membersInjector,
      Provider<Context> contextProvider,
      Provider<BaseHttpService<RetrofitService>> serviceProvider) {
    return new SettingModel_Factory(membersInjector, contextProvider, serviceProvider);
  }
}
