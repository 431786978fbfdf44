/*
 * Builds the dependency chain for LazyInvestActivity: Builder.build checks the collected modules,
 * initialize links the view, cached Context and HTTP service providers into a model provider and
 * then a presenter provider, and inject lets a members injector fill the activity from that
 * presenter provider. The providers exist only after construction, which happens solely through
 * Builder.build.
 */
package com.galbenex.business.component;

import android.content.Context;

import com.galbenex.business.activity.LazyInvestActivity;
import com.galbenex.business.activity.LazyInvestActivity_MembersInjector;
import com.galbenex.business.http.RetrofitService;
import com.galbenex.business.model.LazyInvestModel;
import com.galbenex.business.model.LazyInvestModel_Factory;
import com.galbenex.business.module.ActivityModule;
import com.galbenex.business.module.ActivityModule_ProvidesContextFactory;
import com.galbenex.business.module.HttpModule;
import com.galbenex.business.module.HttpModule_ProvideRetrofitServiceFactory;
import com.galbenex.business.module.LazyInvestPresenterModule;
import com.galbenex.business.module.LazyInvestPresenterModule_ProviderLazyInvestPresenterFactory;
import com.galbenex.business.presenter.LazyInvestPresenter;
import com.galbenex.business.presenter.LazyInvestPresenter_Factory;
import com.galbenex.business.view.ILazyInvestView;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLazyInvestComponent implements LazyInvestComponent {
    /**
     * The static block sets this to true, which turns the constructor's null check into a no-op;
     * build always passes a non-null builder anyway.
     */
    private static final boolean $assertionsOff;
    private Provider<Context> contextProvider;
    private Provider<BaseHttpService<RetrofitService>> retrofitServiceProvider;
    private Provider<LazyInvestModel> modelProvider;
    private Provider<ILazyInvestView> viewProvider;
    private Provider<LazyInvestPresenter> presenterProvider;
    private MembersInjector<LazyInvestActivity> membersInjector;

    private DaggerLazyInvestComponent(Builder builder) {
        super();
        if(!DaggerLazyInvestComponent.$assertionsOff && builder == null) {
            throw new AssertionError();
        }

        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(LazyInvestActivity activity) {
        // The members injector obtains a presenter from presenterProvider on every call, so
        // injecting two activities yields two presenters.
        this.membersInjector.injectMembers(activity);
    }

    /**
     * Each factory holds references to the providers it receives, so every provider is assigned
     * before the factory that consumes it. The injector comes last because it wraps
     * presenterProvider.
     */
    private void initialize(Builder builder) {
        this.viewProvider = LazyInvestPresenterModule_ProviderLazyInvestPresenterFactory.create(builder.presenterModule);
        // The only cached provider here: after the first get, the same Context is returned for the
        // lifetime of this component.
        this.contextProvider = DoubleCheck.provider(ActivityModule_ProvidesContextFactory.create(builder.activityModule));
        this.retrofitServiceProvider = HttpModule_ProvideRetrofitServiceFactory.create(builder.httpModule);
        // MembersInjectors.noOp() means nothing is injected into the model's fields after
        // construction. It receives only the Context and HTTP service providers.
        this.modelProvider = LazyInvestModel_Factory.create(MembersInjectors.noOp(), this.contextProvider, this.retrofitServiceProvider);
        this.presenterProvider = LazyInvestPresenter_Factory.create(MembersInjectors.noOp(), this.viewProvider, this.modelProvider);
        this.membersInjector = LazyInvestActivity_MembersInjector.create(this.presenterProvider);
    }

    static {
        $assertionsOff = true;
    }

    public static final class Builder {
        private LazyInvestPresenterModule presenterModule;
        private ActivityModule activityModule;
        private HttpModule httpModule;

        private Builder() {
            super();
        }

        /**
         * With neither required module set, the presenter module is checked first and named in the
         * exception. An absent HTTP module falls back to a default HttpModule.
         */
        public LazyInvestComponent build() {
            if(this.presenterModule == null) {
                throw new IllegalStateException(LazyInvestPresenterModule.class.getCanonicalName() + " must be set");
            }

            if(this.activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }

            if(this.httpModule == null) {
                this.httpModule = new HttpModule();
            }

            return new DaggerLazyInvestComponent(this);
        }

        /**
         * A null module throws a NullPointerException from Preconditions.checkNotNull; otherwise
         * this stores the module and returns the builder for chaining.
         */
        public Builder lazyInvestPresenterModule(LazyInvestPresenterModule module) {
            this.presenterModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder activityModule(ActivityModule module) {
            this.activityModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder httpModule(HttpModule module) {
            this.httpModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

}
