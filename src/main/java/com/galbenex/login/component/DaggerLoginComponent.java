/*
 * Builds the object graph for LoginActivity. The Builder gathers three modules, build() checks
 * them, and the constructor runs initialize once. initialize chains providers from the view and
 * Context through the HTTP service and LoginModel to LoginPresenter. inject(activity) then sets
 * the activity's injected fields from that chain. Only the Context provider is wrapped in
 * DoubleCheck, so every object from one component shares one Context.
 */
package com.galbenex.login.component;

import android.content.Context;

import com.galbenex.login.activity.LoginActivity;
import com.galbenex.login.activity.LoginActivity_MembersInjector;
import com.galbenex.login.http.RetrofitService;
import com.galbenex.login.model.LoginModel;
import com.galbenex.login.model.LoginModel_Factory;
import com.galbenex.login.module.ActivityModule;
import com.galbenex.login.module.ActivityModule_ProvidesContextFactory;
import com.galbenex.login.module.HttpModule;
import com.galbenex.login.module.HttpModule_ProvideRetrofitServiceFactory;
import com.galbenex.login.module.LoginPresenterModule;
import com.galbenex.login.module.LoginPresenterModule_ProvideILoginViewFactory;
import com.galbenex.login.presenter.LoginPresenter;
import com.galbenex.login.presenter.LoginPresenter_Factory;
import com.galbenex.login.presenter.LoginPresenter_MembersInjector;
import com.galbenex.login.view.ILoginView;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
    private Provider<ILoginView> viewProvider;
    /**
     * Cached by DoubleCheck: the module is asked once, and later gets return the same Context.
     */
    private Provider<Context> contextProvider;
    private Provider<BaseHttpService<RetrofitService>> retrofitServiceProvider;
    private Provider<LoginModel> modelProvider;
    private Provider<LoginPresenter> presenterProvider;
    private MembersInjector<LoginActivity> membersInjector;

    private DaggerLoginComponent(Builder builder) {
        // build() is the only caller and passes itself; the check runs only with assertions
        // enabled.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each line reads providers assigned above it, so the order matters: moved earlier, a line
     * would hand a still-null field to its factory.
     */
    private void initialize(final Builder builder) {
        this.viewProvider = LoginPresenterModule_ProvideILoginViewFactory.create(builder.loginPresenterModule);
        this.contextProvider = DoubleCheck.provider(ActivityModule_ProvidesContextFactory.create(builder.activityModule));
        this.retrofitServiceProvider = HttpModule_ProvideRetrofitServiceFactory.create(builder.httpModule);
        // The no-op injector gives the model no field injection; it receives its Context and HTTP
        // service through the factory's constructor call.
        this.modelProvider = LoginModel_Factory.create(MembersInjectors.<LoginModel>noOp(), this.contextProvider, this.retrofitServiceProvider);
        // The presenter is built from the view and model, then its injected Context member is set
        // from the same cached provider.
        this.presenterProvider = LoginPresenter_Factory.create(LoginPresenter_MembersInjector.create(this.contextProvider), this.viewProvider, this.modelProvider);
        this.membersInjector = LoginActivity_MembersInjector.create(this.presenterProvider);
    }

    @Override
    public void inject(LoginActivity activity) {
        // Each call asks the unscoped presenter provider anew, so injecting twice yields two
        // presenters and two models.
        this.membersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private HttpModule httpModule;
        private LoginPresenterModule loginPresenterModule;

        private Builder() {
        }

        /**
         * Only the HTTP module may be left out, and then a fresh HttpModule is used. E.g.
         * builder().activityModule(m).build() throws IllegalStateException naming
         * LoginPresenterModule.
         */
        public LoginComponent build() {
            if (this.activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (this.httpModule == null) {
                this.httpModule = new HttpModule();
            }
            if (this.loginPresenterModule == null) {
                throw new IllegalStateException(LoginPresenterModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerLoginComponent(this);
        }

        public Builder activityModule(ActivityModule activityModule) {
            // A null module throws at once, so a module cannot be cleared; a second call replaces
            // the first.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder httpModule(HttpModule httpModule) {
            this.httpModule = Preconditions.checkNotNull(httpModule);
            return this;
        }

        public Builder loginPresenterModule(LoginPresenterModule loginPresenterModule) {
            this.loginPresenterModule = Preconditions.checkNotNull(loginPresenterModule);
            return this;
        }
    }
}
