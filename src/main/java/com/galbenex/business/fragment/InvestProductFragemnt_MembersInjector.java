/*
 * Sets the presenter field of an InvestProductFragemnt from a Dagger Provider each time injection
 * is requested.
 */
package com.galbenex.business.fragment;

import com.galbenex.business.presenter.InvestmentProductPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvestProductFragemnt_MembersInjector implements MembersInjector<InvestProductFragemnt> {
  /**
   * Always true, so the null check in the constructor never throws.
   */
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final Provider<InvestmentProductPresenter> presenterProvider;

  public InvestProductFragemnt_MembersInjector(Provider<InvestmentProductPresenter> presenterProvider) {
    if (!assertionsOff && presenterProvider == null) throw new AssertionError();
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InvestProductFragemnt>
  create(Provider<InvestmentProductPresenter> presenterProvider) {
    return new InvestProductFragemnt_MembersInjector(presenterProvider);
  }

  @Override public void injectMembers(InvestProductFragemnt instance) {
    injectFields(instance);
  }

  public void injectFields(InvestProductFragemnt instance) {
    // A null instance fails at once with NullPointerException; otherwise presenter gets whatever
    // the provider returns and replaces any earlier value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
