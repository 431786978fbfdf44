/*
 * Dagger module supplying the sign-up view given to its constructor.
 */
package com.galbenex.login.module;

import com.galbenex.login.view.ISignUpView;

import dagger.Module;
import dagger.Provides;

@Module
public class SignUpPresenterModule {
    private ISignUpView view;

    public SignUpPresenterModule(ISignUpView view) {
        this.view = view;
    }

    /**
     * Returns the stored view unchanged, and the generated factory rejects null.
     */
    @Provides
    public ISignUpView provideSignUpView(){
        return view;
    }
}
