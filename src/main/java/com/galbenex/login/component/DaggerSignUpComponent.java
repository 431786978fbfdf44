/*
 * Builds the object graph that SignUpActivity.onCreate uses. The Builder takes three modules,
 * build() checks them, and the constructor runs initialize a single time. initialize links the
 * view and a cached Context, together with the HTTP service, into SignUpModel, then
 * SignUpPresenter, then the activity's members injector. inject(activity) runs that injector, so
 * each call produces a new model and presenter. Only the Context provider goes through
 * DoubleCheck, so one component shares one Context across everything it creates.
 */
package com.galbenex.login.component;

import android.content.Context;

import com.galbenex.login.activity.SignUpActivity;
import com.galbenex.login.activity.SignUpActivity_MembersInjector;
import com.galbenex.login.http.RetrofitService;
import com.galbenex.login.model.SignUpModel;
import com.galbenex.login.model.SignUpModel_Factory;
import com.galbenex.login.module.ActivityModule;
import com.galbenex.login.module.ActivityModule_ProvidesContextFactory;
import com.galbenex.login.module.HttpModule;
import com.galbenex.login.module.HttpModule_ProvideRetrofitServiceFactory;
import com.galbenex.login.module.SignUpPresenterModule;
import com.galbenex.login.module.SignUpPresenterModule_ProvideISignUpViewFactory;
import com.galbenex.login.presenter.SignUpPresenter;
import com.galbenex.login.presenter.SignUpPresenter_Factory;
import com.galbenex.login.presenter.SignUpPresenter_MembersInjector;
import com.galbenex.login.view.ISignUpView;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSignUpComponent implements SignUpComponent {
    private Provider<ISignUpView> viewProvider;
    /**
     * DoubleCheck ensures the module is asked for the Context once, with the same instance
     * returned afterwards.
     */
    private Provider<Context> contextProvider;
    private Provider<BaseHttpService<RetrofitService>> retrofitServiceProvider;
    private Provider<SignUpModel> modelProvider;
    private Provider<SignUpPresenter> presenterProvider;
    private MembersInjector<SignUpActivity> membersInjector;

    private DaggerSignUpComponent(Builder builder) {
        // Always true, since build() is the only caller and passes itself; the assert runs only
        // with assertions on.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Later lines read fields set by earlier ones, so the order must stay; otherwise a factory
     * would receive a null provider.
     */
    private void initialize(final Builder builder) {
        this.viewProvider = SignUpPresenterModule_ProvideISignUpViewFactory.create(builder.signUpPresenterModule);
        this.contextProvider = DoubleCheck.provider(ActivityModule_ProvidesContextFactory.create(builder.activityModule));
        this.retrofitServiceProvider = HttpModule_ProvideRetrofitServiceFactory.create(builder.httpModule);
        // The model is created through its factory's constructor call with the Context and HTTP
        // service, and its members injector does nothing.
        this.modelProvider = SignUpModel_Factory.create(MembersInjectors.<SignUpModel>noOp(), this.contextProvider, this.retrofitServiceProvider);
        // The presenter is constructed from the view and model, then its injected Context member
        // is set from the same cached provider.
        this.presenterProvider = SignUpPresenter_Factory.create(SignUpPresenter_MembersInjector.create(this.contextProvider), this.viewProvider, this.modelProvider);
        this.membersInjector = SignUpActivity_MembersInjector.create(this.presenterProvider);
    }

    @Override
    public void inject(SignUpActivity activity) {
        // Because the presenter provider is unscoped, each inject call gives the activity a newly
        // created presenter.
        this.membersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private HttpModule httpModule;
        private SignUpPresenterModule signUpPresenterModule;

        private Builder() {
        }

        /**
         * HttpModule is optional and defaults to a new instance; the other two modules must be
         * set. E.g. builder().activityModule(m).build() throws IllegalStateException naming
         * SignUpPresenterModule.
         */
        public SignUpComponent build() {
            if (this.activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (this.httpModule == null) {
                this.httpModule = new HttpModule();
            }
            if (this.signUpPresenterModule == null) {
                throw new IllegalStateException(SignUpPresenterModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerSignUpComponent(this);
        }

        public Builder activityModule(ActivityModule activityModule) {
            // Null is rejected at once, so a module may be replaced by calling again but never
            // removed.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder httpModule(HttpModule httpModule) {
            this.httpModule = Preconditions.checkNotNull(httpModule);
            return this;
        }

        public Builder signUpPresenterModule(SignUpPresenterModule signUpPresenterModule) {
            this.signUpPresenterModule = Preconditions.checkNotNull(signUpPresenterModule);
            return this;
        }
    }
}
