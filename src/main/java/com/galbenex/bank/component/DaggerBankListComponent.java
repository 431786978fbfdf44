/*
 * Builds the dependency graph for BankListActivity and injects it into each activity passed in.
 * The Builder gathers the activity, HTTP and presenter modules, and build checks them before the
 * private constructor runs initialize once. initialize chains providers: the view and context come
 * from modules, a model is made from context and HTTP service, and a presenter from view and
 * model. inject hands each activity to a members injector backed by that presenter provider.
 */
package com.galbenex.bank.component;

import android.content.Context;

import com.galbenex.bank.activity.bank.BankListActivity;
import com.galbenex.bank.activity.bank.BankListActivity_MembersInjector;
import com.galbenex.bank.http.RetrofitService;
import com.galbenex.bank.model.BankListModel;
import com.galbenex.bank.model.BankListModel_Factory;
import com.galbenex.bank.module.ActivityModule;
import com.galbenex.bank.module.ActivityModule_ProvidesContextFactory;
import com.galbenex.bank.module.BankListPresenterModule;
import com.galbenex.bank.module.BankListPresenterModule_ProvideiBankListViewFactory;
import com.galbenex.bank.module.HttpModule;
import com.galbenex.bank.module.HttpModule_ProvideRetrofitServiceFactory;
import com.galbenex.bank.presenter.BankListPresenter;
import com.galbenex.bank.presenter.BankListPresenter_Factory;
import com.galbenex.bank.view.IBankListView;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBankListComponent implements BankListComponent {
    /**
     * Set true in the static block and final, so the constructor skips its null check on the
     * builder and goes straight to initialize.
     */
    private static final boolean $assertionsOff;
    private Provider<IBankListView> iBankListViewProvider;

    private Provider<Context> contextProvider;

    private Provider<BaseHttpService<RetrofitService>> retrofitServiceProvider;

    private Provider<BankListModel> bankListModelProvider;

    private Provider<BankListPresenter> bankListPresenterProvider;

    private MembersInjector<BankListActivity> membersInjector;

    static {
        $assertionsOff = true;
    }

    /**
     * Private, so instances come only from Builder.build, after the required modules are known to
     * be non-null.
     */
    private DaggerBankListComponent(Builder builder) {
        if ($assertionsOff) {
        } else if (builder != null) {
        } else {
            throw new AssertionError();
        }
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(BankListActivity bankListActivity) {
        this.membersInjector.injectMembers(bankListActivity);
    }

    /**
     * Each provider is assigned before a later factory takes it, so the model line must follow the
     * context and service lines and the presenter line must follow the model line; reordering
     * would pass null providers.
     */
    private void initialize(Builder builder) {
        this.iBankListViewProvider = BankListPresenterModule_ProvideiBankListViewFactory.create(builder.presenterModule);
        // DoubleCheck caches the first context it gets, so this component yields one shared
        // context however often it is requested.
        this.contextProvider = DoubleCheck.provider(ActivityModule_ProvidesContextFactory.create(builder.activityModule));
        this.retrofitServiceProvider = HttpModule_ProvideRetrofitServiceFactory.create(builder.httpModule);
        // MembersInjectors.noOp() injects nothing, so the model is given nothing after it is
        // created.
        this.bankListModelProvider = BankListModel_Factory.create(MembersInjectors.noOp(), this.contextProvider, this.retrofitServiceProvider);
        this.bankListPresenterProvider = BankListPresenter_Factory.create(MembersInjectors.noOp(), this.iBankListViewProvider, this.bankListModelProvider);
        this.membersInjector = BankListActivity_MembersInjector.create(this.bankListPresenterProvider);
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private HttpModule httpModule;
        private BankListPresenterModule presenterModule;

        private Builder() {
        }

        public Builder activityModule(ActivityModule arg0) {
            // checkNotNull throws NullPointerException on null, so a missing module fails at the
            // setter rather than in build; the builder is returned for chaining.
            this.activityModule = Preconditions.checkNotNull(arg0);
            return this;
        }

        public Builder httpModule(HttpModule arg0) {
            this.httpModule = Preconditions.checkNotNull(arg0);
            return this;
        }

        public Builder bankListPresenterModule(BankListPresenterModule arg0) {
            this.presenterModule = Preconditions.checkNotNull(arg0);
            return this;
        }

        /**
         * The presenter module is checked first, so with neither required module set the exception
         * names BankListPresenterModule; only the HTTP module is optional and falls back to a new
         * HttpModule.
         */
        public BankListComponent build() {
            if (this.presenterModule == null) {
                throw new IllegalStateException(BankListPresenterModule.class.getCanonicalName() + " must be set");
            } else if (this.activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            } else {
                if (this.httpModule == null) {
                    this.httpModule = new HttpModule();
                }
                return new DaggerBankListComponent(this);
            }
        }
    }
}
