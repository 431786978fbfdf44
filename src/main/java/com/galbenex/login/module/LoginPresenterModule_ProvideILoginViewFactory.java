/*
 * Dagger factory that returns the module's login view on each get(). It turns a null view into a
 * NullPointerException and asks the module again on every call.
 */
package com.galbenex.login.module;

import com.galbenex.login.view.ILoginView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginPresenterModule_ProvideILoginViewFactory implements Factory<ILoginView> {
  private final LoginPresenterModule module;

  public LoginPresenterModule_ProvideILoginViewFactory(LoginPresenterModule module) {
    // Only checked when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ILoginView get() {
    return provideLoginView();
  }

  /**
   * Throws a NullPointerException with this message if the module's view field is null when
   * called.
   */
  public ILoginView provideLoginView() {
    return Preconditions.checkNotNull(
        module.provideLoginView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ILoginView> create(LoginPresenterModule module) {
    return new LoginPresenterModule_ProvideILoginViewFactory(module);
  }
}
