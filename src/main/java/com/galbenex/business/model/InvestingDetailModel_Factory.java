/*
 * Supplies new InvestingDetailModel objects for injection. Every get call pulls a context and a
 * service from the providers, constructs the model with them and passes it through the members
 * injector. Each call produces its own model.
 */
package com.galbenex.business.model;

import android.content.Context;

import com.galbenex.business.http.RetrofitService;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InvestingDetailModel_Factory implements Factory<InvestingDetailModel> {
  /**
   * True from the static block onward, so the constructor's null checks are bypassed.
   */
  private static final boolean $assertionsOff;

  /**
   * Used to inject fields into each model after its constructor runs.
   */
  private final MembersInjector<InvestingDetailModel> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<BaseHttpService<RetrofitService>> serviceProvider;

  @Override
  public InvestingDetailModel get() {
    return createInstance();
  }

  public InvestingDetailModel_Factory(
      MembersInjector<InvestingDetailModel> membersInjector,
      Provider<Context> contextProvider,
      Provider<BaseHttpService<RetrofitService>> serviceProvider) {
    // Cannot throw while the flag is true, so null dependencies only surface when createInstance
    // calls get on them.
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

  public InvestingDetailModel createInstance() {
    // The context is obtained before the service, and a new model is made on every call.
    return MembersInjectors.injectMembers(
        membersInjector, new InvestingDetailModel(contextProvider.get(), serviceProvider.get()));
  }

  public static Factory<InvestingDetailModel> create(
      MembersInjector<InvestingDetailModel> membersInjector,
      Provider<Context> contextProvider,
      Provider<BaseHttpService<RetrofitService>> serviceProvider) {
    return new InvestingDetailModel_Factory(membersInjector, contextProvider, serviceProvider);
  }

  static {
    $assertionsOff = true;
  }
}
