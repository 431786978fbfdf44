/*
 * Dagger Factory that builds a new BankListPresenter on every get(). It pulls one view and one
 * model from the two providers, calls the @Inject constructor with them, and then runs the members
 * injector on the result. The static create() just wraps the constructor.
 */
package com.galbenex.bank.presenter;

import com.galbenex.bank.model.BankListModel;
import com.galbenex.bank.view.IBankListView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BankListPresenter_Factory implements Factory<BankListPresenter> {
  private final MembersInjector<BankListPresenter> membersInjector;
  private final Provider<IBankListView> viewProvider;
  private final Provider<BankListModel> modelProvider;

  public BankListPresenter_Factory(
      MembersInjector<BankListPresenter> membersInjector,
      Provider<IBankListView> viewProvider,
      Provider<BankListModel> modelProvider) {  
    // These asserts only check when Java assertions are enabled; otherwise a null argument is
    // stored and fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public BankListPresenter get() {  
    // injectMembers applies field and method injection to the freshly built presenter and returns
    // that same instance.
    return MembersInjectors.injectMembers(
        membersInjector, 
        new BankListPresenter(viewProvider.get(), modelProvider.get()));
  }

  public static Factory<BankListPresenter> create(
      MembersInjector<BankListPresenter> membersInjector,
      Provider<IBankListView> viewProvider,
      Provider<BankListModel> modelProvider) {  
    return new BankListPresenter_Factory(membersInjector, viewProvider, modelProvider);
  }
}
