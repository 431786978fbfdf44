/*
 * Dagger module providing the IMainFragmentView supplied at construction, read at request time
 * from a public field that may be reassigned.
 */
package com.galbenex.business.module;

import com.galbenex.business.view.IMainFragmentView;

import dagger.Module;
import dagger.Provides;

@Module
public class MainPresenterModule {

    public IMainFragmentView mainFragmentView;

    public MainPresenterModule(IMainFragmentView mainFragmentView) {
        this.mainFragmentView = mainFragmentView;
    }

    @Provides
    public IMainFragmentView getMainFragmentView() {
        return mainFragmentView;
    }

}
