/*
 * Serializable holder of a message's int type and long publish_time; publish_time reads 0 until
 * set, and its unit is not fixed here.
 */
package com.galbenex.loan.bean;

import java.io.Serializable;

/**
 * 最新一条消息
 */
public class MPMessageDetailBean implements Serializable {

	private int type;// 消息类型
	private long publish_time;// 发布时间

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getPublish_time() {
		return publish_time;
	}

	public void setPublish_time(long publish_time) {
		this.publish_time = publish_time;
	}
}
