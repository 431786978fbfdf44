/*
 * Dagger provider for WithdrawBalancePresenter: get builds a presenter from the current view and
 * model providers, then runs the members injector on it. Every get call creates a new presenter;
 * nothing is cached.
 */
package com.galbenex.bank.presenter;

import com.galbenex.bank.model.WithdrawBalanceModel;
import com.galbenex.bank.view.IWithdrawBalanceView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WithdrawBalancePresenter_Factory implements Factory<WithdrawBalancePresenter> {
  private final MembersInjector<WithdrawBalancePresenter> membersInjector;

  private final Provider<IWithdrawBalanceView> viewProvider;

  private final Provider<WithdrawBalanceModel> modelProvider;

  public WithdrawBalancePresenter_Factory(
      MembersInjector<WithdrawBalancePresenter> membersInjector,
      Provider<IWithdrawBalanceView> viewProvider,
      Provider<WithdrawBalanceModel> modelProvider) {
    // These assertions only run when enabled, so otherwise a null argument is stored and fails
    // later inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public WithdrawBalancePresenter get() {
    // Members injection runs after the constructor, which has already done its own ARouter
    // injection.
    return MembersInjectors.injectMembers(membersInjector, new WithdrawBalancePresenter(viewProvider.get(), modelProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<WithdrawBalancePresenter> create(
      MembersInjector<WithdrawBalancePresenter> membersInjector,
      Provider<IWithdrawBalanceView> viewProvider,
      Provider<WithdrawBalanceModel> modelProvider) {
    return new WithdrawBalancePresenter_Factory(membersInjector, viewProvider, modelProvider);
  }
}
