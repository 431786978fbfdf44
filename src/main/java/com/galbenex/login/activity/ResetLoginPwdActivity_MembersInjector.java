/*
 * Dagger MembersInjector for ResetLoginPwdActivity. It holds a ResetLoginPwdPresenter provider
 * given to the constructor or to create. injectMembers writes provider.get() into the activity's
 * presenter field, which is how the component built in the activity's onCreate fills it.
 */
package com.galbenex.login.activity;

import com.galbenex.login.presenter.ResetLoginPwdPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetLoginPwdActivity_MembersInjector implements MembersInjector<ResetLoginPwdActivity> {

  private final Provider<ResetLoginPwdPresenter> presenterProvider;

  public ResetLoginPwdActivity_MembersInjector(Provider<ResetLoginPwdPresenter> presenterProvider) {
      // This check runs only when Java assertions are enabled; otherwise a null provider surfaces
      // as a NullPointerException during injection.
      assert presenterProvider != null;
      this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ResetLoginPwdActivity> create(Provider<ResetLoginPwdPresenter> presenterProvider) {
      return new ResetLoginPwdActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ResetLoginPwdActivity instance) {
      if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
      }
      instance.presenter = presenterProvider.get();
  }
}
