/*
 * Serializable keyboard key that pairs an int key code with its label, lable.
 */
package com.galbenex.opensource.bean;

import java.io.Serializable;

/**
 * 键盘按键：code 为键值，lable 为显示文字
 */
public class KeyModel implements Serializable {
    private int code;
    private String lable;

    public KeyModel() {
    }

    /**
     * Convenience constructor. The no-arg constructor leaves code at 0 and lable at null.
     */
    public KeyModel(int code, String lable) {
        this.code = code;
        this.lable = lable;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }
}
