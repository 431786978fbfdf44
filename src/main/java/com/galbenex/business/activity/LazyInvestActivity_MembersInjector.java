/*
 * Sets LazyInvestActivity's presenter from a Provider held since construction. The constructor and
 * create both just store that Provider, and each injectMembers call takes one value from it and
 * writes it straight into the activity's presenter field.
 */
package com.galbenex.business.activity;

import com.galbenex.business.presenter.LazyInvestPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LazyInvestActivity_MembersInjector implements MembersInjector<LazyInvestActivity> {
    private static final boolean assertionsDisabled = true;
    /**
     * Kept for the injector's lifetime; whether get() returns a new or a shared presenter depends
     * on the Provider's binding.
     */
    private final Provider<LazyInvestPresenter> presenterProvider;

    public LazyInvestActivity_MembersInjector(Provider<LazyInvestPresenter> presenterProvider) {
        if (!assertionsDisabled && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LazyInvestActivity> create(Provider<LazyInvestPresenter> presenterProvider) {
        return new LazyInvestActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LazyInvestActivity lazyInvestActivity) {
        // A null target is rejected with a NullPointerException before the provider is touched.
        if (lazyInvestActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        lazyInvestActivity.presenter = this.presenterProvider.get();
    }

    /**
     * Static form for callers that hold their own Provider; it writes the same field with the same
     * single get() call.
     */
    public static void injectPresenter(LazyInvestActivity lazyInvestActivity, Provider<LazyInvestPresenter> presenterProvider) {
        lazyInvestActivity.presenter = presenterProvider.get();
    }
}
