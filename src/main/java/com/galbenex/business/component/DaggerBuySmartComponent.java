/*
 * Implements BuySmartComponent by wiring providers once at construction. A Builder takes the
 * BuySmart presenter, activity and HTTP modules; initialize() links the view, the cached Context
 * and the HTTP service into a model provider, the model and view into a presenter provider, and
 * that into the activity's members injector. inject() and getPresenter() both rely on that one
 * presenter provider.
 */
package com.galbenex.business.component;

import android.content.Context;

import com.galbenex.business.activity.BuySmartActivity;
import com.galbenex.business.activity.BuySmartActivity_MembersInjector;
import com.galbenex.business.http.RetrofitService;
import com.galbenex.business.model.BuySmartModel;
import com.galbenex.business.model.BuySmartModel_Factory;
import com.galbenex.business.module.ActivityModule;
import com.galbenex.business.module.ActivityModule_ProvidesContextFactory;
import com.galbenex.business.module.BuySmartPresenterModule;
import com.galbenex.business.module.BuySmartPresenterModule_ProvideiBuySmartViewFactory;
import com.galbenex.business.module.HttpModule;
import com.galbenex.business.module.HttpModule_ProvideRetrofitServiceFactory;
import com.galbenex.business.presenter.BuySmartPresenter;
import com.galbenex.business.presenter.BuySmartPresenter_Factory;
import com.galbenex.business.view.IBuySmartView;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBuySmartComponent implements BuySmartComponent {
  private static final boolean assertionsOff = true;
  private Provider<Context> context;
  private MembersInjector<BuySmartActivity> activityMembersInjector;
  private Provider<IBuySmartView> buySmartView;
  private Provider<BuySmartModel> buySmartModel;
  private Provider<BuySmartPresenter> buySmartPresenter;
  private Provider<BaseHttpService<RetrofitService>> retrofitService;

  /**
   * Reached only through Builder.build(), which passes itself, so builder is never null here.
   */
  private DaggerBuySmartComponent(Builder builder) {
    if (!assertionsOff && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned dependencies-first because every create() captures the provider objects
   * passed in; moving a step below its users would hand null to a factory.
   */
  private void initialize(final Builder builder) {

    this.buySmartView =
        BuySmartPresenterModule_ProvideiBuySmartViewFactory.create(builder.presenterModule);

    // DoubleCheck stores the first Context obtained from the module, so repeated get() calls yield
    // that one instance.
    this.context =
        DoubleCheck.provider(
            ActivityModule_ProvidesContextFactory.create(builder.activityModule));

    this.retrofitService = HttpModule_ProvideRetrofitServiceFactory.create(builder.httpModule);

    this.buySmartModel =
        BuySmartModel_Factory.create(MembersInjectors.noOp(), context, retrofitService);

    // Both the model and the presenter receive noOp(), so neither has members filled after
    // construction.
    this.buySmartPresenter =
        BuySmartPresenter_Factory.create(MembersInjectors.noOp(), buySmartView, buySmartModel);

    this.activityMembersInjector = BuySmartActivity_MembersInjector.create(buySmartPresenter);
  }

  /**
   * Returns whatever the presenter provider yields; that provider has no DoubleCheck wrapper, so
   * no presenter is cached by this component.
   */
  @Override
  public BuySmartPresenter getPresenter() {
    return buySmartPresenter.get();
  }

  @Override
  public void inject(BuySmartActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private BuySmartPresenterModule presenterModule;
    private ActivityModule activityModule;
    private HttpModule httpModule;

    private Builder() {}

    /**
     * Presenter module is checked first, then activity module; each missing one raises
     * IllegalStateException with that module's canonical class name.
     */
    public BuySmartComponent build() {
      if (presenterModule == null) {
        throw new IllegalStateException(
            BuySmartPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      // The HTTP module falls back to a default instance, so callers may skip httpModule().
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerBuySmartComponent(this);
    }

    /**
     * checkNotNull rejects null with NullPointerException, and each setter returns the builder for
     * chaining.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    public Builder buySmartPresenterModule(BuySmartPresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }
  }
}
