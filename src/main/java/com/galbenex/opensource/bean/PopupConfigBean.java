/*
 * Serializable home popup configuration: an id, a type string, the page it shows on, an image url,
 * its jump action and a nested Rule for how often it may appear. Rule only stores three ints and
 * enforces nothing by itself. All fields stay null or 0 until set.
 */
package com.galbenex.opensource.bean;

import java.io.Serializable;

/**
 * 首页弹窗配置
 */
public class PopupConfigBean implements Serializable {
    /**
     * Identifies the popup. Nothing here checks it for null or uniqueness.
     */
    private String popupId;
    /**
     * remoteImagePopup / normalPopup
     */
    private String type;
    /**
     * 展示的页面
     */
    private String page;
    /**
     * Image address kept as a string; it is not validated.
     */
    private String imageUrl;
    /**
     * Jump run by the popup; it stays null when unset.
     */
    private ActivityActionBean action;
    /**
     * 展示规则
     */
    private Rule rule;

    public String getPopupId() {
        return popupId;
    }

    public void setPopupId(String popupId) {
        this.popupId = popupId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ActivityActionBean getAction() {
        return action;
    }

    public void setAction(ActivityActionBean action) {
        this.action = action;
    }

    public Rule getRule() {
        return rule;
    }

    public void setRule(Rule rule) {
        this.rule = rule;
    }

    /**
     * 展示规则：hourCycle 小时内最多展示 count 次，两次之间至少间隔 interval 小时
     */
    public static class Rule implements Serializable {
        /**
         * Following the class comment, hourCycle 24, count 2 and interval 6 allow at most two
         * shows per 24 hours, at least 6 hours apart. All three default to 0 and are not
         * range-checked.
         */
        private int hourCycle;
        private int interval;
        private int count;

        public int getHourCycle() {
            return hourCycle;
        }

        public void setHourCycle(int hourCycle) {
            this.hourCycle = hourCycle;
        }

        public int getInterval() {
            return interval;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
