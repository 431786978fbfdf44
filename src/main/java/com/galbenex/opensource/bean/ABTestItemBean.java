/*
 * Serializable record of one A/B test assignment that pairs an experiment name with a group,
 * holding plain strings with getters and setters only.
 */
package com.galbenex.opensource.bean;

import java.io.Serializable;

/**
 * A/B 测试分组：type 为实验名，group 为所在分组
 */
public class ABTestItemBean implements Serializable {
    private String type;
    private String group;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }
}
