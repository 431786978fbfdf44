/*
 * Holds a list of ABTestItemBean groups behind a plain getter and setter; the list reads null
 * until setGroups runs.
 */
package com.galbenex.opensource.bean;

import java.util.List;

public class ABTestBean {
    private List<ABTestItemBean> groups;

    public List<ABTestItemBean> getGroups() {
        return groups;
    }

    public void setGroups(List<ABTestItemBean> groups) {
        this.groups = groups;
    }
}
