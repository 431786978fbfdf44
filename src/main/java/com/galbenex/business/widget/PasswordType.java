package com.galbenex.business.widget;

/**
 * Input mode for a password field.
 */
public enum PasswordType {
    NUMBER,   //纯数字
    TEXT,    //数字与字母组合
    TEXTVISIBLE, //数字与字母可见
    /**
     * Has no comment of its own; its behaviour depends on the implementation.
     */
    TEXTWEB
}
