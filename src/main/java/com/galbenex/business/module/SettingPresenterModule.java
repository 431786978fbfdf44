/*
 * Carries the ISettingView passed in at construction and hands that same instance to Dagger
 * through its @Provides method.
 */
package com.galbenex.business.module;

import com.galbenex.business.view.ISettingView;

import dagger.Module;
import dagger.Provides;

@Module
public class SettingPresenterModule {


    public ISettingView settingView;

    public SettingPresenterModule(ISettingView settingView) {
        this.settingView = settingView;
    }

    @Provides
    public ISettingView provideSettingView(){
        return settingView;
    }
}
