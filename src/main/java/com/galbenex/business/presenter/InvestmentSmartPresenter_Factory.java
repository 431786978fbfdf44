/*
 * Creates InvestmentSmartPresenter instances for Dagger. A members injector plus view and model
 * providers are stored at construction, directly or via create(). Each get() builds a new
 * presenter from freshly provided values and applies member injection to it.
 */
package com.galbenex.business.presenter;

import com.galbenex.business.model.InvestmentSmartModel;
import com.galbenex.business.view.IInvestmentSmartFragmentView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InvestmentSmartPresenter_Factory implements Factory<InvestmentSmartPresenter> {
  /**
   * Set to true once by the static block, so the constructor's null guards never reach the throw.
   */
  private static final boolean $assertionsOff;

  private final MembersInjector<InvestmentSmartPresenter> membersInjector;
  private final Provider<IInvestmentSmartFragmentView> viewProvider;
  private final Provider<InvestmentSmartModel> modelProvider;

  public InvestmentSmartPresenter_Factory(
      MembersInjector<InvestmentSmartPresenter> membersInjector,
      Provider<IInvestmentSmartFragmentView> viewProvider,
      Provider<InvestmentSmartModel> modelProvider) {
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
  public InvestmentSmartPresenter get() {
    // The presenter is constructed first and injected second, so injected members are set on the
    // completed object. Both providers are queried again on each call.
    return MembersInjectors.injectMembers(
        membersInjector, new InvestmentSmartPresenter(viewProvider.get(), modelProvider.get()));
  }

  public static Factory<InvestmentSmartPresenter> create(
      MembersInjector<InvestmentSmartPresenter> membersInjector,
      Provider<IInvestmentSmartFragmentView> viewProvider,
      Provider<InvestmentSmartModel> modelProvider) {
    return new InvestmentSmartPresenter_Factory(membersInjector, viewProvider, modelProvider);
  }

  static {
    $assertionsOff = true;
  }
}
