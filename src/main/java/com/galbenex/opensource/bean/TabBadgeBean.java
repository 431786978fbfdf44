/*
 * Serializable badge count for one bottom tab, keyed by tab name. value is an int that defaults to
 * 0 when absent.
 */
package com.galbenex.opensource.bean;

import java.io.Serializable;

/**
 * 底部 tab 小红点
 */
public class TabBadgeBean implements Serializable {
    /**
     * tab 名称
     */
    private String name;
    private int value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
