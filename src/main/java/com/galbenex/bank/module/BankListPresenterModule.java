/*
 * Dagger module that binds IBankListView to the single view given to its constructor, so the list
 * presenter can receive it.
 */
package com.galbenex.bank.module;

import com.galbenex.bank.view.IBankListView;

import dagger.Provides;

@dagger.Module
public class BankListPresenterModule {

    public IBankListView view;

    public BankListPresenterModule(IBankListView view){
        this.view = view;
    }

    @Provides
    public IBankListView getView(){
        return view;
    }
}
