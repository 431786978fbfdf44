/*
 * Implements AssetCalculatorComponent by building its provider chain once, in the constructor, and
 * reusing it for every inject call. A Builder collects three modules; build() requires the
 * presenter and activity modules, defaults the HTTP module, and hands itself to initialize().
 * There the view, Context and HTTP service providers feed the model provider, which with the view
 * feeds the presenter provider, which backs the activity's members injector. Only the Context
 * provider is wrapped in DoubleCheck.
 */
package com.galbenex.business.component;

import android.content.Context;

import com.galbenex.business.activity.AssetCalculatorActivity;
import com.galbenex.business.activity.AssetCalculatorActivity_MembersInjector;
import com.galbenex.business.http.RetrofitService;
import com.galbenex.business.model.AssetCalculatorModel;
import com.galbenex.business.model.AssetCalculatorModel_Factory;
import com.galbenex.business.module.ActivityModule;
import com.galbenex.business.module.ActivityModule_ProvidesContextFactory;
import com.galbenex.business.module.AssetCalculatorPresenterModule;
import com.galbenex.business.module.AssetCalculatorPresenterModule_ProvideiAssetCalculatorViewFactory;
import com.galbenex.business.module.HttpModule;
import com.galbenex.business.module.HttpModule_ProvideRetrofitServiceFactory;
import com.galbenex.business.presenter.AssetCalculatorPresenter;
import com.galbenex.business.presenter.AssetCalculatorPresenter_Factory;
import com.galbenex.business.view.IAssetCalculatorView;
import com.galbenex.opensource.base.BaseHttpService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAssetCalculatorComponent implements AssetCalculatorComponent {
  private static final boolean assertionsOff = true;
  private MembersInjector<AssetCalculatorActivity> activityMembersInjector;
  private Provider<AssetCalculatorPresenter> assetCalculatorPresenter;
  private Provider<IAssetCalculatorView> assetCalculatorView;
  private Provider<AssetCalculatorModel> assetCalculatorModel;
  private Provider<Context> context;
  private Provider<BaseHttpService<RetrofitService>> retrofitService;

  private DaggerAssetCalculatorComponent(Builder builder) {
    // Only Builder.build() calls this private constructor, passing itself, so the builder is not
    // null here.
    if (!assertionsOff && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create() captures the provider fields passed to it, so context and
   * retrofitService must be assigned before the model, and the model and view before the
   * presenter, or the factory would receive null.
   */
  private void initialize(final Builder builder) {

    this.assetCalculatorView =
        AssetCalculatorPresenterModule_ProvideiAssetCalculatorViewFactory.create(
            builder.presenterModule);

    // DoubleCheck keeps the first Context from the module and returns that same instance on every
    // later get().
    this.context =
        DoubleCheck.provider(
            ActivityModule_ProvidesContextFactory.create(builder.activityModule));

    this.retrofitService =
        HttpModule_ProvideRetrofitServiceFactory.create(builder.httpModule);

    // noOp() injects nothing into the model after construction; it gets only its constructor
    // dependencies.
    this.assetCalculatorModel =
        AssetCalculatorModel_Factory.create(
            MembersInjectors.noOp(), context, retrofitService);

    this.assetCalculatorPresenter =
        AssetCalculatorPresenter_Factory.create(
            MembersInjectors.noOp(), assetCalculatorView, assetCalculatorModel);

    this.activityMembersInjector =
        AssetCalculatorActivity_MembersInjector.create(assetCalculatorPresenter);
  }

  @Override
  public void inject(AssetCalculatorActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ActivityModule activityModule;
    private AssetCalculatorPresenterModule presenterModule;
    private HttpModule httpModule;

    private Builder() {}

    /**
     * The presenter module is checked first, so if both required modules are absent the
     * IllegalStateException names AssetCalculatorPresenterModule.
     */
    public AssetCalculatorComponent build() {
      if (presenterModule == null) {
        throw new IllegalStateException(
            AssetCalculatorPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      // HttpModule is optional; without one, a default instance from its no-arg constructor is
      // used.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerAssetCalculatorComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException on null, so a null argument fails here rather than
     * later in build(); the builder is returned for chaining.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }


    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    public Builder assetCalculatorPresenterModule(AssetCalculatorPresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }
  }
}
