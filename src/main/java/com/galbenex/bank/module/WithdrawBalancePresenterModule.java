/*
 * Dagger module that holds one IWithdrawBalanceView from its constructor and provides it wherever
 * that interface is injected.
 */
package com.galbenex.bank.module;

import com.galbenex.bank.view.IWithdrawBalanceView;

import dagger.Provides;

@dagger.Module
public class WithdrawBalancePresenterModule {

    private IWithdrawBalanceView view;

    public WithdrawBalancePresenterModule(IWithdrawBalanceView view){
        this.view = view;
    }

    @Provides
    public IWithdrawBalanceView getView(){
        return view;
    }
}
