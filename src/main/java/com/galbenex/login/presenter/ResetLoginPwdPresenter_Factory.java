/*
 * Produces ResetLoginPwdPresenter objects: get() constructs one from a provided view and model,
 * then hands it to the members injector before returning it. Every get() call asks both providers
 * again, so whether the view and model are shared between presenters depends on how those
 * providers are scoped.
 */
package com.galbenex.login.presenter;

import com.galbenex.login.model.ResetLoginPwdModel;
import com.galbenex.login.view.IResetLoginPwdView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ResetLoginPwdPresenter_Factory implements Factory<ResetLoginPwdPresenter> {
  private final MembersInjector<ResetLoginPwdPresenter> membersInjector;

  private final Provider<IResetLoginPwdView> viewProvider;

  private final Provider<ResetLoginPwdModel> modelProvider;

  /**
   * The asserts guard the arguments only when assertions are enabled at runtime.
   */
  public ResetLoginPwdPresenter_Factory(MembersInjector<ResetLoginPwdPresenter> membersInjector, Provider<IResetLoginPwdView> viewProvider, Provider<ResetLoginPwdModel> modelProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;  
  }

  @Override
  public ResetLoginPwdPresenter get() {  
    return MembersInjectors.injectMembers(membersInjector, new ResetLoginPwdPresenter(viewProvider.get(), modelProvider.get()));
  }

  public static Factory<ResetLoginPwdPresenter> create(MembersInjector<ResetLoginPwdPresenter> membersInjector, Provider<IResetLoginPwdView> viewProvider, Provider<ResetLoginPwdModel> modelProvider) {  
    return new ResetLoginPwdPresenter_Factory(membersInjector, viewProvider, modelProvider);
  }
}
