/*
 * Creates ReceivedPaymentPresenter instances for dependency injection. Each get() takes a model
 * and a view from their providers and builds a presenter. It then runs the members injector on it
 * before returning it. create is a static shortcut to the constructor.
 */
package com.galbenex.business.presenter;

import com.galbenex.business.model.ReceivedPaymentModel;
import com.galbenex.business.view.IReceivedPaymentView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ReceivedPaymentPresenter_Factory implements Factory<ReceivedPaymentPresenter> {
  private final MembersInjector<ReceivedPaymentPresenter> membersInjector;

  private final Provider<ReceivedPaymentModel> modelProvider;

  private final Provider<IReceivedPaymentView> viewProvider;

  public ReceivedPaymentPresenter_Factory(
      MembersInjector<ReceivedPaymentPresenter> membersInjector,
      Provider<ReceivedPaymentModel> modelProvider,
      Provider<IReceivedPaymentView> viewProvider) {
    // Checked only when assertions are enabled; with them off, a null provider is kept and fails
    // later when get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public ReceivedPaymentPresenter get() {
    // Provider values go in model first, view second, to match the presenter's constructor order.
    return MembersInjectors.injectMembers(
        membersInjector, new ReceivedPaymentPresenter(modelProvider.get(), viewProvider.get()));
  }

  public static Factory<ReceivedPaymentPresenter> create(
      MembersInjector<ReceivedPaymentPresenter> membersInjector,
      Provider<ReceivedPaymentModel> modelProvider,
      Provider<IReceivedPaymentView> viewProvider) {
    return new ReceivedPaymentPresenter_Factory(membersInjector, modelProvider, viewProvider);
  }
}
