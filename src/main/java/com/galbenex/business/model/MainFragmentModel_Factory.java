/*
 * Dagger factory that builds a MainFragmentModel from a context provider and an HTTP service
 * provider, then runs the members injector on the new model. Each get call creates a new model and
 * asks both providers again.
 */
package com.galbenex.business.model;

import android.content.Context;

import com.galbenex.business.http.RetrofitService;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainFragmentModel_Factory implements Factory<MainFragmentModel> {
  private final MembersInjector<MainFragmentModel> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<BaseHttpService<RetrofitService>> serviceProvider;

  public MainFragmentModel_Factory(
      MembersInjector<MainFragmentModel> membersInjector,
      Provider<Context> contextProvider,
      Provider<BaseHttpService<RetrofitService>> serviceProvider) {
    // These null checks run only when Java assertions are enabled. Without assertions, a null
    // argument is stored and fails at the first get call.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MainFragmentModel get() {
    // injectMembers applies membersInjector to the new instance and returns that same instance.
    return MembersInjectors.injectMembers(
        membersInjector, new MainFragmentModel(contextProvider.get(), serviceProvider.get()));
  }

  /**
   * Static entry point that takes the same three arguments as the constructor.
   */
  public static Factory<MainFragmentModel> create(
      MembersInjector<MainFragmentModel> membersInjector,
      Provider<Context> contextProvider,
      Provider<BaseHttpService<RetrofitService>> serviceProvider) {
    return new MainFragmentModel_Factory(membersInjector, contextProvider, serviceProvider);
  }
}
