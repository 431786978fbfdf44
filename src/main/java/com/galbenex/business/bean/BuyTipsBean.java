/*
 * Holds a top tip for a purchase screen: an activity-info string and an action object, both null
 * until set.
 */
package com.galbenex.business.bean;

import com.galbenex.opensource.bean.ActivityActionBean;

import java.io.Serializable;

public class BuyTipsBean implements Serializable {

    private ActivityActionBean action;

    /**
     * The getter and setter keep the underscore in the field name.
     */
    private String activity_info;

    public String getActivity_info() {
        return activity_info;
    }

    public void setActivity_info(String activity_info) {
        this.activity_info = activity_info;
    }

    public ActivityActionBean getAction() {
        return action;
    }

    public void setAction(ActivityActionBean action) {
        this.action = action;
    }
}
