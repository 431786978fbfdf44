/*
 * Implements InvestProductComponent, filling an InvestProductFragemnt's injected members. A
 * Builder with set-prefixed setters gathers the presenter, activity and HTTP modules; build()
 * throws IllegalStateException if either of the first two is absent, and otherwise creates a
 * default HttpModule when needed. initialize() chains the view, Context and HTTP service providers
 * into a model provider, then the view and model into a presenter provider, and that into the
 * fragment's members injector. The providers are built once and kept in fields for the component's
 * lifetime.
 */
package com.galbenex.business.component;

import android.content.Context;

import com.galbenex.business.fragment.InvestProductFragemnt;
import com.galbenex.business.fragment.InvestProductFragemnt_MembersInjector;
import com.galbenex.business.http.RetrofitService;
import com.galbenex.business.model.InvestmentProductModel;
import com.galbenex.business.model.InvestmentProductModel_Factory;
import com.galbenex.business.module.ActivityModule;
import com.galbenex.business.module.ActivityModule_ProvidesContextFactory;
import com.galbenex.business.module.HttpModule;
import com.galbenex.business.module.HttpModule_ProvideRetrofitServiceFactory;
import com.galbenex.business.module.InvestProductPresenterModule;
import com.galbenex.business.module.InvestProductPresenterModule_ProvideInvestmentProductFragmentViewFactory;
import com.galbenex.business.presenter.InvestmentProductPresenter;
import com.galbenex.business.presenter.InvestmentProductPresenter_Factory;
import com.galbenex.business.view.IInvestmentProductFragmentView;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerInvestProductComponent implements InvestProductComponent {
  private static final boolean assertionsOff = true;
  private Provider<IInvestmentProductFragmentView> investmentProductView;
  private Provider<InvestmentProductPresenter> investmentProductPresenter;
  private Provider<Context> context;
  private Provider<InvestmentProductModel> investmentProductModel;
  private Provider<BaseHttpService<RetrofitService>> retrofitService;
  private MembersInjector<InvestProductFragemnt> fragmentMembersInjector;

  /**
   * Only build() calls this constructor, passing the builder itself.
   */
  private DaggerInvestProductComponent(Builder builder) {
    if (!assertionsOff && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The view provider comes straight from the presenter module passed to the builder; it is not
    // cached here.
    this.investmentProductView =
        InvestProductPresenterModule_ProvideInvestmentProductFragmentViewFactory.create(
            builder.presenterModule);

    // The only DoubleCheck-wrapped provider: its first Context is stored and returned on every
    // later get().
    this.context =
        DoubleCheck.provider(
            ActivityModule_ProvidesContextFactory.create(builder.activityModule));

    this.retrofitService = HttpModule_ProvideRetrofitServiceFactory.create(builder.httpModule);

    // Must follow context and retrofitService, since create() captures those provider fields
    // immediately and would receive null if they were still unassigned.
    this.investmentProductModel =
        InvestmentProductModel_Factory.create(MembersInjectors.noOp(), context, retrofitService);

    // noOp() means the presenter has no members filled after construction, only its constructor
    // arguments.
    this.investmentProductPresenter =
        InvestmentProductPresenter_Factory.create(
            MembersInjectors.noOp(), investmentProductView, investmentProductModel);

    this.fragmentMembersInjector =
        InvestProductFragemnt_MembersInjector.create(investmentProductPresenter);
  }

  /**
   * Each call reuses the injector from initialize() instead of rebuilding the chain.
   */
  @Override
  public void inject(InvestProductFragemnt fragemnt) {
    fragmentMembersInjector.injectMembers(fragemnt);
  }

  public static final class Builder {
    private InvestProductPresenterModule presenterModule;
    private ActivityModule activityModule;
    private HttpModule httpModule;

    private Builder() {}

    public InvestProductComponent build() {
      if (presenterModule == null) {
        throw new IllegalStateException(
            InvestProductPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      // HttpModule is the one optional module; a default instance is created only when none was
      // set.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerInvestProductComponent(this);
    }

    public Builder setActivityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder setHttpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    public Builder setPresenterModule(InvestProductPresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }
  }
}
