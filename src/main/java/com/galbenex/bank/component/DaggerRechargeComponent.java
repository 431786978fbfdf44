/*
 * Builds the dependency graph for QuickRechargeFragment and injects it into each fragment passed
 * in. The Builder collects the recharge presenter, activity and HTTP modules, and build checks
 * them before the private constructor calls initialize. initialize ties a view provider and a
 * cached context provider to their modules, adds the HTTP service provider, builds a model
 * provider from context and service, and a presenter provider from view and model. inject uses a
 * members injector that draws on the presenter provider.
 */
package com.galbenex.bank.component;

import android.content.Context;

import com.galbenex.bank.fragment.QuickRechargeFragment;
import com.galbenex.bank.fragment.QuickRechargeFragment_MembersInjector;
import com.galbenex.bank.http.RetrofitService;
import com.galbenex.bank.model.RechargeModel;
import com.galbenex.bank.model.RechargeModel_Factory;
import com.galbenex.bank.module.ActivityModule;
import com.galbenex.bank.module.ActivityModule_ProvidesContextFactory;
import com.galbenex.bank.module.HttpModule;
import com.galbenex.bank.module.HttpModule_ProvideRetrofitServiceFactory;
import com.galbenex.bank.module.RechargePresenterModule;
import com.galbenex.bank.module.RechargePresenterModule_ProviderIRechargeViewFactory;
import com.galbenex.bank.presenter.RechargePresenter;
import com.galbenex.bank.presenter.RechargePresenter_Factory;
import com.galbenex.bank.view.IRechargeView;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRechargeComponent implements RechargeComponent {
    /**
     * Always true, since the static block sets it and it is final, so the builder null check in
     * the constructor never throws.
     */
    private static final boolean $assertionsOff;
    private Provider<IRechargeView> iRechargeViewProvider;

    private Provider<Context> contextProvider;

    private Provider<BaseHttpService<RetrofitService>> retrofitServiceProvider;

    private Provider<RechargeModel> rechargeModelProvider;

    private Provider<RechargePresenter> rechargePresenterProvider;

    private MembersInjector<QuickRechargeFragment> membersInjector;

    static {
        $assertionsOff = true;
    }

    /**
     * Private; instances exist only through build, which has already rejected a missing presenter
     * or activity module.
     */
    private DaggerRechargeComponent(Builder builder) {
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
    public void inject(QuickRechargeFragment quickRechargeFragment) {
        this.membersInjector.injectMembers(quickRechargeFragment);
    }

    /**
     * Order is required: the view, context and service providers must be set before the model
     * factory takes them, and the model provider before the presenter factory; otherwise a factory
     * would hold a null provider.
     */
    private void initialize(Builder builder) {
        this.iRechargeViewProvider = RechargePresenterModule_ProviderIRechargeViewFactory.create(builder.rechargePresenterModule);
        // DoubleCheck keeps the first context it obtains, so every later request on this component
        // returns that same context.
        this.contextProvider = DoubleCheck.provider(ActivityModule_ProvidesContextFactory.create(builder.activityModule));
        this.retrofitServiceProvider = HttpModule_ProvideRetrofitServiceFactory.create(builder.httpModule);
        // MembersInjectors.noOp() performs no injection, so the model receives nothing after
        // creation.
        this.rechargeModelProvider = RechargeModel_Factory.create(MembersInjectors.noOp(), this.contextProvider, this.retrofitServiceProvider);
        this.rechargePresenterProvider = RechargePresenter_Factory.create(MembersInjectors.noOp(), this.iRechargeViewProvider, this.rechargeModelProvider);
        this.membersInjector = QuickRechargeFragment_MembersInjector.create(this.rechargePresenterProvider);
    }

    /**
     * Collects modules before build; setters can be called in any order and a repeated call
     * replaces the earlier module.
     */
    public static final class Builder {
        private ActivityModule activityModule;
        private HttpModule httpModule;
        private RechargePresenterModule rechargePresenterModule;

        private Builder() {
        }

        public Builder activityModule(ActivityModule arg0) {
            // checkNotNull throws NullPointerException for null, so the error surfaces at the
            // setter call, and the builder is returned for chaining.
            this.activityModule = Preconditions.checkNotNull(arg0);
            return this;
        }

        public Builder httpModule(HttpModule arg0) {
            this.httpModule = Preconditions.checkNotNull(arg0);
            return this;
        }

        public Builder rechargePresenterModule(RechargePresenterModule arg0) {
            this.rechargePresenterModule = Preconditions.checkNotNull(arg0);
            return this;
        }


        /**
         * If both required modules are missing, the first check fires and the message names
         * RechargePresenterModule; with only the HTTP module unset, build supplies new
         * HttpModule() and succeeds.
         */
        public RechargeComponent build() {
            if (this.rechargePresenterModule == null) {
                throw new IllegalStateException(RechargePresenterModule.class.getCanonicalName() + " must be set");
            } else if (this.activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            } else {
                if (this.httpModule == null) {
                    this.httpModule = new HttpModule();
                }
                return new DaggerRechargeComponent(this);
            }
        }
    }
}
