/*
 * A Dagger factory for BankListModel. Each get reads a Context and the http service from their
 * providers, builds a new model, and passes it through the members injector before returning it.
 * This class caches nothing, so each get yields a fresh model.
 */
package com.galbenex.bank.model;

import android.content.Context;

import com.galbenex.bank.http.RetrofitService;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BankListModel_Factory implements Factory<BankListModel> {
  private final MembersInjector<BankListModel> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<BaseHttpService<RetrofitService>> serviceProvider;

  public BankListModel_Factory(
      MembersInjector<BankListModel> membersInjector,
      Provider<Context> contextProvider,
      Provider<BaseHttpService<RetrofitService>> serviceProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider gets
    // through and fails later, when get runs.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public BankListModel get() {
    // The model is built first, and members injection then runs on the finished instance.
    return MembersInjectors.injectMembers(
        membersInjector, new BankListModel(contextProvider.get(), serviceProvider.get()));
  }

  /**
   * A static entry point that returns a new factory holding the three given dependencies.
   */
  public static Factory<BankListModel> create(
      MembersInjector<BankListModel> membersInjector,
      Provider<Context> contextProvider,
      Provider<BaseHttpService<RetrofitService>> serviceProvider) {
    return new BankListModel_Factory(membersInjector, contextProvider, serviceProvider);
  }
}
