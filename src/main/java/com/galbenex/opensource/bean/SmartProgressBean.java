/*
 * Serializable node of a progress list: a message, a sub-message, a time string and a finished
 * flag. The time is kept as text and not parsed, and the flag's setter is named setFinish.
 */
package com.galbenex.opensource.bean;

import java.io.Serializable;

/**
 * 进度节点
 */
public class SmartProgressBean implements Serializable {
    private String message;
    private String subMessage;
    private String time;
    /**
     * Defaults to false, so a node reads as unfinished until set.
     */
    private boolean isFinish;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSubMessage() {
        return subMessage;
    }

    public void setSubMessage(String subMessage) {
        this.subMessage = subMessage;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }
}
