/*
 * A service account entry with a name, a description and an ActivityActionBean for the tap. The
 * bean only stores the action; acting on it is left to its users.
 */
package com.galbenex.business.bean;

import com.galbenex.opensource.bean.ActivityActionBean;

/**
 * 服务号入口：名称、描述和点击后的跳转
 */
public class ServiceAccountBean {
    private String name;
    private String desc;
    private ActivityActionBean action;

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

    public ActivityActionBean getAction() {
        return action;
    }

    public void setAction(ActivityActionBean action) {
        this.action = action;
    }
}
