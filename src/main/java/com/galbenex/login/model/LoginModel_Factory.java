/*
 * Dependency-injection factory for LoginModel: it keeps a members injector, a Context provider and
 * an http service provider, and on each get builds a new model from fresh provider values, then
 * runs member injection on it. The static create only wraps the three arguments in a new factory.
 */
package com.galbenex.login.model;

import android.content.Context;

import com.galbenex.login.http.RetrofitService;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginModel_Factory implements Factory<LoginModel> {
    private static final boolean assertionsOff;
    private final MembersInjector<LoginModel> membersInjector;
    private final Provider<Context> context;
    private final Provider<BaseHttpService<RetrofitService>> serviceProvider;

    static {
        // Fixed at true, so every null check in the constructor short-circuits and all three
        // arguments are stored even when null.
        assertionsOff = true;
    }

    @Override
    public LoginModel get() {
        // Delegates to create, so each call yields a new LoginModel rather than a cached one.
        return create();
    }

    public LoginModel_Factory(MembersInjector<LoginModel> membersInjector, Provider<Context> context, Provider<BaseHttpService<RetrofitService>> serviceProvider) {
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

    public LoginModel create() {
        // The model's constructor runs first with the providers' current values, and member
        // injection is applied to the built object before it is returned.
        return MembersInjectors.injectMembers(this.membersInjector, new LoginModel(this.context.get(), this.serviceProvider.get()));
    }

    public static Factory<LoginModel> create(MembersInjector<LoginModel> membersInjector, Provider<Context> context, Provider<BaseHttpService<RetrofitService>> serviceProvider) {
        return new LoginModel_Factory(membersInjector, context, serviceProvider);
    }
}
