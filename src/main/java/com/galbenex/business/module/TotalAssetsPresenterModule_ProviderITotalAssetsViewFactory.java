/*
 * Turns a TotalAssetsPresenterModule into a Dagger Factory for ITotalAssetsView. The static
 * create() and the constructor keep the module, and get() forwards to provideTotalAssetsView().
 */
package com.galbenex.business.module;

import com.galbenex.business.view.ITotalAssetsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TotalAssetsPresenterModule_ProviderITotalAssetsViewFactory implements Factory<ITotalAssetsView> {
  private static final boolean $assertionsOff = true;
	   public static Factory<ITotalAssetsView> create(TotalAssetsPresenterModule module) {
	        return new TotalAssetsPresenterModule_ProviderITotalAssetsViewFactory(module);
	    }
	
  private final TotalAssetsPresenterModule module;
  public TotalAssetsPresenterModule_ProviderITotalAssetsViewFactory(TotalAssetsPresenterModule module) {
    assert $assertionsOff || module != null;
    this.module = module;
  }

  @Override
  public ITotalAssetsView get() {  
    // A null view from the module is never returned: checkNotNull throws a NullPointerException
    // with this message instead, on every call while the view stays null.
    return Preconditions.checkNotNull(
        module.provideTotalAssetsView(), "Cannot return null from a non-@Nullable @Provides method");
}
}
