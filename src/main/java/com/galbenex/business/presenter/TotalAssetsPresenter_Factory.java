/*
 * Creates TotalAssetsPresenter instances for dependency injection. Each get() takes a view and a
 * model from their providers and constructs a presenter. It then runs the members injector on it
 * before returning it. create wraps the constructor as a static entry point.
 */
package com.galbenex.business.presenter;

import com.galbenex.business.model.TotalAssetsModel;
import com.galbenex.business.view.ITotalAssetsView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TotalAssetsPresenter_Factory implements Factory<TotalAssetsPresenter> {
  private final MembersInjector<TotalAssetsPresenter> membersInjector;

  private final Provider<ITotalAssetsView> viewProvider;

  private final Provider<TotalAssetsModel> modelProvider;

  public TotalAssetsPresenter_Factory(
      MembersInjector<TotalAssetsPresenter> membersInjector,
      Provider<ITotalAssetsView> viewProvider,
      Provider<TotalAssetsModel> modelProvider) {
    // Evaluated only when assertions are enabled; without them, a null provider is stored and
    // fails as soon as get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public TotalAssetsPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new TotalAssetsPresenter(viewProvider.get(), modelProvider.get()));
  }

  public static Factory<TotalAssetsPresenter> create(
      MembersInjector<TotalAssetsPresenter> membersInjector,
      Provider<ITotalAssetsView> viewProvider,
      Provider<TotalAssetsModel> modelProvider) {
    return new TotalAssetsPresenter_Factory(membersInjector, viewProvider, modelProvider);
  }
}
