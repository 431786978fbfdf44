/*
 * Dagger module that exposes the IRechargeView given to its constructor as the binding for that
 * interface.
 */
package com.galbenex.bank.module;

import com.galbenex.bank.view.IRechargeView;

import dagger.Provides;

@dagger.Module
public class RechargePresenterModule {

    private IRechargeView view;

    public RechargePresenterModule(IRechargeView view){
        this.view = view;
    }

    @Provides
    public IRechargeView getView(){
        return view;
    }
}
