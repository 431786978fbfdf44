/*
 * Assigns SignUpPresenter's context field from a provider. injectMembers throws a
 * NullPointerException for a null target, and the static injectContext performs the same
 * assignment without that check.
 */
package com.galbenex.login.presenter;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpPresenter_MembersInjector implements MembersInjector<SignUpPresenter> {
  private final Provider<Context> contextProvider;

  public SignUpPresenter_MembersInjector(Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;  
  }

  @Override
  public void injectMembers(SignUpPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection rather than once in the constructor, so the value
    // is taken at injection time.
    instance.context = contextProvider.get();  
  }

  public static MembersInjector<SignUpPresenter> create(Provider<Context> contextProvider) {  
    return new SignUpPresenter_MembersInjector(contextProvider);
  }

  public static void injectContext(SignUpPresenter instance, Provider<Context> contextProvider) {  
    instance.context = contextProvider.get();
  }
}
