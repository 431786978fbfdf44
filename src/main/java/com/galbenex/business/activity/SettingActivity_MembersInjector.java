/*
 * Sets the presenter on a SettingActivity from a provider given at construction; create and the
 * constructor only store the provider, and injectMembers casts its argument and hands it to
 * injectPresenter, which asks the provider for a presenter.
 */
package com.galbenex.business.activity;

import com.galbenex.business.presenter.SettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector {
  @SuppressWarnings("NullableProblems")
  private final Provider<SettingPresenter> presenterProvider;

  @Override
  @SuppressWarnings("ConstantConditions")
  public void injectMembers(Object instance) {
    injectPresenter((SettingActivity) instance);
  }

  public SettingActivity_MembersInjector(
          Provider<SettingPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingActivity> create(
          Provider<SettingPresenter> presenterProvider) {
      return new SettingActivity_MembersInjector(presenterProvider);
  }

  public void injectPresenter(SettingActivity instance) {
    // A null activity fails at once with an exception, so nothing is fetched from the provider in
    // that case.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.presenter = presenterProvider.get();
    }
  }
}
