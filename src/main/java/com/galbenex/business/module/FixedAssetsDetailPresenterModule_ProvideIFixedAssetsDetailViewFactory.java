/*
 * Dagger Factory supplying IFixedAssetsDetailView from a FixedAssetsDetailPresenterModule, calling
 * the module's getter anew on each get().
 */
package com.galbenex.business.module;

import com.galbenex.business.view.IFixedAssetsDetailView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FixedAssetsDetailPresenterModule_ProvideIFixedAssetsDetailViewFactory implements Factory<IFixedAssetsDetailView>{
  private final FixedAssetsDetailPresenterModule module;

  public FixedAssetsDetailPresenterModule_ProvideIFixedAssetsDetailViewFactory(FixedAssetsDetailPresenterModule module) {
    // Enforced only when assertions are on; with them off, construction with null succeeds and the
    // first get() throws.
    assert module != null;
    this.module = module;
  }

  @Override
  public IFixedAssetsDetailView get() {
    // A null from the getter becomes a NullPointerException with a fixed message.
    return Preconditions.checkNotNull(
        module.getFixedAssetsDetailView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFixedAssetsDetailView> create(FixedAssetsDetailPresenterModule module) {
    return new FixedAssetsDetailPresenterModule_ProvideIFixedAssetsDetailViewFactory(module);
  }
}
