/*
 * Supplies MainFragment with a presenter: modules gathered by the Builder feed providers that
 * initialize connects (view, Context and HTTP into a model, then view and model into a presenter),
 * and inject lets a members injector set the fragment's members from the presenter provider. The
 * chain is built once per component in the constructor.
 */
package com.galbenex.business.component;

import android.content.Context;

import com.galbenex.business.fragment.MainFragment;
import com.galbenex.business.fragment.MainFragment_MembersInjector;
import com.galbenex.business.http.RetrofitService;
import com.galbenex.business.model.MainFragmentModel;
import com.galbenex.business.model.MainFragmentModel_Factory;
import com.galbenex.business.module.ActivityModule;
import com.galbenex.business.module.ActivityModule_ProvidesContextFactory;
import com.galbenex.business.module.HttpModule;
import com.galbenex.business.module.HttpModule_ProvideRetrofitServiceFactory;
import com.galbenex.business.module.MainPresenterModule;
import com.galbenex.business.module.MainPresenterModule_ProvideiIMainFragmentViewFactory;
import com.galbenex.business.presenter.MainFragmentPresenter;
import com.galbenex.business.presenter.MainFragmentPresenter_Factory;
import com.galbenex.business.view.IMainFragmentView;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
    /**
     * Always true after class loading, so the constructor skips its builder null check.
     */
    private static final boolean $assertionsOff;
    private Provider<Context> contextProvider;
    private Provider<BaseHttpService<RetrofitService>> retrofitServiceProvider;
    private Provider<MainFragmentModel> modelProvider;
    private Provider<IMainFragmentView> viewProvider;
    private Provider<MainFragmentPresenter> presenterProvider;
    /**
     * Created last in initialize and the only field inject uses. It reaches every other provider
     * through presenterProvider.
     */
    private MembersInjector<MainFragment> membersInjector;

    private DaggerMainComponent(Builder builder) {
        super();
        if(!DaggerMainComponent.$assertionsOff && builder == null) {
            throw new AssertionError();
        }

        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(MainFragment fragment) {
        // Every injection requests a presenter from its provider; presenters and models are not
        // cached, while the Context is reused across calls.
        this.membersInjector.injectMembers(fragment);
    }

    private void initialize(Builder builder) {
        // The order matters because the model and presenter factories capture the provider fields
        // as they stand. Assigning a factory before its inputs would hand it nulls.
        this.viewProvider = MainPresenterModule_ProvideiIMainFragmentViewFactory.create(builder.presenterModule);
        // Wrapping in DoubleCheck makes the Context a single cached value for this component
        // instance.
        this.contextProvider = DoubleCheck.provider(ActivityModule_ProvidesContextFactory.create(builder.activityModule));
        this.retrofitServiceProvider = HttpModule_ProvideRetrofitServiceFactory.create(builder.httpModule);
        this.modelProvider = MainFragmentModel_Factory.create(MembersInjectors.noOp(), this.contextProvider, this.retrofitServiceProvider);
        this.presenterProvider = MainFragmentPresenter_Factory.create(MembersInjectors.noOp(), this.viewProvider, this.modelProvider);
        this.membersInjector = MainFragment_MembersInjector.create(this.presenterProvider);
    }

    static {
        $assertionsOff = true;
    }

    public static final class Builder {
        private MainPresenterModule presenterModule;
        private ActivityModule activityModule;
        private HttpModule httpModule;

        private Builder() {
            super();
        }

        /**
         * The presenter and activity modules must both be set; if both are missing, the first
         * exception names MainPresenterModule. A missing HTTP module is filled with new
         * HttpModule().
         */
        public MainComponent build() {
            if(this.presenterModule == null) {
                throw new IllegalStateException(MainPresenterModule.class.getCanonicalName() + " must be set");
            }

            if(this.activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }

            if(this.httpModule == null) {
                this.httpModule = new HttpModule();
            }

            return new DaggerMainComponent(this);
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
         * Null is rejected by Preconditions.checkNotNull, and calling again overwrites the stored
         * module.
         */
        public Builder presenterModule(MainPresenterModule module) {
            this.presenterModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

}
