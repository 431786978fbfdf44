/*
 * Pairs a page title text with a button text for one login screen; both are plain strings that
 * read null until set.
 */
package com.galbenex.opensource.bean;

public class LoginInfoBean {

    private String topText; // 页面title 文案
    private String buttonText; // 按钮文案

    public String getTopText() {
        return topText;
    }

    public void setTopText(String topText) {
        this.topText = topText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
}
