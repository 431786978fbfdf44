/*
 * Builds the object graph for LoginOrSignUpActivity. The Builder collects an activity module, an
 * HTTP module and a LoginOrSignUpPresenterModule, and build() validates them. The constructor's
 * single initialize call links the providers: view and Context feed LoginOrSignUpModel, which with
 * the view feeds LoginOrSignUpPresenter, which feeds the activity's members injector.
 * inject(activity) runs that injector. The Context provider alone is cached through DoubleCheck,
 * so all objects from one component share one Context.
 */
package com.galbenex.login.component;

import android.content.Context;

import com.galbenex.login.activity.LoginOrSignUpActivity;
import com.galbenex.login.activity.LoginOrSignUpActivity_MembersInjector;
import com.galbenex.login.http.RetrofitService;
import com.galbenex.login.model.LoginOrSignUpModel;
import com.galbenex.login.model.LoginOrSignUpModel_Factory;
import com.galbenex.login.module.ActivityModule;
import com.galbenex.login.module.ActivityModule_ProvidesContextFactory;
import com.galbenex.login.module.HttpModule;
import com.galbenex.login.module.HttpModule_ProvideRetrofitServiceFactory;
import com.galbenex.login.module.LoginOrSignUpPresenterModule;
import com.galbenex.login.module.LoginOrSignUpPresenterModule_ProvideILoginOrSignUpViewFactory;
import com.galbenex.login.presenter.LoginOrSignUpPresenter;
import com.galbenex.login.presenter.LoginOrSignUpPresenter_Factory;
import com.galbenex.login.view.ILoginOrSignUpView;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginOrSignUpComponent implements LoginOrSignUpComponent {
    private Provider<ILoginOrSignUpView> viewProvider;
    /**
     * DoubleCheck makes the module supply the Context once, and every later get returns it.
     */
    private Provider<Context> contextProvider;
    private Provider<BaseHttpService<RetrofitService>> retrofitServiceProvider;
    private Provider<LoginOrSignUpModel> modelProvider;
    private Provider<LoginOrSignUpPresenter> presenterProvider;
    private MembersInjector<LoginOrSignUpActivity> membersInjector;

    private DaggerLoginOrSignUpComponent(Builder builder) {
        // The Builder's build() is the only caller and always passes itself; the assert is checked
        // only when assertions are on.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order is load-bearing: each provider is created from fields set on earlier lines,
     * which would still be null if the lines were swapped.
     */
    private void initialize(final Builder builder) {
        this.viewProvider = LoginOrSignUpPresenterModule_ProvideILoginOrSignUpViewFactory.create(builder.loginOrSignUpPresenterModule);
        this.contextProvider = DoubleCheck.provider(ActivityModule_ProvidesContextFactory.create(builder.activityModule));
        this.retrofitServiceProvider = HttpModule_ProvideRetrofitServiceFactory.create(builder.httpModule);
        // The model gets no field injection; its Context and HTTP service arrive through the
        // factory's constructor call.
        this.modelProvider = LoginOrSignUpModel_Factory.create(MembersInjectors.<LoginOrSignUpModel>noOp(), this.contextProvider, this.retrofitServiceProvider);
        // Unlike a presenter with a Context member, this one gets a no-op members injector, so
        // only the view and model reach it.
        this.presenterProvider = LoginOrSignUpPresenter_Factory.create(MembersInjectors.noOp(), this.viewProvider, this.modelProvider);
        this.membersInjector = LoginOrSignUpActivity_MembersInjector.create(this.presenterProvider);
    }

    @Override
    public void inject(LoginOrSignUpActivity activity) {
        // The presenter provider is unscoped, so every inject call builds a fresh presenter and
        // model.
        this.membersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private HttpModule httpModule;
        private LoginOrSignUpPresenterModule loginOrSignUpPresenterModule;

        private Builder() {
        }

        /**
         * The activity and presenter modules are required, but a missing HTTP module is replaced
         * by a new HttpModule. E.g. setting only the presenter module throws IllegalStateException
         * naming ActivityModule.
         */
        public LoginOrSignUpComponent build() {
            if (this.activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (this.httpModule == null) {
                this.httpModule = new HttpModule();
            }
            if (this.loginOrSignUpPresenterModule == null) {
                throw new IllegalStateException(LoginOrSignUpPresenterModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerLoginOrSignUpComponent(this);
        }

        public Builder activityModule(ActivityModule activityModule) {
            // Passing null throws straight away, so a set module can be replaced but never
            // cleared.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder httpModule(HttpModule httpModule) {
            this.httpModule = Preconditions.checkNotNull(httpModule);
            return this;
        }

        public Builder loginOrSignUpPresenterModule(LoginOrSignUpPresenterModule loginOrSignUpPresenterModule) {
            this.loginOrSignUpPresenterModule = Preconditions.checkNotNull(loginOrSignUpPresenterModule);
            return this;
        }
    }
}
