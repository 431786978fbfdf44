/*
 * Declares the operations a password input view offers: a listener, input type, visibility,
 * setting and reading the text, and showing the keyboard.
 */
package com.galbenex.business.widget;

/**
 * Package-private, so only types in this package can implement or reference it.
 */
interface PasswordView {

    /**
     * 设置密码监听
     */
    void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener listener);

    /**
     * 设置密码类型
     */
    void setPasswordType(PasswordType passwordType);

    /**
     * 是否显示密码明文
     */
    void setPasswordVisibility(boolean visible);

    /**
     * 清空密码
     */
    void clearPassword();

    /**
     * 设置密码
     */
    void setPassword(String password);

    /**
     * 获取密码
     */
    String getPassWord();

    /**
     * 显示软键盘
     */
    void showKeyboard();

}
