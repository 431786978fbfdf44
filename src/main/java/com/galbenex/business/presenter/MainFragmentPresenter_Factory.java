/*
 * Builds MainFragmentPresenter objects for Dagger. It stores a members injector and view and model
 * providers, given to the constructor or to create(). Each get() creates a new presenter from the
 * current provider values and applies member injection before returning it.
 */
package com.galbenex.business.presenter;

import com.galbenex.business.model.MainFragmentModel;
import com.galbenex.business.view.IMainFragmentView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainFragmentPresenter_Factory implements Factory<MainFragmentPresenter> {
  /**
   * Made true in the static block, so the constructor's null checks short-circuit and never throw.
   */
  private static final boolean $assertionsOff;

  private final MembersInjector<MainFragmentPresenter> membersInjector;
  private final Provider<IMainFragmentView> viewProvider;
  private final Provider<MainFragmentModel> modelProvider;

  public MainFragmentPresenter_Factory(
      MembersInjector<MainFragmentPresenter> membersInjector,
      Provider<IMainFragmentView> viewProvider,
      Provider<MainFragmentModel> modelProvider) {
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
  public MainFragmentPresenter get() {
    // The presenter is constructed with the provided view and model, then members are injected
    // into that same instance. Both providers are queried on each call.
    return MembersInjectors.injectMembers(
        membersInjector, new MainFragmentPresenter(viewProvider.get(), modelProvider.get()));
  }

  public static Factory<MainFragmentPresenter> create(
      MembersInjector<MainFragmentPresenter> membersInjector,
      Provider<IMainFragmentView> viewProvider,
      Provider<MainFragmentModel> modelProvider) {
    return new MainFragmentPresenter_Factory(membersInjector, viewProvider, modelProvider);
  }

  static {
    $assertionsOff = true;
  }
}
