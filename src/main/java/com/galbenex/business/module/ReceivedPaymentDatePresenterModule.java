/*
 * Keeps the IReceivedPaymentView given to its constructor and supplies it as a Dagger binding. The
 * @Provides method is package-private, so only code in this package, such as its factory, can call
 * it.
 */
package com.galbenex.business.module;

import com.galbenex.business.view.IReceivedPaymentView;

import dagger.Module;
import dagger.Provides;

/**
 * 该module类为IReceivedPaymentView 提供依赖
 */
@Module
public class ReceivedPaymentDatePresenterModule {
    private IReceivedPaymentView receivedPaymentView;

    public ReceivedPaymentDatePresenterModule(IReceivedPaymentView receivedPaymentView) {
        this.receivedPaymentView = receivedPaymentView;
    }

    @Provides
    IReceivedPaymentView provideReceivedPaymentView(){
        return receivedPaymentView;
    }
}
