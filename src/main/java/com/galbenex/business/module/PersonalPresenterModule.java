/*
 * Holds an IPersonalView given at construction and offers that instance to the dependency graph
 * through a Dagger @Provides method.
 */
package com.galbenex.business.module;

import com.galbenex.business.view.IPersonalView;

import dagger.Module;
import dagger.Provides;

/**
 * 该module类为P层的IPersonalView提供
 */
@Module
public class PersonalPresenterModule {
    public IPersonalView personalView;

    public PersonalPresenterModule(IPersonalView personalView) {
        this.personalView = personalView;
    }

    @Provides
    public IPersonalView providePersonalView(){
        return personalView;
    }

}
