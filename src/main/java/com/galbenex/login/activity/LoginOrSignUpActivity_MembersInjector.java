/*
 * Dagger MembersInjector for LoginOrSignUpActivity. The constructor, reached directly or through
 * create, stores a LoginOrSignUpPresenter provider. Each injectMembers call writes provider.get()
 * into the activity's presenter field.
 */
package com.galbenex.login.activity;

import com.galbenex.login.presenter.LoginOrSignUpPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginOrSignUpActivity_MembersInjector implements MembersInjector<LoginOrSignUpActivity> {

  /**
   * Supplies the LoginOrSignUpPresenter that injectMembers assigns to the presenter field.
   */
  private final Provider<LoginOrSignUpPresenter> loginPresenterProvider;

  public LoginOrSignUpActivity_MembersInjector(Provider<LoginOrSignUpPresenter> loginPresenterProvider) {
      assert loginPresenterProvider != null;
      this.loginPresenterProvider = loginPresenterProvider;
  }

  public static MembersInjector<LoginOrSignUpActivity> create(Provider<LoginOrSignUpPresenter> loginPresenterProvider) {
      return new LoginOrSignUpActivity_MembersInjector(loginPresenterProvider);
  }

  @Override
  public void injectMembers(LoginOrSignUpActivity instance) {
      if (instance == null) {
      // A null activity is rejected before the provider is touched, so no presenter is requested
      // for it.
      throw new NullPointerException("Cannot inject members into a null reference");
      }
      instance.presenter = loginPresenterProvider.get();
  }
}
