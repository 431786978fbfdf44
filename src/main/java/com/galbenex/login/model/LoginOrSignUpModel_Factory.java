/*
 * Dependency-injection factory for LoginOrSignUpModel holding a members injector and providers for
 * Context and the http service. Each get builds a new model from the providers' current values and
 * runs member injection on it before returning, and the static create only wraps the three
 * arguments in a new factory instance.
 */
package com.galbenex.login.model;

import android.content.Context;

import com.galbenex.login.http.RetrofitService;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginOrSignUpModel_Factory implements Factory<LoginOrSignUpModel> {
    private static final boolean assertionsOff;
    private final MembersInjector<LoginOrSignUpModel> membersInjector;
    private final Provider<Context> context;
    private final Provider<BaseHttpService<RetrofitService>> serviceProvider;

    static {
        // Always true, so each null check below short-circuits and the constructor stores its
        // arguments as they are, nulls included.
        assertionsOff = true;
    }

    @Override
    public LoginOrSignUpModel get() {
        return create();
    }

    public LoginOrSignUpModel_Factory(MembersInjector<LoginOrSignUpModel> membersInjector, Provider<Context> context, Provider<BaseHttpService<RetrofitService>> serviceProvider) {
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

    public LoginOrSignUpModel create() {
        // The model's constructor reads the channel from the Context it is given here, before
        // member injection is applied to it.
        return MembersInjectors.injectMembers(this.membersInjector, new LoginOrSignUpModel(this.context.get(), this.serviceProvider.get()));
    }

    /**
     * Builds the factory only; no model is made until get or the instance create is called.
     */
    public static Factory<LoginOrSignUpModel> create(MembersInjector<LoginOrSignUpModel> membersInjector, Provider<Context> context, Provider<BaseHttpService<RetrofitService>> serviceProvider) {
        return new LoginOrSignUpModel_Factory(membersInjector, context, serviceProvider);
    }
}
