/*
 * Dagger module that provides the IFixedAssetsListView handed to its constructor, read from a
 * public, reassignable field at each request.
 */
package com.galbenex.business.module;

import com.galbenex.business.view.IFixedAssetsListView;

import dagger.Module;
import dagger.Provides;

@Module
public class FixedAssetsListPresenterModule {

    public IFixedAssetsListView fixedAssetsListView;

    public FixedAssetsListPresenterModule(IFixedAssetsListView fixedAssetsListView) {
        this.fixedAssetsListView = fixedAssetsListView;
    }

    @Provides
    public IFixedAssetsListView getFixedAssetsListView() {
        return fixedAssetsListView;
    }
}
