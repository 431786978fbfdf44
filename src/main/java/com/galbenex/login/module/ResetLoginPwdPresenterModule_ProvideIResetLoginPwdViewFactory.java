/*
 * Dagger factory that gives the module's reset-login-password view on each get(). A null view
 * becomes a NullPointerException right here and not at some later use. This class keeps no copy,
 * so the module's public field is read again on each call.
 */
package com.galbenex.login.module;

import com.galbenex.login.view.IResetLoginPwdView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResetLoginPwdPresenterModule_ProvideIResetLoginPwdViewFactory
    implements Factory<IResetLoginPwdView> {
  private final ResetLoginPwdPresenterModule module;

  public ResetLoginPwdPresenterModule_ProvideIResetLoginPwdViewFactory(
      ResetLoginPwdPresenterModule module) {
    // Only checked when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public IResetLoginPwdView get() {
    return provideResetLoginPwdView();
  }

  /**
   * Throws a NullPointerException with the message below if the module's view is null.
   */
  public IResetLoginPwdView provideResetLoginPwdView() {
    return Preconditions.checkNotNull(
        module.provideResetLoginPwdView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IResetLoginPwdView> create(ResetLoginPwdPresenterModule module) {
    return new ResetLoginPwdPresenterModule_ProvideIResetLoginPwdViewFactory(module);
  }
}
