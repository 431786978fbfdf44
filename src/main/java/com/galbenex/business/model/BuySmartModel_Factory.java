/*
 * Dagger factory that supplies BuySmartModel instances. It pulls a context and an HTTP service
 * from its providers and runs the members injector on each model it creates.
 */
package com.galbenex.business.model;

import android.content.Context;

import com.galbenex.business.http.RetrofitService;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BuySmartModel_Factory implements Factory<BuySmartModel> {
    /**
     * Constant true, so every null check in the constructor is satisfied whatever the arguments
     * are.
     */
    private static final boolean $assertionsDisabled = true;
    private final Provider<BaseHttpService<RetrofitService>> baseHttpServiceProvider;
    private final Provider<Context> contextProvider;
    private final MembersInjector<BuySmartModel> membersInjector;

    public BuySmartModel_Factory(MembersInjector<BuySmartModel> membersInjector, Provider<Context> contextProvider, Provider<BaseHttpService<RetrofitService>> baseHttpServiceProvider) {
        // Because the flag is true, each test succeeds, all three fields are assigned and the
        // constructor returns; no AssertionError is thrown.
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
     * Every call makes a new BuySmartModel from the two providers; injectMembers applies the
     * injector and hands back that instance.
     */
    public BuySmartModel get() {
        return MembersInjectors.injectMembers(this.membersInjector, new BuySmartModel(this.contextProvider.get(), this.baseHttpServiceProvider.get()));
    }

    /**
     * Static creation method that forwards its three arguments, in order, to the constructor.
     */
    public static Factory<BuySmartModel> create(MembersInjector<BuySmartModel> membersInjector, Provider<Context> contextProvider, Provider<BaseHttpService<RetrofitService>> baseHttpServiceProvider) {
        return new BuySmartModel_Factory(membersInjector, contextProvider, baseHttpServiceProvider);
    }
}
