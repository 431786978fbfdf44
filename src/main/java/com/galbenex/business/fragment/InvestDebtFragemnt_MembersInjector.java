/*
 * Dagger members injector that sets InvestDebtFragemnt.presenter from a provider. injectMembers
 * casts its untyped argument and hands it to injectPresenter, which throws NullPointerException
 * for null and otherwise calls provider.get() once per injection.
 */
package com.galbenex.business.fragment;

import com.galbenex.business.presenter.InvestmentDebtPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvestDebtFragemnt_MembersInjector implements MembersInjector {
    private final Provider<InvestmentDebtPresenter> presenterProvider;

    @Override
    public void injectMembers(Object instance) {
        injectPresenter((InvestDebtFragemnt) instance);
    }

    public InvestDebtFragemnt_MembersInjector(Provider<InvestmentDebtPresenter> presenterProvider) {
        // The assert runs only when assertions are enabled; otherwise a null provider is stored
        // and the later get() call throws.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<InvestDebtFragemnt> create(Provider<InvestmentDebtPresenter> presenterProvider) {
        return new InvestDebtFragemnt_MembersInjector(presenterProvider);
    }

    public void injectPresenter(InvestDebtFragemnt instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }

}
