/*
 * Non-serializable result holder pairing a msg string with a UserChangePhoneBean. The two fields
 * are independent, and neither is checked or derived here.
 */
package com.galbenex.business.bean;

public class ModifyPhoneResultBean {

    private String             msg;
    private UserChangePhoneBean userChangePhone;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public UserChangePhoneBean getUserChangePhone() {
        return userChangePhone;
    }

    public void setUserChangePhone(UserChangePhoneBean userChangePhone) {
        this.userChangePhone = userChangePhone;
    }

}
