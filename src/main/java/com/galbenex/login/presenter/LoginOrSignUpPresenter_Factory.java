/*
 * Builds LoginOrSignUpPresenter instances for Dagger: get() asks the view and model providers for
 * one value each, calls the presenter's constructor with them, then runs the members injector over
 * the new object before returning it. The injector and both providers are fixed at construction,
 * so every get() call repeats this same sequence.
 */
package com.galbenex.login.presenter;

import com.galbenex.login.model.LoginOrSignUpModel;
import com.galbenex.login.view.ILoginOrSignUpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginOrSignUpPresenter_Factory implements Factory<LoginOrSignUpPresenter> {
  private final MembersInjector<LoginOrSignUpPresenter> membersInjector;

  private final Provider<ILoginOrSignUpView> viewProvider;

  private final Provider<LoginOrSignUpModel> modelProvider;

  public LoginOrSignUpPresenter_Factory(MembersInjector<LoginOrSignUpPresenter> membersInjector, Provider<ILoginOrSignUpView> viewProvider, Provider<LoginOrSignUpModel> modelProvider) {  
    // These asserts only run when the JVM has assertions enabled; otherwise a null argument is
    // stored as is and fails later when get() uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;  
  }

  @Override
  public LoginOrSignUpPresenter get() {  
    return MembersInjectors.injectMembers(membersInjector, new LoginOrSignUpPresenter(viewProvider.get(), modelProvider.get()));
  }

  public static Factory<LoginOrSignUpPresenter> create(MembersInjector<LoginOrSignUpPresenter> membersInjector, Provider<ILoginOrSignUpView> viewProvider, Provider<LoginOrSignUpModel> modelProvider) {  
    return new LoginOrSignUpPresenter_Factory(membersInjector, viewProvider, modelProvider);
  }
}
