/*
 * Serializable pair of MessageDetailBean values, one under news and one under notification. Both
 * have the same type, are set and read independently, and stay null until their setter runs.
 */
package com.galbenex.business.bean;

import java.io.Serializable;

public class MessageBean implements Serializable {

    private MessageDetailBean news;
    private MessageDetailBean notification;

    public MessageDetailBean getNews() {
        return news;
    }

    public void setNews(MessageDetailBean news) {
        this.news = news;
    }

    public MessageDetailBean getNotification() {
        return notification;
    }

    public void setNotification(MessageDetailBean notification) {
        this.notification = notification;
    }

}
