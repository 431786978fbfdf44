/*
 * Dagger factory that builds AssetCalculatorModel instances from a context provider and an HTTP
 * service provider. It runs the members injector on each new instance before returning it.
 */
package com.galbenex.business.model;

import android.content.Context;

import com.galbenex.business.http.RetrofitService;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AssetCalculatorModel_Factory implements Factory<AssetCalculatorModel> {
    /**
     * This is always true, so each null check in the constructor passes and no argument is checked
     * for null.
     */
    private static final boolean $assertionsDisabled = true;
    private final Provider<BaseHttpService<RetrofitService>> baseHttpServiceProvider;
    private final Provider<Context> contextProvider;
    private final MembersInjector<AssetCalculatorModel> membersInjector;

    public AssetCalculatorModel_Factory(MembersInjector<AssetCalculatorModel> membersInjector, Provider<Context> contextProvider, Provider<BaseHttpService<RetrofitService>> baseHttpServiceProvider) {
        // With the flag true, every branch reaches the three assignments and the return; the
        // AssertionError lines are not reached.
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

    public AssetCalculatorModel get() {
        // Each call creates a new model from the current provider values; injectMembers applies
        // the injector to it and returns that same instance.
        return MembersInjectors.injectMembers(this.membersInjector, new AssetCalculatorModel(this.contextProvider.get(), this.baseHttpServiceProvider.get()));
    }

    /**
     * Static entry point taking the same arguments, in the same order, as the constructor.
     */
    public static Factory<AssetCalculatorModel> create(MembersInjector<AssetCalculatorModel> membersInjector, Provider<Context> contextProvider, Provider<BaseHttpService<RetrofitService>> baseHttpServiceProvider) {
        return new AssetCalculatorModel_Factory(membersInjector, contextProvider, baseHttpServiceProvider);
    }
}
