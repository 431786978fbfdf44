/*
 * Builds FixedAssetsListPresenter objects for Dagger. The constructor or create() stores a members
 * injector and providers for the view and the model. Each get() constructs a new presenter from
 * one provided view and one provided model, applies the members injector to it, and returns it.
 */
package com.galbenex.business.presenter;

import com.galbenex.business.model.FixedAssetsListModel;
import com.galbenex.business.view.IFixedAssetsListView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FixedAssetsListPresenter_Factory implements Factory<FixedAssetsListPresenter> {
  /**
   * The static block sets this to true when the class loads. Each `!$assertionsOff && ... == null`
   * guard in the constructor therefore short-circuits, and the provider is stored without an
   * AssertionError.
   */
  private static final boolean $assertionsOff;

  private final MembersInjector<FixedAssetsListPresenter> membersInjector;
  private final Provider<IFixedAssetsListView> viewProvider;
  private final Provider<FixedAssetsListModel> modelProvider;

  public FixedAssetsListPresenter_Factory(
      MembersInjector<FixedAssetsListPresenter> membersInjector,
      Provider<IFixedAssetsListView> viewProvider,
      Provider<FixedAssetsListModel> modelProvider) {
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
  public FixedAssetsListPresenter get() {
    // Constructor injection happens first and member injection second, so injected members are set
    // on a fully built presenter. Each call asks both providers again, so whether the view and
    // model are shared depends on how those providers are bound.
    return MembersInjectors.injectMembers(
        membersInjector, new FixedAssetsListPresenter(viewProvider.get(), modelProvider.get()));
  }

  public static Factory<FixedAssetsListPresenter> create(
      MembersInjector<FixedAssetsListPresenter> membersInjector,
      Provider<IFixedAssetsListView> viewProvider,
      Provider<FixedAssetsListModel> modelProvider) {
    return new FixedAssetsListPresenter_Factory(membersInjector, viewProvider, modelProvider);
  }

  static {
    $assertionsOff = true;
  }
}
