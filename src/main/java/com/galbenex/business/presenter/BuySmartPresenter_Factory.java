/*
 * Dagger factory for BuySmartPresenter. It stores a members injector and providers for
 * IBuySmartView and BuySmartModel. Each get() builds a new presenter from freshly provided
 * dependencies and runs member injection on it before returning it.
 */
package com.galbenex.business.presenter;

import com.galbenex.business.model.BuySmartModel;
import com.galbenex.business.view.IBuySmartView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BuySmartPresenter_Factory implements Factory<BuySmartPresenter> {
  /**
   * Set once in the static block from the class's desired assertion status.
   */
  private static final boolean $assertionsDisabled;

  private final MembersInjector<BuySmartPresenter> membersInjector;

  private final Provider<IBuySmartView> viewProvider;

  private final Provider<BuySmartModel> modelProvider;

  static {
    $assertionsDisabled = !BuySmartPresenter_Factory.class.desiredAssertionStatus();
  }

  /**
   * Each dependency is null-checked only when assertions are enabled; with assertions off, a null
   * value is stored.
   */
  public BuySmartPresenter_Factory(
      MembersInjector<BuySmartPresenter> membersInjector,
      Provider<IBuySmartView> viewProvider,
      Provider<BuySmartModel> modelProvider) {
    if (!$assertionsDisabled && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
    if (!$assertionsDisabled && viewProvider == null) {
      throw new AssertionError();
    }
    this.viewProvider = viewProvider;
    if (!$assertionsDisabled && modelProvider == null) {
      throw new AssertionError();
    }
    this.modelProvider = modelProvider;
  }

  @Override
  public BuySmartPresenter get() {
    // Every call builds a new presenter; member injection runs after construction.
    return MembersInjectors.injectMembers(membersInjector, new BuySmartPresenter(viewProvider.get(), modelProvider.get()));
  }

  /**
   * Static entry point that returns a new factory for the given dependencies.
   */
  public static Factory<BuySmartPresenter> create(
      MembersInjector<BuySmartPresenter> membersInjector,
      Provider<IBuySmartView> viewProvider,
      Provider<BuySmartModel> modelProvider) {
    return new BuySmartPresenter_Factory(membersInjector, viewProvider, modelProvider);
  }
}
