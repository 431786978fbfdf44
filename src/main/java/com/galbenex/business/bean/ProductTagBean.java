/*
 * A serializable product tag that carries only its text value, null until set.
 */
package com.galbenex.business.bean;

import java.io.Serializable;

/**
 * 产品标签
 */
public class ProductTagBean implements Serializable {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
