/*
 * Fills the presenter field of an InvestSmartFragment from a Provider. injectMembers rejects a
 * null fragment and calls get() on the provider each time it runs.
 */
package com.galbenex.business.fragment;

import com.galbenex.business.presenter.InvestmentSmartPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvestSmartFragment_MembersInjector implements MembersInjector<InvestSmartFragment> {
  private final Provider<InvestmentSmartPresenter> presenterProvider;

  public InvestSmartFragment_MembersInjector(Provider<InvestmentSmartPresenter> presenterProvider) {
    // Checked only when the JVM runs with assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InvestSmartFragment> create(Provider<InvestmentSmartPresenter> presenterProvider) {
    return new InvestSmartFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InvestSmartFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the field directly, which needs presenter to stay non-private.
    instance.presenter = presenterProvider.get();
  }
}
