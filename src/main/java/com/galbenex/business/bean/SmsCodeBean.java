/*
 * Holds a single server time as a long, 0 until set.
 */
package com.galbenex.business.bean;

/**
 * 服务器时间
 */
public class SmsCodeBean {
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
