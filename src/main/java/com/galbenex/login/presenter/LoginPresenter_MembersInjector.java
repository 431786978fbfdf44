/*
 * Fills LoginPresenter's context field from a provider, either through the MembersInjector
 * interface, which rejects a null target with a message, or through the static injectContext
 * helper, which writes the field directly.
 */
package com.galbenex.login.presenter;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<Context> contextProvider;

  public LoginPresenter_MembersInjector(Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;  
  }

  @Override
  public void injectMembers(LoginPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is called on each injection, so each presenter gets whatever Context the
    // provider returns at that moment.
    instance.context = contextProvider.get();  
  }

  public static MembersInjector<LoginPresenter> create(Provider<Context> contextProvider) {  
    return new LoginPresenter_MembersInjector(contextProvider);
  }

  public static void injectContext(LoginPresenter instance, Provider<Context> contextProvider) {  
    instance.context = contextProvider.get();
  }
}
