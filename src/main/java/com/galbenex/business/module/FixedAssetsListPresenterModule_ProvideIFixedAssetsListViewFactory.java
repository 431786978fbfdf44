/*
 * Dagger Factory that returns FixedAssetsListPresenterModule's IFixedAssetsListView on each get().
 * It never caches the view and throws NullPointerException if the module yields null.
 */
package com.galbenex.business.module;

import com.galbenex.business.view.IFixedAssetsListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FixedAssetsListPresenterModule_ProvideIFixedAssetsListViewFactory implements Factory<IFixedAssetsListView>{
  private final FixedAssetsListPresenterModule module;

  public FixedAssetsListPresenterModule_ProvideIFixedAssetsListViewFactory(FixedAssetsListPresenterModule module) {
    // Only evaluated with assertions enabled, so otherwise a null module is caught late, inside
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public IFixedAssetsListView get() {
    return Preconditions.checkNotNull(
        module.getFixedAssetsListView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFixedAssetsListView> create(FixedAssetsListPresenterModule module) {
    return new FixedAssetsListPresenterModule_ProvideIFixedAssetsListViewFactory(module);
  }
}
