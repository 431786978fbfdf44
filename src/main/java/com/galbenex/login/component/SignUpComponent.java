/*
 * Dagger component in activity scope that joins the activity, HTTP and sign-up presenter modules
 * to fill the injected fields of SignUpActivity.
 */
package com.galbenex.login.component;

import com.galbenex.login.activity.SignUpActivity;
import com.galbenex.login.module.ActivityModule;
import com.galbenex.login.module.HttpModule;
import com.galbenex.login.module.SignUpPresenterModule;
import com.galbenex.opensource.retention.PerActivity;

import dagger.Component;

/**
 * 注册页的注入组件
 */
@PerActivity
@Component(modules = {ActivityModule.class, HttpModule.class, SignUpPresenterModule.class})
public interface SignUpComponent {
    // Fills the activity's injected fields; call it before they are used.
    void inject(SignUpActivity activity);
}
