/*
 * Dagger factory for InvestingDetailPresenter. It holds a members injector plus view and model
 * providers, passed in either through the constructor or through create(). get() builds a fresh
 * presenter from the current provider values and runs member injection on it before handing it
 * back.
 */
package com.galbenex.business.presenter;

import com.galbenex.business.model.InvestingDetailModel;
import com.galbenex.business.view.IInvestingDetailView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InvestingDetailPresenter_Factory implements Factory<InvestingDetailPresenter> {
  /**
   * Assigned true in the static block, so none of the constructor's null guards can reach the
   * AssertionError branch.
   */
  private static final boolean $assertionsOff;

  private final MembersInjector<InvestingDetailPresenter> membersInjector;
  private final Provider<IInvestingDetailView> viewProvider;
  private final Provider<InvestingDetailModel> modelProvider;

  public InvestingDetailPresenter_Factory(
      MembersInjector<InvestingDetailPresenter> membersInjector,
      Provider<IInvestingDetailView> viewProvider,
      Provider<InvestingDetailModel> modelProvider) {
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
  public InvestingDetailPresenter get() {
    // Injection runs in two steps: the constructor takes the view and model, and then
    // injectMembers fills any injected members. Both providers are queried again on every call.
    return MembersInjectors.injectMembers(
        membersInjector, new InvestingDetailPresenter(viewProvider.get(), modelProvider.get()));
  }

  public static Factory<InvestingDetailPresenter> create(
      MembersInjector<InvestingDetailPresenter> membersInjector,
      Provider<IInvestingDetailView> viewProvider,
      Provider<InvestingDetailModel> modelProvider) {
    return new InvestingDetailPresenter_Factory(membersInjector, viewProvider, modelProvider);
  }

  static {
    $assertionsOff = true;
  }
}
