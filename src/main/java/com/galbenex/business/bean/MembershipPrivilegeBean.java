/*
 * Describes one membership privilege. It holds a name, icon sources for the enabled and disabled
 * looks, the member levels at which it is enabled, and a status flag.
 */
package com.galbenex.business.bean;

import java.util.List;

/**
 * 会员特权
 */
public class MembershipPrivilegeBean {
    private String name;
    private String enabledIconSrc;
    private String disabledIconSrc;
    /**
     * Boxed level numbers, stored and returned by reference, so editing the returned list changes
     * this bean.
     */
    private List<Integer> enabledLevels;
    private boolean status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnabledIconSrc() {
        return enabledIconSrc;
    }

    public void setEnabledIconSrc(String enabledIconSrc) {
        this.enabledIconSrc = enabledIconSrc;
    }

    public String getDisabledIconSrc() {
        return disabledIconSrc;
    }

    public void setDisabledIconSrc(String disabledIconSrc) {
        this.disabledIconSrc = disabledIconSrc;
    }

    public List<Integer> getEnabledLevels() {
        return enabledLevels;
    }

    public void setEnabledLevels(List<Integer> enabledLevels) {
        this.enabledLevels = enabledLevels;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
