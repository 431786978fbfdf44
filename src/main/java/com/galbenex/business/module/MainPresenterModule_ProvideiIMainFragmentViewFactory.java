/*
 * Dagger Factory that fetches IMainFragmentView from a MainPresenterModule on each get() and
 * rejects null with NullPointerException.
 */
package com.galbenex.business.module;

import com.galbenex.business.view.IMainFragmentView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainPresenterModule_ProvideiIMainFragmentViewFactory implements Factory<IMainFragmentView>{
  private final MainPresenterModule module;

  public MainPresenterModule_ProvideiIMainFragmentViewFactory(MainPresenterModule module) {
    assert module != null;
    // Only enforced with assertions on; otherwise a null module fails at get().
    this.module = module;
  }

  @Override
  public IMainFragmentView get() {
    return Preconditions.checkNotNull(
        module.getMainFragmentView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IMainFragmentView> create(MainPresenterModule module) {
    // Wraps the given module in a new factory.
    return new MainPresenterModule_ProvideiIMainFragmentViewFactory(module);
  }
}
