/*
 * Dagger factory for PersonalModel that pulls a context and an HTTP service from their providers,
 * constructs the model and passes it through the members injector. Every get call builds a
 * separate instance.
 */
package com.galbenex.business.model;

import android.content.Context;

import com.galbenex.business.http.RetrofitService;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PersonalModel_Factory implements Factory<PersonalModel> {
  private final MembersInjector<PersonalModel> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<BaseHttpService<RetrofitService>> serviceProvider;

  public PersonalModel_Factory(
      MembersInjector<PersonalModel> membersInjector,
      Provider<Context> contextProvider,
      Provider<BaseHttpService<RetrofitService>> serviceProvider) {
    // The asserts reject null arguments only when assertions are enabled; otherwise a null is kept
    // and fails when get is first called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PersonalModel get() {
    // Both providers are asked on each call, and the injected instance itself is returned.
    return MembersInjectors.injectMembers(
        membersInjector, new PersonalModel(contextProvider.get(), serviceProvider.get()));
  }

  /**
   * Static creation method with the constructor's arguments.
   */
  public static Factory<PersonalModel> create(
      MembersInjector<PersonalModel> membersInjector,
      Provider<Context> contextProvider,
      Provider<BaseHttpService<RetrofitService>> serviceProvider) {
    return new PersonalModel_Factory(membersInjector, contextProvider, serviceProvider);
  }
}
