/*
 * One step of the new-user task, made of five string fields including status. Status holds
 * prepare, doing or done as plain text, and no accessor checks or parses any value. The class is
 * Serializable, so a step can be passed whole wherever Java serialization is used.
 */
package com.galbenex.business.bean;

import java.io.Serializable;

/**
 * 新用户任务的一步：status 为 prepare、doing 或 done
 */
public class NewUserStepBean implements Serializable {
    private String name;
    private String desc;
    private String value;
    private String unit;
    private String status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
