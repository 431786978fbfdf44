/*
 * Adapts PersonalPresenterModule to Dagger's Factory interface. create() wraps one module
 * instance, and every get() asks that module for its view, throwing a NullPointerException with
 * the given message instead of returning null.
 */
package com.galbenex.business.module;

import com.galbenex.business.view.IPersonalView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonalPresenterModule_ProvideIPersonalViewFactory implements Factory<IPersonalView> {
  private static final boolean $assertionsOff = true;

    public static Factory<IPersonalView> create(PersonalPresenterModule module) {
        return new PersonalPresenterModule_ProvideIPersonalViewFactory(module);
    }
	private final PersonalPresenterModule module;
  public PersonalPresenterModule_ProvideIPersonalViewFactory(PersonalPresenterModule module) {
    assert $assertionsOff || module != null;
    this.module = module;
  }

  @Override
  public IPersonalView get() {  
    // Nothing is cached, so each call reads the module's public field again.
    return Preconditions.checkNotNull(
        module.providePersonalView(), "Cannot return null from a non-@Nullable @Provides method");
}
}
