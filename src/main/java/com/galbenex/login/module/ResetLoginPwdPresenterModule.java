/*
 * Dagger module that supplies the reset-login-password view given to its constructor for
 * injection.
 */
package com.galbenex.login.module;

import com.galbenex.login.view.IResetLoginPwdView;

import dagger.Module;
import dagger.Provides;

@Module
public class ResetLoginPwdPresenterModule {
    /**
     * Public and not final, so the provider returns whatever is in the field when it is called.
     */
    public IResetLoginPwdView view;

    public ResetLoginPwdPresenterModule(IResetLoginPwdView view) {
        this.view = view;
    }

    @Provides
    public IResetLoginPwdView provideResetLoginPwdView() {
        return view;
    }
}
