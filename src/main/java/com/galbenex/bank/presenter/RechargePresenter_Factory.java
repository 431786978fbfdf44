/*
 * Dagger Factory that creates a new RechargePresenter on each get() from the current view and
 * model providers, then runs the members injector on it. The presenter's constructor already
 * performs ARouter injection, so dataSetService is set before Dagger's member injection runs.
 * create() only wraps the constructor.
 */
package com.galbenex.bank.presenter;

import com.galbenex.bank.model.RechargeModel;
import com.galbenex.bank.view.IRechargeView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RechargePresenter_Factory implements Factory<RechargePresenter> {
  private final MembersInjector<RechargePresenter> membersInjector;
  private final Provider<IRechargeView> viewProvider;
  private final Provider<RechargeModel> modelProvider;

  public RechargePresenter_Factory(
      MembersInjector<RechargePresenter> membersInjector,
      Provider<IRechargeView> viewProvider,
      Provider<RechargeModel> modelProvider) {  
    // With assertions disabled these checks do nothing, and a null provider would surface only
    // when get() is called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public RechargePresenter get() {  
    // The view and model are fetched anew on every call, so two get() calls give two separate
    // presenters.
    return MembersInjectors.injectMembers(
        membersInjector, 
        new RechargePresenter(viewProvider.get(), modelProvider.get()));
  }

  public static Factory<RechargePresenter> create(
      MembersInjector<RechargePresenter> membersInjector,
      Provider<IRechargeView> viewProvider,
      Provider<RechargeModel> modelProvider) {  
    return new RechargePresenter_Factory(membersInjector, viewProvider, modelProvider);
  }
}
