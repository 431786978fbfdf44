/*
 * Stores the ITotalAssetsView given to the constructor and returns it from a Dagger @Provides
 * method, so that view can be injected wherever the module is installed.
 */
package com.galbenex.business.module;

import com.galbenex.business.view.ITotalAssetsView;

import dagger.Module;
import dagger.Provides;

@Module
public class TotalAssetsPresenterModule {
    private ITotalAssetsView totalAssetsView;
    public TotalAssetsPresenterModule(ITotalAssetsView totalAssetsView){
        this.totalAssetsView = totalAssetsView;
    }

    @Provides
    public ITotalAssetsView provideTotalAssetsView(){
        return totalAssetsView;
    }
}
