package com.galbenex.business.model;

import android.content.Context;

import com.galbenex.business.http.RetrofitService;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for BuyDebtModel; a new instance is built and member-injected on each get().
 */
public final class BuyDebtModel_Factory implements Factory<BuyDebtModel> {
    /**
     * Always true, so the null checks never fire and null providers are accepted as they are.
     */
    private static final boolean $assertionsDisabled = true;
    private final Provider<BaseHttpService<RetrofitService>> baseHttpServiceProvider;
    private final Provider<Context> contextProvider;
    private final MembersInjector<BuyDebtModel> membersInjector;

    public BuyDebtModel_Factory(MembersInjector<BuyDebtModel> membersInjector, Provider<Context> contextProvider, Provider<BaseHttpService<RetrofitService>> baseHttpServiceProvider) {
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

    public BuyDebtModel get() {
        // Context and HTTP service are fetched from their providers on every call.
        return MembersInjectors.injectMembers(this.membersInjector, new BuyDebtModel(this.contextProvider.get(), this.baseHttpServiceProvider.get()));
    }

    public static Factory<BuyDebtModel> create(MembersInjector<BuyDebtModel> membersInjector, Provider<Context> contextProvider, Provider<BaseHttpService<RetrofitService>> baseHttpServiceProvider) {
        return new BuyDebtModel_Factory(membersInjector, contextProvider, baseHttpServiceProvider);
    }
}
