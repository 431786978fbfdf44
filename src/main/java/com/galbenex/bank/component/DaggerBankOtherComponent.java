/*
 * Builds the dependency graph for BankOtherActivity and injects it into each activity passed in.
 * Its Builder takes modules through set-prefixed setters, and build validates them before the
 * private constructor calls initialize. initialize links a view provider and a cached context
 * provider from the modules, an HTTP service provider, a model provider over context and service,
 * and a presenter provider over view and model. inject then fills each activity from that
 * presenter provider.
 */
package com.galbenex.bank.component;

import android.content.Context;

import com.galbenex.bank.activity.bank.BankOtherActivity;
import com.galbenex.bank.activity.bank.BankOtherActivity_MembersInjector;
import com.galbenex.bank.http.RetrofitService;
import com.galbenex.bank.model.BankOtherModel;
import com.galbenex.bank.model.BankOtherModel_Factory;
import com.galbenex.bank.module.ActivityModule;
import com.galbenex.bank.module.ActivityModule_ProvidesContextFactory;
import com.galbenex.bank.module.BankOtherPresenterModule;
import com.galbenex.bank.module.BankOtherPresenterModule_ProvideiBankOtherViewFactory;
import com.galbenex.bank.module.HttpModule;
import com.galbenex.bank.module.HttpModule_ProvideRetrofitServiceFactory;
import com.galbenex.bank.presenter.BankOtherPresenter;
import com.galbenex.bank.presenter.BankOtherPresenter_Factory;
import com.galbenex.bank.view.IBankOtherView;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBankOtherComponent implements BankOtherComponent {
    /**
     * Fixed to true when the class loads, so the null-builder branch that throws AssertionError is
     * never taken.
     */
    private static final boolean $assertionsOff;
    private Provider<IBankOtherView> iBankOtherViewProvider;

    private Provider<Context> contextProvider;

    private Provider<BaseHttpService<RetrofitService>> retrofitServiceProvider;

    private Provider<BankOtherModel> bankOtherModelProvider;

    private Provider<BankOtherPresenter> bankOtherPresenterProvider;

    private MembersInjector<BankOtherActivity> membersInjector;

    static {
        $assertionsOff = true;
    }

    /**
     * Reached only from build, after the presenter and activity modules have been confirmed
     * non-null.
     */
    private DaggerBankOtherComponent(Builder builder) {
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
    public void inject(BankOtherActivity bankOtherActivity) {
        this.membersInjector.injectMembers(bankOtherActivity);
    }

    /**
     * The assignments run in dependency order: context and service providers exist before the
     * model factory receives them, and the model provider exists before the presenter factory
     * does; swapping lines would hand a factory a null provider.
     */
    private void initialize(Builder builder) {
        this.iBankOtherViewProvider = BankOtherPresenterModule_ProvideiBankOtherViewFactory.create(builder.presenterModule);
        // Wrapping in DoubleCheck makes the context a single cached instance for the life of this
        // component.
        this.contextProvider = DoubleCheck.provider(ActivityModule_ProvidesContextFactory.create(builder.activityModule));
        this.retrofitServiceProvider = HttpModule_ProvideRetrofitServiceFactory.create(builder.httpModule);
        // Passing MembersInjectors.noOp() means no field injection follows the model's creation.
        this.bankOtherModelProvider = BankOtherModel_Factory.create(MembersInjectors.noOp(), this.contextProvider, this.retrofitServiceProvider);
        this.bankOtherPresenterProvider = BankOtherPresenter_Factory.create(MembersInjectors.noOp(), this.iBankOtherViewProvider, this.bankOtherModelProvider);
        this.membersInjector = BankOtherActivity_MembersInjector.create(this.bankOtherPresenterProvider);
    }

    /**
     * Holds the modules until build; each setter overwrites any earlier value and returns this
     * builder.
     */
    public static final class Builder {
        private ActivityModule activityModule;
        private HttpModule httpModule;
        private BankOtherPresenterModule presenterModule;

        private Builder() {
        }

        public Builder setActivityModule(ActivityModule arg0) {
            // Dagger's checkNotNull rejects null with a NullPointerException right away.
            this.activityModule = Preconditions.checkNotNull(arg0);
            return this;
        }

        public Builder setHttpModule(HttpModule arg0) {
            this.httpModule = Preconditions.checkNotNull(arg0);
            return this;
        }

        public Builder setPresenterModule(BankOtherPresenterModule arg0) {
            this.presenterModule = Preconditions.checkNotNull(arg0);
            return this;
        }

        /**
         * Checks run presenter module first, then activity module, and each missing one raises
         * IllegalStateException with its canonical class name; an unset HTTP module is replaced by
         * new HttpModule().
         */
        public BankOtherComponent build() {
            if (this.presenterModule == null) {
                throw new IllegalStateException(BankOtherPresenterModule.class.getCanonicalName() + " must be set");
            } else if (this.activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            } else {
                if (this.httpModule == null) {
                    this.httpModule = new HttpModule();
                }
                return new DaggerBankOtherComponent(this);
            }
        }
    }
}
