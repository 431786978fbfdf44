/*
 * Implements BuyDebtComponent: a Builder gathers the activity, BuyDebt presenter and HTTP modules,
 * and initialize() turns them into providers chained from Context and HTTP service to model, then
 * with the view to presenter, and finally to the activity's members injector. Unlike the model,
 * which gets noOp(), the presenter factory gets a members injector built from the Context
 * provider. getPresenter() and inject() both draw from the same presenter provider, which is not
 * wrapped in DoubleCheck, so neither caches a presenter on its own.
 */
package com.galbenex.business.component;

import android.content.Context;

import com.galbenex.business.activity.BuyDebtActivity;
import com.galbenex.business.activity.BuyDebtActivity_MembersInjector;
import com.galbenex.business.http.RetrofitService;
import com.galbenex.business.model.BuyDebtModel;
import com.galbenex.business.model.BuyDebtModel_Factory;
import com.galbenex.business.module.ActivityModule;
import com.galbenex.business.module.ActivityModule_ProvidesContextFactory;
import com.galbenex.business.module.BuyDebtPresenterModule;
import com.galbenex.business.module.BuyDebtPresenterModule_ProvideiBuyDebtViewFactory;
import com.galbenex.business.module.HttpModule;
import com.galbenex.business.module.HttpModule_ProvideRetrofitServiceFactory;
import com.galbenex.business.presenter.BuyDebtPresenter;
import com.galbenex.business.presenter.BuyDebtPresenter_Factory;
import com.galbenex.business.presenter.BuyDebtPresenter_MembersInjector;
import com.galbenex.business.view.IBuyDebtView;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBuyDebtComponent implements BuyDebtComponent {
  private static final boolean assertionsOff = true;
  private Provider<IBuyDebtView> buyDebtView;
  private Provider<BuyDebtModel> buyDebtModel;
  private Provider<Context> context;
  private MembersInjector<BuyDebtPresenter> presenterMembersInjector;
  private Provider<BuyDebtPresenter> buyDebtPresenter;
  private Provider<BaseHttpService<RetrofitService>> retrofitService;
  private MembersInjector<BuyDebtActivity> activityMembersInjector;

  private DaggerBuyDebtComponent(Builder builder) {
    if (!assertionsOff && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Context comes first because both the presenter's members injector and the model capture this
    // provider when created; DoubleCheck makes every get() return the first Context obtained.
    this.context =
        DoubleCheck.provider(
            ActivityModule_ProvidesContextFactory.create(builder.activityModule));

    // After the presenter is constructed, this injector fills its injected members from the cached
    // Context.
    this.presenterMembersInjector = BuyDebtPresenter_MembersInjector.create(context);

    this.buyDebtView =
        BuyDebtPresenterModule_ProvideiBuyDebtViewFactory.create(builder.presenterModule);

    this.retrofitService = HttpModule_ProvideRetrofitServiceFactory.create(builder.httpModule);

    this.buyDebtModel =
        BuyDebtModel_Factory.create(MembersInjectors.noOp(), context, retrofitService);

    // Needs presenterMembersInjector, buyDebtView and buyDebtModel assigned above; create()
    // captures them, so a later assignment would pass null.
    this.buyDebtPresenter =
        BuyDebtPresenter_Factory.create(presenterMembersInjector, buyDebtView, buyDebtModel);

    this.activityMembersInjector = BuyDebtActivity_MembersInjector.create(buyDebtPresenter);
  }

  /**
   * Draws from the same presenter provider that backs inject(); the provider is not
   * DoubleCheck-wrapped, so this method adds no caching.
   */
  @Override
  public BuyDebtPresenter getPresenter() {
    return buyDebtPresenter.get();
  }

  @Override
  public void inject(BuyDebtActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private BuyDebtPresenterModule presenterModule;
    private ActivityModule activityModule;
    private HttpModule httpModule;

    private Builder() {}

    /**
     * Here the activity module is checked before the presenter module, so with both missing the
     * exception names ActivityModule.
     */
    public BuyDebtComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (presenterModule == null) {
        throw new IllegalStateException(
            BuyDebtPresenterModule.class.getCanonicalName() + " must be set");
      }
      // Without an explicit HttpModule a default one is created, so only the other two modules are
      // required.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerBuyDebtComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    public Builder buyDebtPresenterModule(BuyDebtPresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }
  }
}
