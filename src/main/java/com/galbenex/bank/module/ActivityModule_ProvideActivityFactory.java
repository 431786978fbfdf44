/*
 * Dagger Factory that hands out the Activity held by an ActivityModule, calling the module's
 * getActivity() on every get(). The static create() only wraps the constructor.
 */
package com.galbenex.bank.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityFactory(ActivityModule module) {  
    // Java asserts only run when assertions are enabled, so a null module may be stored and fail
    // later in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {  
    // A null Activity throws NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(
        module.getActivity(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(ActivityModule module) {  
    return new ActivityModule_ProvideActivityFactory(module);
  }
}
