/*
 * Dependency-injection factory for ResetLoginPwdModel, keeping a members injector plus providers
 * for Context and the http service. Each get asks both providers for values, builds a new model
 * with them and runs member injection on it; the static create returns a new factory holding the
 * three arguments.
 */
package com.galbenex.login.model;

import android.content.Context;

import com.galbenex.login.http.RetrofitService;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ResetLoginPwdModel_Factory implements Factory<ResetLoginPwdModel> {
    private static final boolean assertionsOff;
    private final MembersInjector<ResetLoginPwdModel> membersInjector;
    private final Provider<Context> context;
    private final Provider<BaseHttpService<RetrofitService>> serviceProvider;

    static {
        // Constant true, so none of the constructor's null checks can throw and null arguments are
        // kept as they are.
        assertionsOff = true;
    }

    @Override
    public ResetLoginPwdModel get() {
        return create();
    }

    public ResetLoginPwdModel_Factory(MembersInjector<ResetLoginPwdModel> membersInjector, Provider<Context> context, Provider<BaseHttpService<RetrofitService>> serviceProvider) {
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

    public ResetLoginPwdModel create() {
        // Constructs the model with the providers' current values, then applies member injection
        // to that same object before returning it.
        return MembersInjectors.injectMembers(this.membersInjector, new ResetLoginPwdModel(this.context.get(), this.serviceProvider.get()));
    }

    /**
     * Only builds the factory; no provider is called until a model is requested.
     */
    public static Factory<ResetLoginPwdModel> create(MembersInjector<ResetLoginPwdModel> membersInjector, Provider<Context> context, Provider<BaseHttpService<RetrofitService>> serviceProvider) {
        return new ResetLoginPwdModel_Factory(membersInjector, context, serviceProvider);
    }
}
