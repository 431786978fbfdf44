/*
 * Dagger factory that produces InvestmentProductPresenter. It keeps a members injector and
 * providers for the fragment view and the model. Each get() constructs a new presenter from those
 * providers and passes it through member injection before returning it, and create() is a static
 * shortcut to the constructor.
 */
package com.galbenex.business.presenter;

import com.galbenex.business.model.InvestmentProductModel;
import com.galbenex.business.view.IInvestmentProductFragmentView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InvestmentProductPresenter_Factory implements Factory<InvestmentProductPresenter> {
  /**
   * Fixed to true by the static block, so the guard expressions in the constructor short-circuit
   * and a null argument is stored rather than raising an AssertionError.
   */
  private static final boolean $assertionsOff;

  private final MembersInjector<InvestmentProductPresenter> membersInjector;
  private final Provider<IInvestmentProductFragmentView> viewProvider;
  private final Provider<InvestmentProductModel> modelProvider;

  public InvestmentProductPresenter_Factory(
      MembersInjector<InvestmentProductPresenter> membersInjector,
      Provider<IInvestmentProductFragmentView> viewProvider,
      Provider<InvestmentProductModel> modelProvider) {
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
  public InvestmentProductPresenter get() {
    // Two-phase injection: the constructor gets the provided view and model, then injectMembers
    // sets any injected members on the same instance. The providers are asked for values on every
    // call.
    return MembersInjectors.injectMembers(
        membersInjector, new InvestmentProductPresenter(viewProvider.get(), modelProvider.get()));
  }

  public static Factory<InvestmentProductPresenter> create(
      MembersInjector<InvestmentProductPresenter> membersInjector,
      Provider<IInvestmentProductFragmentView> viewProvider,
      Provider<InvestmentProductModel> modelProvider) {
    return new InvestmentProductPresenter_Factory(membersInjector, viewProvider, modelProvider);
  }

  static {
    $assertionsOff = true;
  }
}
