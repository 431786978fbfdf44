/*
 * Dagger MembersInjector for LoginWithCodeActivity. The constructor, reached directly or through
 * create, keeps a LoginWithCodePresenter provider. Each injectMembers call stores provider.get()
 * in the activity's presenter field.
 */
package com.galbenex.login.activity;

import com.galbenex.login.presenter.LoginWithCodePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginWithCodeActivity_MembersInjector implements MembersInjector<LoginWithCodeActivity> {

  private final Provider<LoginWithCodePresenter> loginPresenterProvider;

  public LoginWithCodeActivity_MembersInjector(Provider<LoginWithCodePresenter> loginPresenterProvider) {
      // This check runs only when Java assertions are enabled; a null provider otherwise fails
      // later in injectMembers.
      assert loginPresenterProvider != null;
      this.loginPresenterProvider = loginPresenterProvider;
  }

  public static MembersInjector<LoginWithCodeActivity> create(Provider<LoginWithCodePresenter> loginPresenterProvider) {
      return new LoginWithCodeActivity_MembersInjector(loginPresenterProvider);
  }

  @Override
  public void injectMembers(LoginWithCodeActivity instance) {
      if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
      }
      // The provider is asked again on every call, so what reuse happens depends on how it was
      // bound.
      instance.presenter = loginPresenterProvider.get();
  }
}
