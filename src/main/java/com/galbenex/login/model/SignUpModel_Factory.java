/*
 * Builds SignUpModel instances for Dagger. Each get() pulls a Context and an http service from
 * their providers, calls the model's constructor, and then runs the members injector on the new
 * object. This class keeps no instance, so every get() returns a new model.
 */
package com.galbenex.login.model;

import android.content.Context;

import com.galbenex.login.http.RetrofitService;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SignUpModel_Factory implements Factory<SignUpModel> {
  private final MembersInjector<SignUpModel> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<BaseHttpService<RetrofitService>> serviceProvider;

  public SignUpModel_Factory(
      MembersInjector<SignUpModel> membersInjector,
      Provider<Context> contextProvider,
      Provider<BaseHttpService<RetrofitService>> serviceProvider) {
    // These asserts only run when JVM assertions are enabled, and otherwise a null provider fails
    // later, inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SignUpModel get() {
    // injectMembers applies the injector to the new model and returns that same model.
    return MembersInjectors.injectMembers(
        membersInjector, new SignUpModel(contextProvider.get(), serviceProvider.get()));
  }

  public static Factory<SignUpModel> create(
      MembersInjector<SignUpModel> membersInjector,
      Provider<Context> contextProvider,
      Provider<BaseHttpService<RetrofitService>> serviceProvider) {
    return new SignUpModel_Factory(membersInjector, contextProvider, serviceProvider);
  }
}
