/*
 * Dagger members injector that sets the presenter field of WithdrawBalanceActivity: it keeps the
 * Provider given at construction, and each inject call asks that provider for a presenter, so
 * whether instances are shared depends on the provider.
 */
package com.galbenex.bank.activity;

import com.galbenex.bank.presenter.WithdrawBalancePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawBalanceActivity_MembersInjector
    implements MembersInjector<WithdrawBalanceActivity> {
  private final Provider<WithdrawBalancePresenter> presenterProvider;

  public WithdrawBalanceActivity_MembersInjector(
      Provider<WithdrawBalancePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WithdrawBalanceActivity> create(
      Provider<WithdrawBalancePresenter> presenterProvider) {
    return new WithdrawBalanceActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WithdrawBalanceActivity instance) {
    if (instance == null) {
      // A null activity is rejected here, while the static injectPresenter below skips this check.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      WithdrawBalanceActivity instance, Provider<WithdrawBalancePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
