/*
 * Wires the InvestSmartFragment's dependencies: the Builder collects three modules, initialize
 * chains their providers into a model provider and then a presenter provider, and inject passes
 * the fragment to a members injector that draws a presenter from that chain. inject depends on
 * initialize having run, which the constructor does, so instances come only from Builder.build.
 */
package com.galbenex.business.component;

import android.content.Context;

import com.galbenex.business.fragment.InvestSmartFragment;
import com.galbenex.business.fragment.InvestSmartFragment_MembersInjector;
import com.galbenex.business.http.RetrofitService;
import com.galbenex.business.model.InvestmentSmartModel;
import com.galbenex.business.model.InvestmentSmartModel_Factory;
import com.galbenex.business.module.ActivityModule;
import com.galbenex.business.module.ActivityModule_ProvidesContextFactory;
import com.galbenex.business.module.HttpModule;
import com.galbenex.business.module.HttpModule_ProvideRetrofitServiceFactory;
import com.galbenex.business.module.InvestSmartPresenterModule;
import com.galbenex.business.module.InvestSmartPresenterModule_ProvideInvestmentSmartFragmentViewFactory;
import com.galbenex.business.presenter.InvestmentSmartPresenter;
import com.galbenex.business.presenter.InvestmentSmartPresenter_Factory;
import com.galbenex.business.view.IInvestmentSmartFragmentView;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerInvestSmartComponent implements InvestSmartComponent {
    /**
     * The static initializer sets this to true, so the builder null check in the constructor is
     * always skipped; only Builder.build calls the constructor, and it passes itself.
     */
    private static final boolean $assertionsOff;
    private Provider<Context> contextProvider;
    private Provider<BaseHttpService<RetrofitService>> retrofitServiceProvider;
    private Provider<InvestmentSmartModel> modelProvider;
    private Provider<IInvestmentSmartFragmentView> viewProvider;
    private Provider<InvestmentSmartPresenter> presenterProvider;
    private MembersInjector<InvestSmartFragment> membersInjector;

    private DaggerInvestSmartComponent(Builder builder) {
        super();
        if(!DaggerInvestSmartComponent.$assertionsOff && builder == null) {
            throw new AssertionError();
        }

        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(InvestSmartFragment fragment) {
        // Each call asks presenterProvider again, so each injection gets a new presenter. Only the
        // Context provider is wrapped in DoubleCheck, so the Context is the only value shared
        // across injections from one component.
        this.membersInjector.injectMembers(fragment);
    }

    private void initialize(Builder builder) {
        // Factories keep the providers handed to them. The view, context and HTTP providers are
        // assigned before the model factory, the model before the presenter, and the presenter
        // before the injector.
        this.viewProvider = InvestSmartPresenterModule_ProvideInvestmentSmartFragmentViewFactory.create(builder.presenterModule);
        // DoubleCheck caches the first Context obtained and returns it on every later get.
        this.contextProvider = DoubleCheck.provider(ActivityModule_ProvidesContextFactory.create(builder.activityModule));
        this.retrofitServiceProvider = HttpModule_ProvideRetrofitServiceFactory.create(builder.httpModule);
        this.modelProvider = InvestmentSmartModel_Factory.create(MembersInjectors.noOp(), this.contextProvider, this.retrofitServiceProvider);
        this.presenterProvider = InvestmentSmartPresenter_Factory.create(MembersInjectors.noOp(), this.viewProvider, this.modelProvider);
        this.membersInjector = InvestSmartFragment_MembersInjector.create(this.presenterProvider);
    }

    static {
        $assertionsOff = true;
    }

    public static final class Builder {
        private InvestSmartPresenterModule presenterModule;
        private ActivityModule activityModule;
        private HttpModule httpModule;

        private Builder() {
            super();
        }

        /**
         * The presenter module is checked before the activity module, so with neither set the
         * message names InvestSmartPresenterModule. A missing HTTP module is replaced by new
         * HttpModule() instead of failing.
         */
        public InvestSmartComponent build() {
            if(this.presenterModule == null) {
                throw new IllegalStateException(InvestSmartPresenterModule.class.getCanonicalName() + " must be set");
            }

            if(this.activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }

            if(this.httpModule == null) {
                this.httpModule = new HttpModule();
            }

            return new DaggerInvestSmartComponent(this);
        }

        /**
         * Preconditions.checkNotNull rejects null, and a second call replaces the earlier module.
         */
        public Builder activityModule(ActivityModule module) {
            this.activityModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder httpModule(HttpModule module) {
            this.httpModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder presenterModule(InvestSmartPresenterModule module) {
            this.presenterModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

}
