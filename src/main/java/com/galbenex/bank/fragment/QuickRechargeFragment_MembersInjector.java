/*
 * Supplies QuickRechargeFragment's presenter field from a Dagger Provider, calling get() once per
 * injection. injectMembers rejects a null fragment with NullPointerException, while the static
 * injectPresenter writes the field without that check.
 */
package com.galbenex.bank.fragment;

import com.galbenex.bank.presenter.RechargePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickRechargeFragment_MembersInjector
    implements MembersInjector<QuickRechargeFragment> {
  private final Provider<RechargePresenter> presenterProvider;

  public QuickRechargeFragment_MembersInjector(Provider<RechargePresenter> presenterProvider) {
    // This check runs only when Java assertions are enabled. Otherwise a null provider fails
    // later, when get() is called.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QuickRechargeFragment> create(
      Provider<RechargePresenter> presenterProvider) {
    return new QuickRechargeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QuickRechargeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      QuickRechargeFragment instance, Provider<RechargePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
