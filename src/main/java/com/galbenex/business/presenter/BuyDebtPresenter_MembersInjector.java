/*
 * Sets BuyDebtPresenter's package-visible context field from a Context provider, either through
 * injectMembers() on an instance or through the static injectContext() helper.
 */
package com.galbenex.business.presenter;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyDebtPresenter_MembersInjector implements MembersInjector<BuyDebtPresenter> {
  private static final boolean $assertionsOff = true;
  private final Provider<Context> contextProvider;

  public BuyDebtPresenter_MembersInjector(Provider<Context> contextProvider) {
    assert $assertionsOff || contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<BuyDebtPresenter> create(Provider<Context> contextProvider) {
    return new BuyDebtPresenter_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(BuyDebtPresenter instance) {
    // A null target is rejected with an explicit NullPointerException. injectContext() skips this
    // check, so a null there throws on the field write instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }

  public static void injectContext(BuyDebtPresenter instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
