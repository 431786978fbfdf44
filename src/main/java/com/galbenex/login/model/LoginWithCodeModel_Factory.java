/*
 * Dependency-injection factory for LoginWithCodeModel that stores a members injector, a Context
 * provider and an http service provider. Every get constructs a new model with the values those
 * providers return at that moment and then applies member injection, while the static create
 * simply returns a new factory over the same three arguments.
 */
package com.galbenex.login.model;

import android.content.Context;

import com.galbenex.login.http.RetrofitService;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginWithCodeModel_Factory implements Factory<LoginWithCodeModel> {
    private static final boolean assertionsOff;
    private final MembersInjector<LoginWithCodeModel> membersInjector;
    private final Provider<Context> context;
    private final Provider<BaseHttpService<RetrofitService>> serviceProvider;

    static {
        // Set to true once, which makes each null check in the constructor false before it tests
        // the argument, so nothing is rejected.
        assertionsOff = true;
    }

    @Override
    public LoginWithCodeModel get() {
        return create();
    }

    public LoginWithCodeModel_Factory(MembersInjector<LoginWithCodeModel> membersInjector, Provider<Context> context, Provider<BaseHttpService<RetrofitService>> serviceProvider) {
        if (!assertionsOff && membersInjector == null) {
            throw new AssertionError();
        } else {
            this.membersInjector = membersInjector;
            if (!assertionsOff && context == null) {
                throw new AssertionError();
            } else {
                this.context = context;
                if (!assertionsOff && serviceProvider == null) {
                    throw new AssertionError();
                } else {
                    this.serviceProvider = serviceProvider;
                }
            }
        }
    }

    public LoginWithCodeModel create() {
        // A new model per call: constructor first, member injection second, then the same object
        // is returned.
        return MembersInjectors.injectMembers(this.membersInjector, new LoginWithCodeModel(this.context.get(), this.serviceProvider.get()));
    }

    /**
     * Wraps the arguments without calling either provider.
     */
    public static Factory<LoginWithCodeModel> create(MembersInjector<LoginWithCodeModel> membersInjector, Provider<Context> context, Provider<BaseHttpService<RetrofitService>> serviceProvider) {
        return new LoginWithCodeModel_Factory(membersInjector, context, serviceProvider);
    }
}
