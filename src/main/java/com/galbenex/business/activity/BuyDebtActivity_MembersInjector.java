/*
 * Dagger members injector for BuyDebtActivity. It keeps a presenter Provider from construction
 * and, on injectMembers, assigns presenter from it. A null activity is rejected with a
 * NullPointerException before any assignment.
 */
package com.galbenex.business.activity;

import com.galbenex.business.presenter.BuyDebtPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyDebtActivity_MembersInjector implements MembersInjector<BuyDebtActivity> {
  private final Provider<BuyDebtPresenter> presenterProvider;

  public BuyDebtActivity_MembersInjector(Provider<BuyDebtPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BuyDebtActivity> create(
      Provider<BuyDebtPresenter> presenterProvider) {  
      return new BuyDebtActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BuyDebtActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injectMembers call asks the provider again, so any scoping of BuyDebtPresenter is
    // decided by the provider.
    instance.presenter = presenterProvider.get();
  }
}
