/*
 * Supplies InvestmentDebtPresenter instances to Dagger. The three dependencies are kept from
 * construction, either directly or through create(). Every get() builds a new presenter from one
 * view and one model taken from the providers, and then applies the members injector.
 */
package com.galbenex.business.presenter;

import com.galbenex.business.model.InvestmentDebtModel;
import com.galbenex.business.view.IInvestmentDebtFragmentView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InvestmentDebtPresenter_Factory implements Factory<InvestmentDebtPresenter> {
  /**
   * The static initializer makes this true, so each `!$assertionsOff && x == null` test is false
   * and the constructor stores whatever it is given.
   */
  private static final boolean $assertionsOff;

  private final MembersInjector<InvestmentDebtPresenter> membersInjector;
  private final Provider<IInvestmentDebtFragmentView> viewProvider;
  private final Provider<InvestmentDebtModel> modelProvider;

  public InvestmentDebtPresenter_Factory(
      MembersInjector<InvestmentDebtPresenter> membersInjector,
      Provider<IInvestmentDebtFragmentView> viewProvider,
      Provider<InvestmentDebtModel> modelProvider) {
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
  public InvestmentDebtPresenter get() {
    // The presenter is built before member injection, so any injected members are set after the
    // constructor has run. Each get() calls viewProvider.get() and modelProvider.get() again.
    return MembersInjectors.injectMembers(
        membersInjector, new InvestmentDebtPresenter(viewProvider.get(), modelProvider.get()));
  }

  public static Factory<InvestmentDebtPresenter> create(
      MembersInjector<InvestmentDebtPresenter> membersInjector,
      Provider<IInvestmentDebtFragmentView> viewProvider,
      Provider<InvestmentDebtModel> modelProvider) {
    return new InvestmentDebtPresenter_Factory(membersInjector, viewProvider, modelProvider);
  }

  static {
    $assertionsOff = true;
  }
}
