/*
 * Serializable holder for two MPMessageDetailBean values, one under news and one under
 * notification, each read and replaced through plain getters and setters.
 */
package com.galbenex.bean;

import java.io.Serializable;

public class MPMessageBean implements Serializable{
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
