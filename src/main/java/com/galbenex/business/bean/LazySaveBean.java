/*
 * Wraps the single message string returned after the settings are saved.
 */
package com.galbenex.business.bean;

/**
 * 保存自动投资设置的结果
 */
public class LazySaveBean {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
