/*
 * Holds one control's skin configuration: its name and the set of style ids it refers to. The
 * getter always hands back a set, so callers need no null check.
 */
package com.galbenex.loan.skin.bean;

import java.util.HashSet;

/**
 * Bean类，一个控件的配置：名称和引用的样式id
 */
public class Controller {
    private String name;
    private HashSet<String> style;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Never null; an unset list gives a new empty set.
     */
    public HashSet<String> getStyle() {
        // The empty set returned here is not stored in the field, so anything added to it is lost;
        // call setStyle to keep styles.
        if (null == style) {
            return new HashSet<String>();
        }
        return style;
    }

    public void setStyle(HashSet<String> style) {
        this.style = style;
    }
}
