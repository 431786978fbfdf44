/*
 * Dagger module that binds IAssetCalculatorView to the instance passed to its constructor, so a
 * consumer can receive that view by injection.
 */
package com.galbenex.business.module;

import com.galbenex.business.view.IAssetCalculatorView;

import dagger.Module;
import dagger.Provides;

@Module
public class AssetCalculatorPresenterModule {

    public IAssetCalculatorView assetCalculatorView;

    public AssetCalculatorPresenterModule(IAssetCalculatorView assetCalculatorView) {
        this.assetCalculatorView = assetCalculatorView;
    }

    @Provides
    public IAssetCalculatorView getAssetCalculatorView() {
        return assetCalculatorView;
    }
}
