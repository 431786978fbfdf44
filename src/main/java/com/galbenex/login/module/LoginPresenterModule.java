/*
 * Dagger module supplying the login view given to its constructor.
 */
package com.galbenex.login.module;

import com.galbenex.login.view.ILoginView;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginPresenterModule {
    /**
     * Public and not final, so provideLoginView returns whatever is in the field at call time.
     */
    public ILoginView view;

    public LoginPresenterModule(ILoginView view) {
        this.view = view;
    }

    @Provides
    public ILoginView provideLoginView() {
        return view;
    }
}
