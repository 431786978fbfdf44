/*
 * Dagger Factory that obtains IMembershipView from a MembershipPresenterModule on each get(),
 * keeping no copy itself.
 */
package com.galbenex.business.module;

import com.galbenex.business.view.IMembershipView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MembershipPresenterModule_ProviderIMembershipViewFactory implements Factory<IMembershipView>{
  private final MembershipPresenterModule module;

  public MembershipPresenterModule_ProviderIMembershipViewFactory(MembershipPresenterModule module) {
    assert module != null;
    this.module = module;
  }



  @Override
  public IMembershipView get() {
    // If the module holds null, checkNotNull throws NullPointerException carrying this message
    // rather than returning null.
    return Preconditions.checkNotNull(
        module.getMembershipView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IMembershipView> create(MembershipPresenterModule module) {
    // Each call yields a new factory over the given module.
    return new MembershipPresenterModule_ProviderIMembershipViewFactory(module);
  }
}
