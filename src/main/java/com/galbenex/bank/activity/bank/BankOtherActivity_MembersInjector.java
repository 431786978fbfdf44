/*
 * Dagger members injector that sets BankOtherActivity's presenter field from a Provider. Each
 * injectMembers call asks the provider again, so whether instances are shared depends on how the
 * provider is scoped.
 */
package com.galbenex.bank.activity.bank;

import com.galbenex.bank.presenter.BankOtherPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankOtherActivity_MembersInjector implements MembersInjector<BankOtherActivity> {
  private final Provider<BankOtherPresenter> presenterProvider;

  public BankOtherActivity_MembersInjector(Provider<BankOtherPresenter> presenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider fails later, in
    // injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BankOtherActivity> create(
      Provider<BankOtherPresenter> presenterProvider) {
      return new BankOtherActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BankOtherActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}
