/*
 * Exposes SettingPresenterModule's view as a Dagger Factory. create() builds a factory around one
 * module, and each get() calls provideSettingView() and throws a NullPointerException if that
 * returns null.
 */
package com.galbenex.business.module;

import com.galbenex.business.view.ISettingView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingPresenterModule_ProvideiSettingViewFactory implements Factory<ISettingView> {
  private static final boolean $assertionsOff = true;


    public static Factory<ISettingView> create(SettingPresenterModule module) {
        return new SettingPresenterModule_ProvideiSettingViewFactory(module);
    }

    private final SettingPresenterModule module;

  public SettingPresenterModule_ProvideiSettingViewFactory(SettingPresenterModule module) {
    assert $assertionsOff || module != null;
    this.module = module;
  }

  @Override
  public ISettingView get() {  
    // The module's field is public, so this returns whatever view the field holds at call time,
    // not the one it held when the factory was made.
    return Preconditions.checkNotNull(
        module.provideSettingView(), "Cannot return null from a non-@Nullable @Provides method");
}

}
