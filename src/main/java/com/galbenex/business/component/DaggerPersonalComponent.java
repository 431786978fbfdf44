/*
 * Supplies PersonalFragment's dependencies through a chain of providers: the Builder's modules
 * give the view, a cached Context and the HTTP service, and these feed a model provider and then a
 * presenter provider. inject hands the fragment to a members injector built on that presenter
 * provider. Components are created only by Builder.build, which validates the modules first.
 */
package com.galbenex.business.component;

import android.content.Context;

import com.galbenex.business.fragment.PersonalFragment;
import com.galbenex.business.fragment.PersonalFragment_MembersInjector;
import com.galbenex.business.http.RetrofitService;
import com.galbenex.business.model.PersonalModel;
import com.galbenex.business.model.PersonalModel_Factory;
import com.galbenex.business.module.ActivityModule;
import com.galbenex.business.module.ActivityModule_ProvidesContextFactory;
import com.galbenex.business.module.HttpModule;
import com.galbenex.business.module.HttpModule_ProvideRetrofitServiceFactory;
import com.galbenex.business.module.PersonalPresenterModule;
import com.galbenex.business.module.PersonalPresenterModule_ProvideIPersonalViewFactory;
import com.galbenex.business.presenter.PersonalPresenter;
import com.galbenex.business.presenter.PersonalPresenter_Factory;
import com.galbenex.business.view.IPersonalView;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPersonalComponent implements PersonalComponent {
    /**
     * The static initializer fixes this at true, so the AssertionError branch in the constructor
     * can never be reached.
     */
    private static final boolean $assertionsOff;
    private Provider<Context> contextProvider;
    private Provider<BaseHttpService<RetrofitService>> retrofitServiceProvider;
    private Provider<PersonalModel> modelProvider;
    private Provider<IPersonalView> viewProvider;
    private Provider<PersonalPresenter> presenterProvider;
    private MembersInjector<PersonalFragment> membersInjector;

    private DaggerPersonalComponent(Builder builder) {
        super();
        if(!DaggerPersonalComponent.$assertionsOff && builder == null) {
            throw new AssertionError();
        }

        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(PersonalFragment fragment) {
        // A fresh presenter, with its own model, is requested from the chain on each call; only
        // the Context is cached per component.
        this.membersInjector.injectMembers(fragment);
    }

    /**
     * Providers are assigned in dependency order because factories keep the references passed in:
     * inputs first, then model, presenter and finally the members injector.
     */
    private void initialize(Builder builder) {
        this.viewProvider = PersonalPresenterModule_ProvideIPersonalViewFactory.create(builder.presenterModule);
        // DoubleCheck memoises the Context, so every model built by this component receives the
        // same one.
        this.contextProvider = DoubleCheck.provider(ActivityModule_ProvidesContextFactory.create(builder.activityModule));
        this.retrofitServiceProvider = HttpModule_ProvideRetrofitServiceFactory.create(builder.httpModule);
        // The no-op members injector leaves the model's fields untouched after construction.
        this.modelProvider = PersonalModel_Factory.create(MembersInjectors.noOp(), this.contextProvider, this.retrofitServiceProvider);
        this.presenterProvider = PersonalPresenter_Factory.create(MembersInjectors.noOp(), this.viewProvider, this.modelProvider);
        this.membersInjector = PersonalFragment_MembersInjector.create(this.presenterProvider);
    }

    static {
        $assertionsOff = true;
    }

    public static final class Builder {
        private PersonalPresenterModule presenterModule;
        private ActivityModule activityModule;
        private HttpModule httpModule;

        private Builder() {
            super();
        }

        /**
         * Failing checks run in order (presenter module, then activity module), so the exception
         * names the first missing one. The HTTP module is optional and defaults to new
         * HttpModule().
         */
        public PersonalComponent build() {
            if(this.presenterModule == null) {
                throw new IllegalStateException(PersonalPresenterModule.class.getCanonicalName() + " must be set");
            }

            if(this.activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }

            if(this.httpModule == null) {
                this.httpModule = new HttpModule();
            }

            return new DaggerPersonalComponent(this);
        }

        public Builder activityModule(ActivityModule module) {
            this.activityModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder httpModule(HttpModule module) {
            this.httpModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Rejects null via Preconditions.checkNotNull; a repeat call replaces the earlier module
         * and returns this for chaining.
         */
        public Builder presenterModule(PersonalPresenterModule module) {
            this.presenterModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

}
