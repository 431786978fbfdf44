/*
 * Builds AssetCalculatorPresenter instances for Dagger. get() pulls a fresh view and model from
 * their providers, calls the @Inject constructor, and passes the new object through the members
 * injector before returning it. create() is a static shortcut for the constructor. No instance is
 * cached, so each get() yields a new presenter.
 */
package com.galbenex.business.presenter;

import com.galbenex.business.model.AssetCalculatorModel;
import com.galbenex.business.view.IAssetCalculatorView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AssetCalculatorPresenter_Factory implements Factory<AssetCalculatorPresenter> {
  private static final boolean $assertionsOff = true;
  private final MembersInjector<AssetCalculatorPresenter> membersInjector;
  private final Provider<IAssetCalculatorView> viewProvider;
  private final Provider<AssetCalculatorModel> modelProvider;


  public AssetCalculatorPresenter_Factory(
      MembersInjector<AssetCalculatorPresenter> membersInjector,
      Provider<IAssetCalculatorView> viewProvider,
      Provider<AssetCalculatorModel> modelProvider) {
    assert $assertionsOff || membersInjector != null;
    this.membersInjector = membersInjector;
    assert $assertionsOff || viewProvider != null;
    this.viewProvider = viewProvider;
    assert $assertionsOff || modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public AssetCalculatorPresenter get() {  
    // injectMembers runs the members injector on the instance and returns that same instance, so
    // field injection is finished before the caller receives the presenter.
    return MembersInjectors.injectMembers(
        membersInjector, new AssetCalculatorPresenter(viewProvider.get(), modelProvider.get()));
  }

  public static Factory<AssetCalculatorPresenter> create(
      MembersInjector<AssetCalculatorPresenter> membersInjector,
      Provider<IAssetCalculatorView> viewProvider,
      Provider<AssetCalculatorModel> modelProvider) {
    return new AssetCalculatorPresenter_Factory(membersInjector, viewProvider, modelProvider);
  }
}
