/*
 * Dagger Factory that yields ActivityModule's application Context on each get(). It fails with a
 * NullPointerException if the module returns null.
 */
package com.galbenex.business.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesContextFactory implements Factory<Context>{
  private final ActivityModule module;

  public ActivityModule_ProvidesContextFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    // Calls provideContext every time; this factory keeps no cached value of its own.
    return Preconditions.checkNotNull(
        module.provideContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ActivityModule module) {
    return new ActivityModule_ProvidesContextFactory(module);
  }
}
