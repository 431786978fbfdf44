/*
 * Builds the object graph for ResetLoginPwdActivity. The Builder collects the activity, HTTP and
 * ResetLoginPwdPresenterModule modules, build() checks that the required ones are present, and the
 * constructor runs initialize once. initialize chains the view and Context through the HTTP
 * service and ResetLoginPwdModel into ResetLoginPwdPresenter and the activity's members injector,
 * which inject(activity) runs. The Context provider is the only one cached by DoubleCheck, so
 * models and presenters from one component share the same Context.
 */
package com.galbenex.login.component;

import android.content.Context;

import com.galbenex.login.activity.ResetLoginPwdActivity;
import com.galbenex.login.activity.ResetLoginPwdActivity_MembersInjector;
import com.galbenex.login.http.RetrofitService;
import com.galbenex.login.model.ResetLoginPwdModel;
import com.galbenex.login.model.ResetLoginPwdModel_Factory;
import com.galbenex.login.module.ActivityModule;
import com.galbenex.login.module.ActivityModule_ProvidesContextFactory;
import com.galbenex.login.module.HttpModule;
import com.galbenex.login.module.HttpModule_ProvideRetrofitServiceFactory;
import com.galbenex.login.module.ResetLoginPwdPresenterModule;
import com.galbenex.login.module.ResetLoginPwdPresenterModule_ProvideIResetLoginPwdViewFactory;
import com.galbenex.login.presenter.ResetLoginPwdPresenter;
import com.galbenex.login.presenter.ResetLoginPwdPresenter_Factory;
import com.galbenex.login.view.IResetLoginPwdView;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerResetLoginPwdComponent implements ResetLoginPwdComponent {
    private Provider<IResetLoginPwdView> viewProvider;
    /**
     * DoubleCheck caches the first Context the module returns and hands out that one on every
     * later get.
     */
    private Provider<Context> contextProvider;
    private Provider<BaseHttpService<RetrofitService>> retrofitServiceProvider;
    private Provider<ResetLoginPwdModel> modelProvider;
    private Provider<ResetLoginPwdPresenter> presenterProvider;
    private MembersInjector<ResetLoginPwdActivity> membersInjector;

    private DaggerResetLoginPwdComponent(Builder builder) {
        // Only build() constructs this and passes itself, and the assert is checked only when
        // assertions are enabled.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every line depends on providers assigned on earlier lines; reordering would feed a null
     * field into a factory's create call.
     */
    private void initialize(final Builder builder) {
        this.viewProvider = ResetLoginPwdPresenterModule_ProvideIResetLoginPwdViewFactory.create(builder.resetLoginPwdPresenterModule);
        this.contextProvider = DoubleCheck.provider(ActivityModule_ProvidesContextFactory.create(builder.activityModule));
        this.retrofitServiceProvider = HttpModule_ProvideRetrofitServiceFactory.create(builder.httpModule);
        // With a no-op members injector the model gets no field injection; its Context and HTTP
        // service come through the factory's constructor call.
        this.modelProvider = ResetLoginPwdModel_Factory.create(MembersInjectors.<ResetLoginPwdModel>noOp(), this.contextProvider, this.retrofitServiceProvider);
        // The presenter's members injector is a no-op, so it is built from the view and model
        // alone, with no further member injection.
        this.presenterProvider = ResetLoginPwdPresenter_Factory.create(MembersInjectors.noOp(), this.viewProvider, this.modelProvider);
        this.membersInjector = ResetLoginPwdActivity_MembersInjector.create(this.presenterProvider);
    }

    @Override
    public void inject(ResetLoginPwdActivity activity) {
        // The presenter provider is unscoped, so each call creates a new presenter and model for
        // the given activity.
        this.membersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private HttpModule httpModule;
        private ResetLoginPwdPresenterModule resetLoginPwdPresenterModule;

        private Builder() {
        }

        /**
         * A missing HTTP module defaults to a new HttpModule; a missing activity or presenter
         * module throws IllegalStateException with that module's class name. E.g.
         * builder().build() fails on ActivityModule first.
         */
        public ResetLoginPwdComponent build() {
            if (this.activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (this.httpModule == null) {
                this.httpModule = new HttpModule();
            }
            if (this.resetLoginPwdPresenterModule == null) {
                throw new IllegalStateException(ResetLoginPwdPresenterModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerResetLoginPwdComponent(this);
        }

        public Builder activityModule(ActivityModule activityModule) {
            // Rejects null at once, so a module can only be replaced by a later call, never
            // cleared.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder httpModule(HttpModule httpModule) {
            this.httpModule = Preconditions.checkNotNull(httpModule);
            return this;
        }

        public Builder resetLoginPwdPresenterModule(ResetLoginPwdPresenterModule resetLoginPwdPresenterModule) {
            this.resetLoginPwdPresenterModule = Preconditions.checkNotNull(resetLoginPwdPresenterModule);
            return this;
        }
    }
}
