/*
 * Dagger component in activity scope that joins the activity, HTTP and phone login-or-sign-up
 * presenter modules to fill the injected fields of LoginOrSignUpActivity.
 */
package com.galbenex.login.component;

import com.galbenex.login.activity.LoginOrSignUpActivity;
import com.galbenex.login.module.ActivityModule;
import com.galbenex.login.module.HttpModule;
import com.galbenex.login.module.LoginOrSignUpPresenterModule;
import com.galbenex.opensource.retention.PerActivity;

import dagger.Component;

/**
 * 手机号登录/注册页的注入组件
 */
@PerActivity
@Component(modules = {ActivityModule.class, HttpModule.class, LoginOrSignUpPresenterModule.class})
public interface LoginOrSignUpComponent {
    // Fills the activity's injected fields; call it before they are used.
    void inject(LoginOrSignUpActivity activity);
}
