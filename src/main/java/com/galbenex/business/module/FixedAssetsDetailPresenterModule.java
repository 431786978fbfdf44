/*
 * Dagger module that carries one IFixedAssetsDetailView and provides it for injection. The field
 * is public, so whatever it holds when the factory is asked is what gets injected.
 */
package com.galbenex.business.module;

import com.galbenex.business.view.IFixedAssetsDetailView;

import dagger.Module;
import dagger.Provides;

@Module
public class FixedAssetsDetailPresenterModule {

    public IFixedAssetsDetailView fixedAssetsDetailView;

    public FixedAssetsDetailPresenterModule(IFixedAssetsDetailView fixedAssetsDetailView) {
        this.fixedAssetsDetailView = fixedAssetsDetailView;
    }

    @Provides
    public IFixedAssetsDetailView getFixedAssetsDetailView() {
        return fixedAssetsDetailView;
    }
}
