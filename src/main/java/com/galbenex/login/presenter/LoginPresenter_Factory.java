/*
 * Supplies LoginPresenter instances: get() takes one view and one model from the providers,
 * constructs the presenter, and then passes it through the members injector, which fills @Inject
 * fields such as context.
 */
package com.galbenex.login.presenter;

import com.galbenex.login.model.LoginModel;
import com.galbenex.login.view.ILoginView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;

  private final Provider<ILoginView> viewProvider;

  private final Provider<LoginModel> modelProvider;

  public LoginPresenter_Factory(MembersInjector<LoginPresenter> membersInjector, Provider<ILoginView> viewProvider, Provider<LoginModel> modelProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;  
  }

  @Override
  public LoginPresenter get() {  
    // Injection must follow construction, because the context field only exists on the built
    // instance; the constructor never reads it.
    return MembersInjectors.injectMembers(membersInjector, new LoginPresenter(viewProvider.get(), modelProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor, returned as the Factory interface.
   */
  public static Factory<LoginPresenter> create(MembersInjector<LoginPresenter> membersInjector, Provider<ILoginView> viewProvider, Provider<LoginModel> modelProvider) {  
    return new LoginPresenter_Factory(membersInjector, viewProvider, modelProvider);
  }
}
