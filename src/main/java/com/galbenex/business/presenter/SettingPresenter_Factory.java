/*
 * Creates SettingPresenter instances for dependency injection. Each get() builds a presenter from
 * the view and model providers. It then applies the members injector before returning it. create
 * is a static shortcut to the constructor.
 */
package com.galbenex.business.presenter;

import com.galbenex.business.model.SettingModel;
import com.galbenex.business.view.ISettingView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final MembersInjector<SettingPresenter> membersInjector;

  private final Provider<ISettingView> viewProvider;

  private final Provider<SettingModel> modelProvider;

  public SettingPresenter_Factory(
      MembersInjector<SettingPresenter> membersInjector,
      Provider<ISettingView> viewProvider,
      Provider<SettingModel> modelProvider) {
    // These null checks are active only with assertions enabled; otherwise a null provider is
    // stored and fails when get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public SettingPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new SettingPresenter(viewProvider.get(), modelProvider.get()));
  }

  public static Factory<SettingPresenter> create(
      MembersInjector<SettingPresenter> membersInjector,
      Provider<ISettingView> viewProvider,
      Provider<SettingModel> modelProvider) {
    return new SettingPresenter_Factory(membersInjector, viewProvider, modelProvider);
  }
}
