/*
 * Dagger component in activity scope that joins the activity, HTTP and reset-password presenter
 * modules to fill the injected fields of ResetLoginPwdActivity.
 */
package com.galbenex.login.component;

import com.galbenex.login.activity.ResetLoginPwdActivity;
import com.galbenex.login.module.ActivityModule;
import com.galbenex.login.module.HttpModule;
import com.galbenex.login.module.ResetLoginPwdPresenterModule;
import com.galbenex.opensource.retention.PerActivity;

import dagger.Component;

/**
 * 修改登录密码页的注入组件
 */
@PerActivity
@Component(modules = {ActivityModule.class, HttpModule.class, ResetLoginPwdPresenterModule.class})
public interface ResetLoginPwdComponent {
    // Fills the activity's injected fields; call it before they are used.
    void inject(ResetLoginPwdActivity activity);
}
