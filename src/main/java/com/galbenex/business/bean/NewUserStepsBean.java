package com.galbenex.business.bean;

import java.io.Serializable;

import com.galbenex.opensource.bean.ActivityActionBean;

/**
 * Serializable container for three ordered NewUserStepBean slots plus an ActivityActionBean for a
 * button. MainInfoBean.createNewUserStepsBean fills the three slots but leaves buttonAction null,
 * so any button action must be set separately.
 */
public class NewUserStepsBean implements Serializable {

    private NewUserStepBean   first;
    private NewUserStepBean   second;
    private NewUserStepBean   third;

    /**
     * Null until setButtonAction runs; none of the step setters touch it.
     */
    private ActivityActionBean buttonAction;

    public NewUserStepBean getFirst() {
        return first;
    }

    public void setFirst(NewUserStepBean first) {
        this.first = first;
    }

    public NewUserStepBean getSecond() {
        return second;
    }

    public void setSecond(NewUserStepBean second) {
        this.second = second;
    }

    public NewUserStepBean getThird() {
        return third;
    }

    public void setThird(NewUserStepBean third) {
        this.third = third;
    }

    public ActivityActionBean getButtonAction() {
        return buttonAction;
    }

    public void setButtonAction(ActivityActionBean buttonAction) {
        this.buttonAction = buttonAction;
    }
}
