/*
 * Dagger Factory for IAssetCalculatorView that reads the view from its
 * AssetCalculatorPresenterModule on each get(). Because that field is public, reassigning it
 * changes what later calls return.
 */
package com.galbenex.business.module;

import com.galbenex.business.view.IAssetCalculatorView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssetCalculatorPresenterModule_ProvideiAssetCalculatorViewFactory implements Factory<IAssetCalculatorView>{
  private final AssetCalculatorPresenterModule module;

  public AssetCalculatorPresenterModule_ProvideiAssetCalculatorViewFactory(AssetCalculatorPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IAssetCalculatorView get() {
    // A null view, such as from a module built with null, raises NullPointerException here rather
    // than reaching the consumer.
    return Preconditions.checkNotNull(
        module.getAssetCalculatorView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IAssetCalculatorView> create(AssetCalculatorPresenterModule module) {
    return new AssetCalculatorPresenterModule_ProvideiAssetCalculatorViewFactory(module);
  }
}
