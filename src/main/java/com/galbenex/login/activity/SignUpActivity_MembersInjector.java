/*
 * Dagger MembersInjector for SignUpActivity. It keeps a SignUpPresenter provider passed to the
 * constructor or to the static create method. Each injectMembers call assigns the provider's
 * result to the activity's presenter field.
 */
package com.galbenex.login.activity;

import com.galbenex.login.presenter.SignUpPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpActivity_MembersInjector implements MembersInjector<SignUpActivity> {

  private final Provider<SignUpPresenter> signUpPresenterProvider;

  public SignUpActivity_MembersInjector(Provider<SignUpPresenter> signUpPresenterProvider) {
      assert signUpPresenterProvider != null;
      this.signUpPresenterProvider = signUpPresenterProvider;
  }

  public static MembersInjector<SignUpActivity> create(Provider<SignUpPresenter> signUpPresenterProvider) {
      return new SignUpActivity_MembersInjector(signUpPresenterProvider);
  }

  @Override
  public void injectMembers(SignUpActivity instance) {
      if (instance == null) {
      // A null activity is rejected before the provider is touched, so no presenter is requested
      // for it.
      throw new NullPointerException("Cannot inject members into a null reference");
      }
      instance.presenter = signUpPresenterProvider.get();
  }
}
