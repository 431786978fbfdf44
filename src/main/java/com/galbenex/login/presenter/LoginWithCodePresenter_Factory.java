/*
 * Creates LoginWithCodePresenter objects: each get() pulls a view and a model from the providers,
 * calls the constructor with them, and then runs the members injector on the result, so field
 * injection, including context, happens after construction. The injector and both providers are
 * final and are set once in the constructor.
 */
package com.galbenex.login.presenter;

import com.galbenex.login.model.LoginWithCodeModel;
import com.galbenex.login.view.ILoginWithCodeView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginWithCodePresenter_Factory implements Factory<LoginWithCodePresenter> {
  private final MembersInjector<LoginWithCodePresenter> membersInjector;

  private final Provider<ILoginWithCodeView> viewProvider;

  private final Provider<LoginWithCodeModel> modelProvider;

  /**
   * The assert checks only fire with assertions enabled; without them a null dependency is kept
   * and surfaces when get() calls it.
   */
  public LoginWithCodePresenter_Factory(MembersInjector<LoginWithCodePresenter> membersInjector, Provider<ILoginWithCodeView> viewProvider, Provider<LoginWithCodeModel> modelProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;  
  }

  @Override
  public LoginWithCodePresenter get() {  
    return MembersInjectors.injectMembers(membersInjector, new LoginWithCodePresenter(viewProvider.get(), modelProvider.get()));
  }

  public static Factory<LoginWithCodePresenter> create(MembersInjector<LoginWithCodePresenter> membersInjector, Provider<ILoginWithCodeView> viewProvider, Provider<LoginWithCodeModel> modelProvider) {  
    return new LoginWithCodePresenter_Factory(membersInjector, viewProvider, modelProvider);
  }
}
