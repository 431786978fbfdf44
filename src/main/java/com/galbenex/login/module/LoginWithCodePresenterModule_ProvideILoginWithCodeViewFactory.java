/*
 * Dagger factory that gives the module's code-login view on each get(). It adds a null check, so a
 * module built with a null view fails here with a NullPointerException and not later at use.
 * Nothing is cached, so the module is asked on every call.
 */
package com.galbenex.login.module;

import com.galbenex.login.view.ILoginWithCodeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginWithCodePresenterModule_ProvideILoginWithCodeViewFactory
    implements Factory<ILoginWithCodeView> {
  private final LoginWithCodePresenterModule module;

  public LoginWithCodePresenterModule_ProvideILoginWithCodeViewFactory(
      LoginWithCodePresenterModule module) {
    // Only checked when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ILoginWithCodeView get() {
    return provideLoginWithCodeView();
  }

  /**
   * Throws a NullPointerException with the message below if the module holds null.
   */
  public ILoginWithCodeView provideLoginWithCodeView() {
    return Preconditions.checkNotNull(
        module.provideLoginWithCodeView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ILoginWithCodeView> create(LoginWithCodePresenterModule module) {
    return new LoginWithCodePresenterModule_ProvideILoginWithCodeViewFactory(module);
  }
}
