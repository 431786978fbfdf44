/*
 * Dagger factory for BuyPresenter. Each get() takes a view and a model from their providers, calls
 * the @Inject constructor, and then runs the members injector on the new instance before returning
 * it.
 */
package com.galbenex.business.presenter;

import com.galbenex.business.model.BuyModel;
import com.galbenex.business.view.IBuyView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BuyPresenter_Factory implements Factory<BuyPresenter> {
  /**
   * Set once in the static block from the class's desired assertion status.
   */
  private static final boolean $assertionsDisabled;

  private final MembersInjector<BuyPresenter> membersInjector;

  private final Provider<IBuyView> viewProvider;

  private final Provider<BuyModel> modelProvider;

  static {
    $assertionsDisabled = !BuyPresenter_Factory.class.desiredAssertionStatus();
  }

  /**
   * Null providers throw AssertionError only when assertions are enabled; otherwise they are
   * stored unchecked.
   */
  public BuyPresenter_Factory(
      MembersInjector<BuyPresenter> membersInjector,
      Provider<IBuyView> viewProvider,
      Provider<BuyModel> modelProvider) {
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
  public BuyPresenter get() {
    // Builds a new presenter on every call; the providers are queried each time.
    return MembersInjectors.injectMembers(membersInjector, new BuyPresenter(viewProvider.get(), modelProvider.get()));
  }

  /**
   * Static entry point that wraps the three dependencies in a new factory.
   */
  public static Factory<BuyPresenter> create(
      MembersInjector<BuyPresenter> membersInjector,
      Provider<IBuyView> viewProvider,
      Provider<BuyModel> modelProvider) {
    return new BuyPresenter_Factory(membersInjector, viewProvider, modelProvider);
  }
}
