/*
 * Sets MainFragment's presenter from a Provider when injectMembers or injectPresenter is called;
 * create only wraps the constructor. Each injection takes a new get() from the provider, so that
 * provider decides whether fragments share one presenter.
 */
package com.galbenex.business.fragment;

import com.galbenex.business.presenter.MainFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector {
  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  @Override
public void injectMembers(Object instance) {
    this.injectPresenter((MainFragment) instance);
  }

  private final Provider<MainFragmentPresenter> presenterProvider;

  public MainFragment_MembersInjector(Provider<MainFragmentPresenter> presenterProvider) {
    // $assertionsOff is always true, so this check never throws; a null provider only fails later,
    // at get().
    if (!$assertionsOff && presenterProvider == null) {
      throw new AssertionError();
    }
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainFragment> create(Provider<MainFragmentPresenter> presenterProvider) {
    return new MainFragment_MembersInjector(presenterProvider);
  }

  public void injectPresenter(MainFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
