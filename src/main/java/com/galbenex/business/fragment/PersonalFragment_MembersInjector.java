/*
 * Sets PersonalFragment's presenter from a Provider when injectMembers or injectPresenter is
 * called; create only wraps the constructor. Each injection takes a new get(), so that provider
 * decides whether instances share one presenter.
 */
package com.galbenex.business.fragment;

import com.galbenex.business.presenter.PersonalPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalFragment_MembersInjector implements MembersInjector {
  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  @Override
public void injectMembers(Object instance) {
    this.injectPresenter((PersonalFragment) instance);
  }

  private final Provider<PersonalPresenter> presenterProvider;

  public PersonalFragment_MembersInjector(Provider<PersonalPresenter> presenterProvider) {
    // $assertionsOff is fixed to true, so a null provider passes here and fails only when
    // injectPresenter calls get().
    if (!$assertionsOff && presenterProvider == null) {
      throw new AssertionError();
    }
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalFragment> create(Provider<PersonalPresenter> presenterProvider) {
    return new PersonalFragment_MembersInjector(presenterProvider);
  }

  public void injectPresenter(PersonalFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
