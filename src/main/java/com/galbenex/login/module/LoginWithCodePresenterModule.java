/*
 * Dagger module that holds the code-login view passed to its constructor and supplies it for
 * injection.
 */
package com.galbenex.login.module;

import com.galbenex.login.view.ILoginWithCodeView;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginWithCodePresenterModule {
    private ILoginWithCodeView view;

    public LoginWithCodePresenterModule(ILoginWithCodeView view) {
        this.view = view;
    }

    /**
     * Returns the stored view unchanged, and the generated factory rejects a null value.
     */
    @Provides
    public ILoginWithCodeView provideLoginWithCodeView(){
        return view;
    }
}
