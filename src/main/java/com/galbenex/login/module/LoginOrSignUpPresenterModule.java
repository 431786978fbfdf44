/*
 * Dagger module that holds the login-or-sign-up view passed to its constructor and supplies it for
 * injection.
 */
package com.galbenex.login.module;

import com.galbenex.login.view.ILoginOrSignUpView;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginOrSignUpPresenterModule {
    private ILoginOrSignUpView view;

    public LoginOrSignUpPresenterModule(ILoginOrSignUpView view) {
        this.view = view;
    }

    /**
     * Returns the stored view unchanged, and the generated factory rejects a null value.
     */
    @Provides
    public ILoginOrSignUpView provideLoginOrSignUpView(){
        return view;
    }
}
