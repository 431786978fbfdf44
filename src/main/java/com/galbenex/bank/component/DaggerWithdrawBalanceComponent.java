/*
 * Builds the dependency graph for WithdrawBalanceActivity and injects it into each activity passed
 * in. The Builder receives the HTTP, withdraw-balance presenter and activity modules, and build
 * verifies them before the private constructor runs initialize. initialize creates a view provider
 * and a cached context provider from their modules, the HTTP service provider, a model provider
 * combining context and service, and a presenter provider combining view and model. inject passes
 * each activity to a members injector fed by that presenter provider.
 */
package com.galbenex.bank.component;

import android.content.Context;

import com.galbenex.bank.activity.WithdrawBalanceActivity;
import com.galbenex.bank.activity.WithdrawBalanceActivity_MembersInjector;
import com.galbenex.bank.http.RetrofitService;
import com.galbenex.bank.model.WithdrawBalanceModel;
import com.galbenex.bank.model.WithdrawBalanceModel_Factory;
import com.galbenex.bank.module.ActivityModule;
import com.galbenex.bank.module.ActivityModule_ProvidesContextFactory;
import com.galbenex.bank.module.HttpModule;
import com.galbenex.bank.module.HttpModule_ProvideRetrofitServiceFactory;
import com.galbenex.bank.module.WithdrawBalancePresenterModule;
import com.galbenex.bank.module.WithdrawBalancePresenterModule_ProviderIWithdrawBalanceViewFactory;
import com.galbenex.bank.presenter.WithdrawBalancePresenter;
import com.galbenex.bank.presenter.WithdrawBalancePresenter_Factory;
import com.galbenex.bank.view.IWithdrawBalanceView;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWithdrawBalanceComponent implements WithdrawBalanceComponent {
    /**
     * Assigned true in the static block and final, so the constructor never checks the builder for
     * null and proceeds directly to initialize.
     */
    private static final boolean $assertionsOff;
    private Provider<IWithdrawBalanceView> iWithdrawBalanceViewProvider;

    private Provider<Context> contextProvider;

    private Provider<BaseHttpService<RetrofitService>> retrofitServiceProvider;

    private Provider<WithdrawBalanceModel> withdrawBalanceModelProvider;

    private Provider<WithdrawBalancePresenter> withdrawBalancePresenterProvider;

    private MembersInjector<WithdrawBalanceActivity> membersInjector;

    static {
        $assertionsOff = true;
    }

    /**
     * Callable only from build, which guarantees the presenter and activity modules are set and
     * the HTTP module is present.
     */
    private DaggerWithdrawBalanceComponent(Builder builder) {
        if ($assertionsOff) {
        } else if (builder != null) {
        } else {
            throw new AssertionError();
        }
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(WithdrawBalanceActivity withdrawBalanceActivity) {
        this.membersInjector.injectMembers(withdrawBalanceActivity);
    }

    /**
     * Every provider is created before the factory that consumes it: view, context and service
     * come first, then the model over context and service, then the presenter over view and model;
     * moving a line earlier would pass null into a factory.
     */
    private void initialize(Builder builder) {
        this.iWithdrawBalanceViewProvider = WithdrawBalancePresenterModule_ProviderIWithdrawBalanceViewFactory.create(builder.withdrawBalancePresenterModule);
        // DoubleCheck stores the first context returned, so this component hands out one context
        // no matter how many requests it receives.
        this.contextProvider = DoubleCheck.provider(ActivityModule_ProvidesContextFactory.create(builder.activityModule));
        this.retrofitServiceProvider = HttpModule_ProvideRetrofitServiceFactory.create(builder.httpModule);
        // MembersInjectors.noOp() does nothing, so the model receives nothing once it is created.
        this.withdrawBalanceModelProvider = WithdrawBalanceModel_Factory.create(MembersInjectors.noOp(), this.contextProvider, this.retrofitServiceProvider);
        this.withdrawBalancePresenterProvider = WithdrawBalancePresenter_Factory.create(MembersInjectors.noOp(), this.iWithdrawBalanceViewProvider, this.withdrawBalanceModelProvider);
        this.membersInjector = WithdrawBalanceActivity_MembersInjector.create(this.withdrawBalancePresenterProvider);
    }

    /**
     * Holds modules until build; setter order does not matter, and setting a module again replaces
     * the previous one.
     */
    public static final class Builder {
        private ActivityModule activityModule;
        private HttpModule httpModule;
        private WithdrawBalancePresenterModule withdrawBalancePresenterModule;

        private Builder() {
        }

        public Builder httpModule(HttpModule arg0) {
            // checkNotNull throws NullPointerException when given null, so a null module is
            // rejected at this call; the builder is returned so calls can be chained.
            this.httpModule = Preconditions.checkNotNull(arg0);
            return this;
        }

        public Builder withdrawBalancePresenterModule(WithdrawBalancePresenterModule arg0) {
            this.withdrawBalancePresenterModule = Preconditions.checkNotNull(arg0);
            return this;
        }

        public Builder activityModule(ActivityModule arg0) {
            this.activityModule = Preconditions.checkNotNull(arg0);
            return this;
        }


        /**
         * With only the activity module set, the first check fails and the message names
         * WithdrawBalancePresenterModule; with both required modules set and no HTTP module, a new
         * HttpModule is created and the component builds.
         */
        public WithdrawBalanceComponent build() {
            if (this.withdrawBalancePresenterModule == null) {
                throw new IllegalStateException(WithdrawBalancePresenterModule.class.getCanonicalName() + " must be set");
            } else if (this.activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            } else {
                if (this.httpModule == null) {
                    this.httpModule = new HttpModule();
                }
                return new DaggerWithdrawBalanceComponent(this);
            }
        }
    }
}
