/*
 * Builds SignUpPresenter instances: get() creates the presenter from one provided view and model,
 * then runs the members injector on it so the context field is set before the instance is
 * returned. create() is a static way to obtain the same factory, typed as the Factory interface.
 */
package com.galbenex.login.presenter;

import com.galbenex.login.model.SignUpModel;
import com.galbenex.login.view.ISignUpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SignUpPresenter_Factory implements Factory<SignUpPresenter> {
  private final MembersInjector<SignUpPresenter> membersInjector;

  private final Provider<ISignUpView> viewProvider;

  private final Provider<SignUpModel> modelProvider;

  public SignUpPresenter_Factory(MembersInjector<SignUpPresenter> membersInjector, Provider<ISignUpView> viewProvider, Provider<SignUpModel> modelProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;  
  }

  @Override
  public SignUpPresenter get() {  
    // Because injection happens after the constructor, the constructor must not use context.
    return MembersInjectors.injectMembers(membersInjector, new SignUpPresenter(viewProvider.get(), modelProvider.get()));
  }

  public static Factory<SignUpPresenter> create(MembersInjector<SignUpPresenter> membersInjector, Provider<ISignUpView> viewProvider, Provider<SignUpModel> modelProvider) {  
    return new SignUpPresenter_Factory(membersInjector, viewProvider, modelProvider);
  }
}
