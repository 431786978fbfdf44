/*
 * Wraps a ReceivedPaymentDatePresenterModule as a Dagger Factory of IReceivedPaymentView. Either
 * create() or the constructor stores the module, and get() returns the module's view each time it
 * is called.
 */
package com.galbenex.business.module;

import com.galbenex.business.view.IReceivedPaymentView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReceivedPaymentDatePresenterModule_ProviderReceivedPaymentPresenterFactory
        implements Factory<IReceivedPaymentView> {
    private static final boolean $assertionsOff = true;
    private final ReceivedPaymentDatePresenterModule module;
    public ReceivedPaymentDatePresenterModule_ProviderReceivedPaymentPresenterFactory(
            ReceivedPaymentDatePresenterModule module) {
        assert $assertionsOff || module != null;
        this.module = module;
    }

    @Override
    public IReceivedPaymentView get() {
        // checkNotNull returns the view unchanged, or throws a NullPointerException with this
        // message when the module was built with a null view.
        return Preconditions.checkNotNull(
                module.provideReceivedPaymentView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IReceivedPaymentView> create(ReceivedPaymentDatePresenterModule module) {
        return new ReceivedPaymentDatePresenterModule_ProviderReceivedPaymentPresenterFactory(module);
    }
}
