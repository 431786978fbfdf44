/*
 * Serializable content for a tip dialog: title, body, confirm and cancel button texts, and an
 * optional ActivityActionBean.
 */
package com.galbenex.loan.bean;

import java.io.Serializable;

/**
 * 弹窗提示的内容
 */
public class MPTipsBean implements Serializable {

	/**
	 * All four strings start as null rather than empty, so the reader must handle a missing text.
	 */
	private String title;
	private String content;
	private String sure_text;
	private String cancel_text;
	/**
	 * Null unless set, so readers check it before dereferencing.
	 */
	private ActivityActionBean action;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSure_text() {
		return sure_text;
	}

	public void setSure_text(String sure_text) {
		this.sure_text = sure_text;
	}

	public String getCancel_text() {
		return cancel_text;
	}

	public void setCancel_text(String cancel_text) {
		this.cancel_text = cancel_text;
	}

	public ActivityActionBean getAction() {
		return action;
	}

	public void setAction(ActivityActionBean action) {
		this.action = action;
	}
}
