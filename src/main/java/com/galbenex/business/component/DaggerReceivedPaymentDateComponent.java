/*
 * Assembles ReceivedPaymentDateActivity's dependencies: Builder.build validates the modules,
 * initialize connects a cached Context and the HTTP service into a model provider, adds the view
 * provider, and combines model and view into a presenter provider. inject passes the activity to a
 * members injector drawing from that presenter provider. Compared with the sibling components,
 * both the wiring order and the build checks differ here.
 */
package com.galbenex.business.component;

import android.content.Context;

import com.galbenex.business.activity.ReceivedPaymentDateActivity;
import com.galbenex.business.activity.ReceivedPaymentDateActivity_MembersInjector;
import com.galbenex.business.http.RetrofitService;
import com.galbenex.business.model.ReceivedPaymentModel;
import com.galbenex.business.model.ReceivedPaymentModel_Factory;
import com.galbenex.business.module.ActivityModule;
import com.galbenex.business.module.ActivityModule_ProvidesContextFactory;
import com.galbenex.business.module.HttpModule;
import com.galbenex.business.module.HttpModule_ProvideRetrofitServiceFactory;
import com.galbenex.business.module.ReceivedPaymentDatePresenterModule;
import com.galbenex.business.module.ReceivedPaymentDatePresenterModule_ProviderReceivedPaymentPresenterFactory;
import com.galbenex.business.presenter.ReceivedPaymentPresenter;
import com.galbenex.business.presenter.ReceivedPaymentPresenter_Factory;
import com.galbenex.business.view.IReceivedPaymentView;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerReceivedPaymentDateComponent implements ReceivedPaymentDateComponent {
    /**
     * Set to true in the static block, so the constructor's builder null check never runs.
     */
    private static final boolean $assertionsOff;
    private Provider<Context> contextProvider;
    private Provider<BaseHttpService<RetrofitService>> retrofitServiceProvider;
    private Provider<ReceivedPaymentModel> modelProvider;
    private Provider<IReceivedPaymentView> viewProvider;
    private Provider<ReceivedPaymentPresenter> presenterProvider;
    private MembersInjector<ReceivedPaymentDateActivity> membersInjector;

    private DaggerReceivedPaymentDateComponent(Builder builder) {
        super();
        if(!DaggerReceivedPaymentDateComponent.$assertionsOff && builder == null) {
            throw new AssertionError();
        }

        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(ReceivedPaymentDateActivity activity) {
        // Each call pulls a new presenter from presenterProvider, with only the Context shared
        // across calls.
        this.membersInjector.injectMembers(activity);
    }

    /**
     * The model is wired before the view here; this is fine because neither depends on the other,
     * and both precede the presenter factory that takes them.
     */
    private void initialize(Builder builder) {
        // DoubleCheck keeps the first Context and returns it on every later get.
        this.contextProvider = DoubleCheck.provider(ActivityModule_ProvidesContextFactory.create(builder.activityModule));
        this.retrofitServiceProvider = HttpModule_ProvideRetrofitServiceFactory.create(builder.httpModule);
        this.modelProvider = ReceivedPaymentModel_Factory.create(MembersInjectors.noOp(), this.contextProvider, this.retrofitServiceProvider);
        this.viewProvider = ReceivedPaymentDatePresenterModule_ProviderReceivedPaymentPresenterFactory.create(builder.presenterModule);
        // The presenter factory takes the model provider before the view provider, the reverse of
        // the other components, so the argument order must follow this factory's create signature.
        this.presenterProvider = ReceivedPaymentPresenter_Factory.create(MembersInjectors.noOp(), this.modelProvider, this.viewProvider);
        this.membersInjector = ReceivedPaymentDateActivity_MembersInjector.create(this.presenterProvider);
    }

    static {
        $assertionsOff = true;
    }

    public static final class Builder {
        private ReceivedPaymentDatePresenterModule presenterModule;
        private ActivityModule activityModule;
        private HttpModule httpModule;

        private Builder() {
            super();
        }

        /**
         * The activity module is checked first, so with no modules set the exception names
         * ActivityModule. With only the activity module set, httpModule is defaulted before the
         * presenter check throws; the default stays in this builder for a later build call.
         */
        public ReceivedPaymentDateComponent build() {
            if(this.activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }

            if(this.httpModule == null) {
                this.httpModule = new HttpModule();
            }

            if(this.presenterModule == null) {
                throw new IllegalStateException(ReceivedPaymentDatePresenterModule.class.getCanonicalName() + " must be set");
            }

            return new DaggerReceivedPaymentDateComponent(this);
        }

        /**
         * Null fails in Preconditions.checkNotNull; otherwise the module replaces any earlier one
         * and the builder is returned.
         */
        public Builder receivedPaymentDatePresenterModule(ReceivedPaymentDatePresenterModule module) {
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
