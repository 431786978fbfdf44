/*
 * Wires SettingActivity's presenter: the Builder supplies the presenter, activity and HTTP
 * modules, and initialize turns them into view, cached Context and HTTP service providers. These
 * in turn feed a model provider and then a presenter provider, and inject runs a members injector
 * over the activity using that presenter provider. Instances exist only through Builder.build.
 */
package com.galbenex.business.component;

import android.content.Context;

import com.galbenex.business.activity.SettingActivity;
import com.galbenex.business.activity.SettingActivity_MembersInjector;
import com.galbenex.business.http.RetrofitService;
import com.galbenex.business.model.SettingModel;
import com.galbenex.business.model.SettingModel_Factory;
import com.galbenex.business.module.ActivityModule;
import com.galbenex.business.module.ActivityModule_ProvidesContextFactory;
import com.galbenex.business.module.HttpModule;
import com.galbenex.business.module.HttpModule_ProvideRetrofitServiceFactory;
import com.galbenex.business.module.SettingPresenterModule;
import com.galbenex.business.module.SettingPresenterModule_ProvideiSettingViewFactory;
import com.galbenex.business.presenter.SettingPresenter;
import com.galbenex.business.presenter.SettingPresenter_Factory;
import com.galbenex.business.view.ISettingView;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSettingComponent implements SettingComponent {
    /**
     * The static block assigns true, so the constructor never evaluates its builder null check.
     */
    private static final boolean $assertionsOff;
    private Provider<Context> contextProvider;
    private Provider<BaseHttpService<RetrofitService>> retrofitServiceProvider;
    private Provider<SettingModel> modelProvider;
    private Provider<ISettingView> viewProvider;
    private Provider<SettingPresenter> presenterProvider;
    private MembersInjector<SettingActivity> membersInjector;

    private DaggerSettingComponent(Builder builder) {
        super();
        if(!DaggerSettingComponent.$assertionsOff && builder == null) {
            throw new AssertionError();
        }

        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(SettingActivity activity) {
        // Presenters and models are produced afresh on each injection; the Context is the one
        // value reused.
        this.membersInjector.injectMembers(activity);
    }

    /**
     * Factories capture the provider fields when created, so view, Context and HTTP providers come
     * before the model, the model before the presenter, and the presenter before the injector.
     */
    private void initialize(Builder builder) {
        this.viewProvider = SettingPresenterModule_ProvideiSettingViewFactory.create(builder.presenterModule);
        // DoubleCheck turns this into a per-component cached Context.
        this.contextProvider = DoubleCheck.provider(ActivityModule_ProvidesContextFactory.create(builder.activityModule));
        this.retrofitServiceProvider = HttpModule_ProvideRetrofitServiceFactory.create(builder.httpModule);
        // MembersInjectors.noOp() skips field injection on the model after it is constructed.
        this.modelProvider = SettingModel_Factory.create(MembersInjectors.noOp(), this.contextProvider, this.retrofitServiceProvider);
        this.presenterProvider = SettingPresenter_Factory.create(MembersInjectors.noOp(), this.viewProvider, this.modelProvider);
        this.membersInjector = SettingActivity_MembersInjector.create(this.presenterProvider);
    }

    static {
        $assertionsOff = true;
    }

    public static final class Builder {
        private SettingPresenterModule presenterModule;
        private ActivityModule activityModule;
        private HttpModule httpModule;

        private Builder() {
            super();
        }

        /**
         * The presenter module is checked first, then the activity module; both are mandatory. A
         * missing HTTP module is filled in with new HttpModule() rather than rejected.
         */
        public SettingComponent build() {
            if(this.presenterModule == null) {
                throw new IllegalStateException(SettingPresenterModule.class.getCanonicalName() + " must be set");
            }

            if(this.activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }

            if(this.httpModule == null) {
                this.httpModule = new HttpModule();
            }

            return new DaggerSettingComponent(this);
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
         * Null is refused by Preconditions.checkNotNull; setting again overwrites the stored
         * module and returns this.
         */
        public Builder settingPresenterModule(SettingPresenterModule module) {
            this.presenterModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

}
