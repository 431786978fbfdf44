/*
 * Dagger component in activity scope that joins the activity, HTTP and code-login presenter
 * modules to fill the injected fields of LoginWithCodeActivity.
 */
package com.galbenex.login.component;

import com.galbenex.login.activity.LoginWithCodeActivity;
import com.galbenex.login.module.ActivityModule;
import com.galbenex.login.module.HttpModule;
import com.galbenex.login.module.LoginWithCodePresenterModule;
import com.galbenex.opensource.retention.PerActivity;

import dagger.Component;

/**
 * 验证码登录页的注入组件
 */
@PerActivity
@Component(modules = {ActivityModule.class, HttpModule.class, LoginWithCodePresenterModule.class})
public interface LoginWithCodeComponent {
    // Fills the activity's injected fields; call it before they are used.
    void inject(LoginWithCodeActivity activity);
}
