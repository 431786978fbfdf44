/*
 * Dagger factory that gives the module's login-or-sign-up view on each get(). It adds a null
 * check, so a module built with a null view fails here with a NullPointerException and not later
 * at use. No value is cached, so the module is asked on every call.
 */
package com.galbenex.login.module;

import com.galbenex.login.view.ILoginOrSignUpView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginOrSignUpPresenterModule_ProvideILoginOrSignUpViewFactory
    implements Factory<ILoginOrSignUpView> {
  private final LoginOrSignUpPresenterModule module;

  public LoginOrSignUpPresenterModule_ProvideILoginOrSignUpViewFactory(
      LoginOrSignUpPresenterModule module) {
    // Only checked when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ILoginOrSignUpView get() {
    return provideLoginOrSignUpView();
  }

  /**
   * Throws a NullPointerException with the message below if the module holds null.
   */
  public ILoginOrSignUpView provideLoginOrSignUpView() {
    return Preconditions.checkNotNull(
        module.provideLoginOrSignUpView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ILoginOrSignUpView> create(LoginOrSignUpPresenterModule module) {
    return new LoginOrSignUpPresenterModule_ProvideILoginOrSignUpViewFactory(module);
  }
}
