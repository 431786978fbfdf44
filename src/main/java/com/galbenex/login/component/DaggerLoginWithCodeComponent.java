/*
 * Builds the object graph for LoginWithCodeActivity. A Builder holds three modules, build()
 * rejects a missing activity or presenter module, and the constructor calls initialize exactly
 * once. initialize wires the view and a cached Context, with the HTTP service, into
 * LoginWithCodeModel, then LoginWithCodePresenter, then the activity's members injector.
 * inject(activity) applies that injector, creating a fresh model and presenter on each call. Only
 * the Context provider is wrapped in DoubleCheck, so one component hands out a single Context
 * everywhere.
 */
package com.galbenex.login.component;

import android.content.Context;

import com.galbenex.login.activity.LoginWithCodeActivity;
import com.galbenex.login.activity.LoginWithCodeActivity_MembersInjector;
import com.galbenex.login.http.RetrofitService;
import com.galbenex.login.model.LoginWithCodeModel;
import com.galbenex.login.model.LoginWithCodeModel_Factory;
import com.galbenex.login.module.ActivityModule;
import com.galbenex.login.module.ActivityModule_ProvidesContextFactory;
import com.galbenex.login.module.HttpModule;
import com.galbenex.login.module.HttpModule_ProvideRetrofitServiceFactory;
import com.galbenex.login.module.LoginWithCodePresenterModule;
import com.galbenex.login.module.LoginWithCodePresenterModule_ProvideILoginWithCodeViewFactory;
import com.galbenex.login.presenter.LoginWithCodePresenter;
import com.galbenex.login.presenter.LoginWithCodePresenter_Factory;
import com.galbenex.login.presenter.LoginWithCodePresenter_MembersInjector;
import com.galbenex.login.view.ILoginWithCodeView;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginWithCodeComponent implements LoginWithCodeComponent {
    private Provider<ILoginWithCodeView> viewProvider;
    /**
     * Wrapped in DoubleCheck, so the activity module is asked for the Context only once per
     * component.
     */
    private Provider<Context> contextProvider;
    private Provider<BaseHttpService<RetrofitService>> retrofitServiceProvider;
    private Provider<LoginWithCodeModel> modelProvider;
    private Provider<LoginWithCodePresenter> presenterProvider;
    private MembersInjector<LoginWithCodeActivity> membersInjector;

    private DaggerLoginWithCodeComponent(Builder builder) {
        // Holds because build() is the only caller and passes itself; the assert is evaluated only
        // with assertions enabled.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each assignment consumes fields set above it, so this order is required; a line moved
     * earlier would pass a still-null provider to its factory.
     */
    private void initialize(final Builder builder) {
        this.viewProvider = LoginWithCodePresenterModule_ProvideILoginWithCodeViewFactory.create(builder.loginWithCodePresenterModule);
        this.contextProvider = DoubleCheck.provider(ActivityModule_ProvidesContextFactory.create(builder.activityModule));
        this.retrofitServiceProvider = HttpModule_ProvideRetrofitServiceFactory.create(builder.httpModule);
        // The model's members injector is a no-op; the model receives its Context and HTTP service
        // only as constructor arguments through the factory.
        this.modelProvider = LoginWithCodeModel_Factory.create(MembersInjectors.<LoginWithCodeModel>noOp(), this.contextProvider, this.retrofitServiceProvider);
        // After construction from the view and model, the presenter's injected Context member is
        // filled from the same cached provider.
        this.presenterProvider = LoginWithCodePresenter_Factory.create(LoginWithCodePresenter_MembersInjector.create(this.contextProvider), this.viewProvider, this.modelProvider);
        this.membersInjector = LoginWithCodeActivity_MembersInjector.create(this.presenterProvider);
    }

    @Override
    public void inject(LoginWithCodeActivity activity) {
        // Each call fetches from the unscoped presenter provider, so injecting two activities
        // gives each its own presenter.
        this.membersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private HttpModule httpModule;
        private LoginWithCodePresenterModule loginWithCodePresenterModule;

        private Builder() {
        }

        /**
         * The HTTP module is optional and falls back to a new HttpModule; the other two are
         * mandatory. E.g. builder().loginWithCodePresenterModule(p).build() throws
         * IllegalStateException naming ActivityModule.
         */
        public LoginWithCodeComponent build() {
            if (this.activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (this.httpModule == null) {
                this.httpModule = new HttpModule();
            }
            if (this.loginWithCodePresenterModule == null) {
                throw new IllegalStateException(LoginWithCodePresenterModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerLoginWithCodeComponent(this);
        }

        public Builder activityModule(ActivityModule activityModule) {
            // A null argument throws immediately, so a module can be overwritten by a later call
            // but not unset.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder httpModule(HttpModule httpModule) {
            this.httpModule = Preconditions.checkNotNull(httpModule);
            return this;
        }

        public Builder loginWithCodePresenterModule(LoginWithCodePresenterModule loginWithCodePresenterModule) {
            this.loginWithCodePresenterModule = Preconditions.checkNotNull(loginWithCodePresenterModule);
            return this;
        }
    }
}
