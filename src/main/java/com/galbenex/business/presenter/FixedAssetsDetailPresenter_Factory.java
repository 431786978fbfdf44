/*
 * Dagger factory for FixedAssetsDetailPresenter. It keeps a members injector and providers for the
 * view and the model. Each get() creates a new presenter from the provided dependencies and then
 * passes it through the members injector, so any member injection happens after the constructor.
 */
package com.galbenex.business.presenter;

import com.galbenex.business.model.FixedAssetsDetailModel;
import com.galbenex.business.view.IFixedAssetsDetailView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FixedAssetsDetailPresenter_Factory implements Factory<FixedAssetsDetailPresenter> {
  /**
   * Set once in the static block from the class's desired assertion status.
   */
  private static final boolean $assertionsDisabled;

  /**
   * Applied to each presenter after it is constructed.
   */
  private final MembersInjector<FixedAssetsDetailPresenter> membersInjector;

  private final Provider<IFixedAssetsDetailView> viewProvider;

  private final Provider<FixedAssetsDetailModel> modelProvider;

  static {
    $assertionsDisabled = !FixedAssetsDetailPresenter_Factory.class.desiredAssertionStatus();
  }

  /**
   * The null checks throw AssertionError only with assertions enabled; otherwise the values are
   * stored as given.
   */
  public FixedAssetsDetailPresenter_Factory(
      MembersInjector<FixedAssetsDetailPresenter> membersInjector,
      Provider<IFixedAssetsDetailView> viewProvider,
      Provider<FixedAssetsDetailModel> modelProvider) {
    if (!$assertionsDisabled && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
    if (!$assertionsDisabled && viewProvider == null) {
      throw new AssertionError();
    }
    this.viewProvider = viewProvider;
    if (!$assertionsDisabled && modelProvider == null) {
      throw new AssertionError();
    }
    this.modelProvider = modelProvider;
  }

  @Override
  public FixedAssetsDetailPresenter get() {
    // A new presenter is made per call, so instances are not shared.
    return MembersInjectors.injectMembers(membersInjector, new FixedAssetsDetailPresenter(viewProvider.get(), modelProvider.get()));
  }

  /**
   * Static entry point that wraps the dependencies in a new factory.
   */
  public static Factory<FixedAssetsDetailPresenter> create(
      MembersInjector<FixedAssetsDetailPresenter> membersInjector,
      Provider<IFixedAssetsDetailView> viewProvider,
      Provider<FixedAssetsDetailModel> modelProvider) {
    return new FixedAssetsDetailPresenter_Factory(membersInjector, viewProvider, modelProvider);
  }
}
