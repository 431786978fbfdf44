/*
 * Sets a ReceivedPaymentDateActivity's presenter field from a Provider held since construction.
 * The constructor and create only store that Provider, and each injectMembers call pulls one value
 * from it into the field.
 */
package com.galbenex.business.activity;

import com.galbenex.business.presenter.ReceivedPaymentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceivedPaymentDateActivity_MembersInjector implements MembersInjector<ReceivedPaymentDateActivity> {
    private static final boolean assertionsDisabled = true;
    private final Provider<ReceivedPaymentPresenter> presenterProvider;

    public ReceivedPaymentDateActivity_MembersInjector(Provider<ReceivedPaymentPresenter> presenterProvider) {
        if (!assertionsDisabled && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
    }

    /**
     * Wraps the given Provider in a new injector; each call yields a separate instance.
     */
    public static MembersInjector<ReceivedPaymentDateActivity> create(Provider<ReceivedPaymentPresenter> presenterProvider) {
        return new ReceivedPaymentDateActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ReceivedPaymentDateActivity receivedPaymentDateActivity) {
        // A null activity is rejected with a NullPointerException before the provider's get()
        // runs.
        if (receivedPaymentDateActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        receivedPaymentDateActivity.presenter = this.presenterProvider.get();
    }
}
