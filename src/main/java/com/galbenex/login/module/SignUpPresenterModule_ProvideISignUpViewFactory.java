/*
 * Dagger factory that returns the module's sign-up view on each get(). It turns a null view into a
 * NullPointerException and asks the module again on every call.
 */
package com.galbenex.login.module;

import com.galbenex.login.view.ISignUpView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignUpPresenterModule_ProvideISignUpViewFactory
    implements Factory<ISignUpView> {
  private final SignUpPresenterModule module;

  public SignUpPresenterModule_ProvideISignUpViewFactory(SignUpPresenterModule module) {
    // Only checked when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ISignUpView get() {
    return provideSignUpView();
  }

  /**
   * Throws a NullPointerException with this message if the module was built with a null view.
   */
  public ISignUpView provideSignUpView() {
    return Preconditions.checkNotNull(
        module.provideSignUpView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISignUpView> create(SignUpPresenterModule module) {
    return new SignUpPresenterModule_ProvideISignUpViewFactory(module);
  }
}
