/*
 * Dagger factory for BuyModel. It creates the model from a context and an HTTP service taken from
 * two providers, then passes the new model through a members injector.
 */
package com.galbenex.business.model;

import android.content.Context;

import com.galbenex.business.http.RetrofitService;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BuyModel_Factory implements Factory<BuyModel> {
    /**
     * Fixed at true, so the constructor's null checks all pass, and null arguments are stored as
     * given.
     */
    private static final boolean $assertionsDisabled = true;
    private final Provider<BaseHttpService<RetrofitService>> baseHttpServiceProvider;
    private final Provider<Context> contextProvider;
    private final MembersInjector<BuyModel> membersInjector;

    public BuyModel_Factory(MembersInjector<BuyModel> membersInjector, Provider<Context> contextProvider, Provider<BaseHttpService<RetrofitService>> baseHttpServiceProvider) {
        // Each condition is true because of the flag, so control always falls through to the
        // assignments and the return.
        if ($assertionsDisabled || membersInjector != null) {
            this.membersInjector = membersInjector;
            if ($assertionsDisabled || contextProvider != null) {
                this.contextProvider = contextProvider;
                if ($assertionsDisabled || baseHttpServiceProvider != null) {
                    this.baseHttpServiceProvider = baseHttpServiceProvider;
                    return;
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    /**
     * Builds a fresh BuyModel on every call from the providers' current values; injectMembers runs
     * the injector on it and returns the same object.
     */
    public BuyModel get() {
        return MembersInjectors.injectMembers(this.membersInjector, new BuyModel(this.contextProvider.get(), this.baseHttpServiceProvider.get()));
    }

    /**
     * Static helper that wraps the constructor with the same parameter order.
     */
    public static Factory<BuyModel> create(MembersInjector<BuyModel> membersInjector, Provider<Context> contextProvider, Provider<BaseHttpService<RetrofitService>> baseHttpServiceProvider) {
        return new BuyModel_Factory(membersInjector, contextProvider, baseHttpServiceProvider);
    }
}
