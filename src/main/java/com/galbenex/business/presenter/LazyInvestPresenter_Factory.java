/*
 * Dagger factory for LazyInvestPresenter. It keeps a members injector and providers for the view
 * and the model, set through the constructor or create(). get() constructs a new presenter from
 * one provided view and one provided model, then runs member injection on it before returning it.
 */
package com.galbenex.business.presenter;

import com.galbenex.business.model.LazyInvestModel;
import com.galbenex.business.view.ILazyInvestView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LazyInvestPresenter_Factory implements Factory<LazyInvestPresenter> {
  /**
   * The static block assigns true, so every `!$assertionsOff && ... == null` guard short-circuits
   * and no AssertionError is thrown.
   */
  private static final boolean $assertionsOff;

  private final MembersInjector<LazyInvestPresenter> membersInjector;
  private final Provider<ILazyInvestView> viewProvider;
  private final Provider<LazyInvestModel> modelProvider;

  public LazyInvestPresenter_Factory(
      MembersInjector<LazyInvestPresenter> membersInjector,
      Provider<ILazyInvestView> viewProvider,
      Provider<LazyInvestModel> modelProvider) {
    if (!$assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
    if (!$assertionsOff && viewProvider == null) {
      throw new AssertionError();
    }
    this.viewProvider = viewProvider;
    if (!$assertionsOff && modelProvider == null) {
      throw new AssertionError();
    }
    this.modelProvider = modelProvider;
  }

  @Override
  public LazyInvestPresenter get() {
    // Construction comes before member injection, and both providers are asked again on every
    // call. A new presenter starts with configDetail null until showConfig or setConfigDetail sets
    // it.
    return MembersInjectors.injectMembers(
        membersInjector, new LazyInvestPresenter(viewProvider.get(), modelProvider.get()));
  }

  public static Factory<LazyInvestPresenter> create(
      MembersInjector<LazyInvestPresenter> membersInjector,
      Provider<ILazyInvestView> viewProvider,
      Provider<LazyInvestModel> modelProvider) {
    return new LazyInvestPresenter_Factory(membersInjector, viewProvider, modelProvider);
  }

  static {
    $assertionsOff = true;
  }
}
