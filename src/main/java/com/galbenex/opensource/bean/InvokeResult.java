/*
 * Generic envelope for an API response. It carries an int code, where 0 means success, a message,
 * a typed data payload, and optional tab badges and a blocking popup alongside. The class performs
 * no checks, so data may be null even when code is 0.
 */
package com.galbenex.opensource.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 接口返回的统一结构 {code, msg, data}
 */
public class InvokeResult<T> implements Serializable {
    /**
     * 0 成功，见 HttpStatusCode
     */
    private int code;
    /**
     * Message text as returned, possibly null.
     */
    private String msg;
    /**
     * T is erased at runtime, so the payload's real type depends on how the response is
     * deserialized into this class.
     */
    private T data;
    /**
     * 底部 tab 小红点
     */
    private List<TabBadgeBean> tabBadges;
    /**
     * 阻断弹窗
     */
    private BlockPopupBean popupInfo;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public List<TabBadgeBean> getTabBadges() {
        return tabBadges;
    }

    public void setTabBadges(List<TabBadgeBean> tabBadges) {
        this.tabBadges = tabBadges;
    }

    public BlockPopupBean getPopupInfo() {
        return popupInfo;
    }

    public void setPopupInfo(BlockPopupBean popupInfo) {
        this.popupInfo = popupInfo;
    }
}
