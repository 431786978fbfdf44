/*
 * Serializable wrapper around a string-keyed map that a dialog passes back to its page.
 */
package com.galbenex.opensource.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * 弹框回传给页面的数据
 */
public class DialogCallbackBean implements Serializable {
    private Map<String, Object> data;

    public Map<String, Object> getData() {
        return data;
    }

    /**
     * Stores the caller's map itself; no copy is made.
     */
    public void setData(Map<String, Object> data) {
        this.data = data;
    }
}
