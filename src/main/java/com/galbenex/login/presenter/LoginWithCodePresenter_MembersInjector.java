/*
 * Sets LoginWithCodePresenter's context field from a provider. The interface method guards against
 * a null instance with a NullPointerException carrying a message, while the static injectContext
 * writes the field directly.
 */
package com.galbenex.login.presenter;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginWithCodePresenter_MembersInjector implements MembersInjector<LoginWithCodePresenter> {
  private final Provider<Context> contextProvider;

  public LoginWithCodePresenter_MembersInjector(Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;  
  }

  @Override
  public void injectMembers(LoginWithCodePresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on the provider for each injected instance; the presenter relies on this value
    // in onLoginSuccess to save login data.
    instance.context = contextProvider.get();  
  }

  public static MembersInjector<LoginWithCodePresenter> create(Provider<Context> contextProvider) {  
    return new LoginWithCodePresenter_MembersInjector(contextProvider);
  }

  public static void injectContext(LoginWithCodePresenter instance, Provider<Context> contextProvider) {  
    instance.context = contextProvider.get();
  }
}
