/*
 * Serializable pair of flags for authorized bidding: whether to show its entry and whether
 * authorization is done. Both default to false, and the accessors keep the field names.
 */
package com.galbenex.opensource.bean;

import java.io.Serializable;

/**
 * 授权投标状态
 */
public class AuthorizationBean implements Serializable {
    /**
     * 是否展示授权投标入口
     */
    private boolean isShow;
    /**
     * 是否已授权
     */
    private boolean isAuthed;

    public boolean isShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isIsAuthed() {
        return isAuthed;
    }

    public void setIsAuthed(boolean isAuthed) {
        this.isAuthed = isAuthed;
    }
}
