/*
 * Groups two message categories, news and notifications, each as an MPMessageDetailBean; the two
 * fields are independent and either stays null if never set.
 */
package com.galbenex.loan.bean;

import java.io.Serializable;

/**
 * 用户消息总体信息
 */
public class MPMessageBean implements Serializable {

	private MPMessageDetailBean news;
	private MPMessageDetailBean notification;

	public MPMessageDetailBean getNews() {
		return news;
	}

	public void setNews(MPMessageDetailBean news) {
		this.news = news;
	}

	public MPMessageDetailBean getNotification() {
		return notification;
	}

	public void setNotification(MPMessageDetailBean notification) {
		this.notification = notification;
	}

}
