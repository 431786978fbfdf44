/*
 * Sets a BuySmartActivity's presenter field using a Dagger provider. Each injectMembers call asks
 * the provider again, so the provider's scope decides whether the activity gets a shared presenter
 * or a new one.
 */
package com.galbenex.business.activity;

import com.galbenex.business.presenter.BuySmartPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuySmartActivity_MembersInjector implements MembersInjector<BuySmartActivity> {
  private final Provider<BuySmartPresenter> presenterProvider;

  public BuySmartActivity_MembersInjector(Provider<BuySmartPresenter> presenterProvider) {
    // The assert runs only when Java assertions are enabled. Otherwise a null provider fails
    // later, at get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BuySmartActivity> create(Provider<BuySmartPresenter> presenterProvider) {
      return new BuySmartActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BuySmartActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigning the field directly requires presenter to be accessible from this package.
    instance.presenter = presenterProvider.get();
  }
}
