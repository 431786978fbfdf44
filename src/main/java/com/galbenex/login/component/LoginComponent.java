/*
 * Dagger component in activity scope that joins the activity, HTTP and password-login presenter
 * modules to fill the injected fields of LoginActivity.
 */
package com.galbenex.login.component;

import com.galbenex.login.activity.LoginActivity;
import com.galbenex.login.module.ActivityModule;
import com.galbenex.login.module.HttpModule;
import com.galbenex.login.module.LoginPresenterModule;
import com.galbenex.opensource.retention.PerActivity;

import dagger.Component;

/**
 * 密码登录页的注入组件
 */
@PerActivity
@Component(modules = {ActivityModule.class, HttpModule.class, LoginPresenterModule.class})
public interface LoginComponent {
    // Must be called with the activity before it reads any injected field.
    void inject(LoginActivity activity);
}
