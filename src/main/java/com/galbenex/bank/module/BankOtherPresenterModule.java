/*
 * Dagger module that binds IBankOtherView to the single view instance passed to its constructor,
 * exposing it to the presenter's factory.
 */
package com.galbenex.bank.module;

import com.galbenex.bank.view.IBankOtherView;

import dagger.Provides;

@dagger.Module
public class BankOtherPresenterModule {

    public IBankOtherView view;

    public BankOtherPresenterModule(IBankOtherView view){
        this.view = view;
    }

    @Provides
    public IBankOtherView getView(){
        return view;
    }
}
