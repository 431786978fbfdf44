/*
 * Creates PersonalPresenter instances for dependency injection. Each get() takes a view and a
 * model from their providers and constructs a presenter with them. It then lets the members
 * injector fill any injected members before returning the result. The static create method just
 * wraps the constructor.
 */
package com.galbenex.business.presenter;

import com.galbenex.business.model.PersonalModel;
import com.galbenex.business.view.IPersonalView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PersonalPresenter_Factory implements Factory<PersonalPresenter> {
  private final MembersInjector<PersonalPresenter> membersInjector;

  private final Provider<IPersonalView> viewProvider;

  private final Provider<PersonalModel> modelProvider;

  public PersonalPresenter_Factory(
      MembersInjector<PersonalPresenter> membersInjector,
      Provider<IPersonalView> viewProvider,
      Provider<PersonalModel> modelProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and only fails with a NullPointerException once get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public PersonalPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new PersonalPresenter(viewProvider.get(), modelProvider.get()));
  }

  public static Factory<PersonalPresenter> create(
      MembersInjector<PersonalPresenter> membersInjector,
      Provider<IPersonalView> viewProvider,
      Provider<PersonalModel> modelProvider) {
    return new PersonalPresenter_Factory(membersInjector, viewProvider, modelProvider);
  }
}
