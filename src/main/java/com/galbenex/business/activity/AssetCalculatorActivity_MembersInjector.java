/*
 * Dagger members injector for AssetCalculatorActivity: the component calls injectMembers, which
 * sets the public presenter field from the provider. It throws on a null activity. Each injection
 * calls get() afresh, so whether the same presenter comes back depends on the provider.
 */
package com.galbenex.business.activity;

import com.galbenex.business.presenter.AssetCalculatorPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssetCalculatorActivity_MembersInjector
    implements MembersInjector<AssetCalculatorActivity> {
  private final Provider<AssetCalculatorPresenter> presenterProvider;

  public AssetCalculatorActivity_MembersInjector(
      Provider<AssetCalculatorPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AssetCalculatorActivity> create(
      Provider<AssetCalculatorPresenter> presenterProvider) {
    return new AssetCalculatorActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AssetCalculatorActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
