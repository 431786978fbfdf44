/*
 * Fills BankListActivity's presenter field. The Dagger component supplies a presenter provider,
 * and each injection takes one instance from it.
 */
package com.galbenex.bank.activity.bank;

import com.galbenex.bank.presenter.BankListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankListActivity_MembersInjector implements MembersInjector<BankListActivity> {
  private final Provider<BankListPresenter> presenterProvider;

  public BankListActivity_MembersInjector(Provider<BankListPresenter> presenterProvider) {  
    // The assert only fires when JVM assertions are enabled. Otherwise a null provider fails
    // later, when get is called.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BankListActivity> create(
      Provider<BankListPresenter> presenterProvider) {  
      return new BankListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BankListActivity instance) {  
    // Rejects a null activity with an explicit message before touching its field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Does the same assignment as injectMembers, but without the null check on the instance.
   */
  public static void injectPresenter(
      BankListActivity instance, Provider<BankListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
