/*
 * Dagger factory that creates a ReceivedPaymentModel from provided context and HTTP service values
 * and then applies its members injector. Each call to get yields a new model.
 */
package com.galbenex.business.model;

import android.content.Context;

import com.galbenex.business.http.RetrofitService;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ReceivedPaymentModel_Factory implements Factory<ReceivedPaymentModel> {
  private final MembersInjector<ReceivedPaymentModel> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<BaseHttpService<RetrofitService>> serviceProvider;

  public ReceivedPaymentModel_Factory(
      MembersInjector<ReceivedPaymentModel> membersInjector,
      Provider<Context> contextProvider,
      Provider<BaseHttpService<RetrofitService>> serviceProvider) {
    // Each null check is active only with assertions enabled. Without them, a null provider is
    // stored and fails at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ReceivedPaymentModel get() {
    // The model is built with fresh provider values on every call, then injected and returned.
    return MembersInjectors.injectMembers(
        membersInjector, new ReceivedPaymentModel(contextProvider.get(), serviceProvider.get()));
  }

  /**
   * Static factory method mirroring the constructor's parameters.
   */
  public static Factory<ReceivedPaymentModel> create(
      MembersInjector<ReceivedPaymentModel> membersInjector,
      Provider<Context> contextProvider,
      Provider<BaseHttpService<RetrofitService>> serviceProvider) {
    return new ReceivedPaymentModel_Factory(membersInjector, contextProvider, serviceProvider);
  }
}
