/*
 * Implements InvestDebtComponent for the InvestDebtFragemnt fragment, using the same per-activity
 * modules as the activity components. A Builder collects the presenter, activity and HTTP modules
 * through set-prefixed setters; build() requires the first two and defaults the HTTP one.
 * initialize() links the view, the cached Context and the HTTP service through model and presenter
 * providers into the fragment's members injector, which inject() reuses for every call.
 */
package com.galbenex.business.component;

import android.content.Context;

import com.galbenex.business.fragment.InvestDebtFragemnt;
import com.galbenex.business.fragment.InvestDebtFragemnt_MembersInjector;
import com.galbenex.business.http.RetrofitService;
import com.galbenex.business.model.InvestmentDebtModel;
import com.galbenex.business.model.InvestmentDebtModel_Factory;
import com.galbenex.business.module.ActivityModule;
import com.galbenex.business.module.ActivityModule_ProvidesContextFactory;
import com.galbenex.business.module.HttpModule;
import com.galbenex.business.module.HttpModule_ProvideRetrofitServiceFactory;
import com.galbenex.business.module.InvestDebtPresenterModule;
import com.galbenex.business.module.InvestDebtPresenterModule_ProvideInvestmentDebtFragmentViewFactory;
import com.galbenex.business.presenter.InvestmentDebtPresenter;
import com.galbenex.business.presenter.InvestmentDebtPresenter_Factory;
import com.galbenex.business.view.IInvestmentDebtFragmentView;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerInvestDebtComponent implements InvestDebtComponent {
  private static final boolean assertionsOff = true;
  private Provider<Context> context;
  private Provider<InvestmentDebtModel> investmentDebtModel;
  private Provider<IInvestmentDebtFragmentView> investmentDebtView;
  private Provider<BaseHttpService<RetrofitService>> retrofitService;
  private Provider<InvestmentDebtPresenter> investmentDebtPresenter;
  private MembersInjector<InvestDebtFragemnt> fragmentMembersInjector;

  /**
   * The private constructor is called only from build() with the builder itself, and runs the
   * whole wiring before the component is returned.
   */
  private DaggerInvestDebtComponent(Builder builder) {
    if (!assertionsOff && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Steps run in dependency order because each create() call captures the provider fields it is
   * given at that moment; the view, context and retrofitService must exist before the model and
   * presenter.
   */
  private void initialize(final Builder builder) {

    this.investmentDebtView =
        InvestDebtPresenterModule_ProvideInvestmentDebtFragmentViewFactory.create(
            builder.presenterModule);

    // The Context comes from the ActivityModule even though the target is a fragment; DoubleCheck
    // returns that first Context on every get().
    this.context =
        DoubleCheck.provider(
            ActivityModule_ProvidesContextFactory.create(builder.activityModule));

    this.retrofitService = HttpModule_ProvideRetrofitServiceFactory.create(builder.httpModule);

    // noOp() leaves the model with only its constructor dependencies; nothing is injected into its
    // members afterwards.
    this.investmentDebtModel =
        InvestmentDebtModel_Factory.create(MembersInjectors.noOp(), context, retrofitService);

    this.investmentDebtPresenter =
        InvestmentDebtPresenter_Factory.create(
            MembersInjectors.noOp(), investmentDebtView, investmentDebtModel);

    this.fragmentMembersInjector = InvestDebtFragemnt_MembersInjector.create(investmentDebtPresenter);
  }

  /**
   * Fills the fragment's injected members from the presenter provider built in initialize().
   */
  @Override
  public void inject(InvestDebtFragemnt fragemnt) {
    fragmentMembersInjector.injectMembers(fragemnt);
  }

  public static final class Builder {
    private InvestDebtPresenterModule presenterModule;
    private ActivityModule activityModule;
    private HttpModule httpModule;

    private Builder() {}

    /**
     * If both required modules are missing, the presenter module is checked first, so the message
     * names InvestDebtPresenterModule.
     */
    public InvestDebtComponent build() {
      if (presenterModule == null) {
        throw new IllegalStateException(
            InvestDebtPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerInvestDebtComponent(this);
    }

    /**
     * These setters carry a set prefix; each rejects null through checkNotNull and returns the
     * builder.
     */
    public Builder setActivityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder setHttpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    public Builder setPresenterModule(InvestDebtPresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }
  }
}
