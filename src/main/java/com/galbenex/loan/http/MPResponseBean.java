/*
 * Envelope for an API reply holding the status code, message, raw data, request identifier and
 * new-ticket count, all as plain fields.
 */
package com.galbenex.loan.http;

/**
 * 接口返回的统一格式 {code, msg, data}
 */
public class MPResponseBean {

	private int code;// 状态码
	private String msg;// 提示信息
	/**
	 * Kept as a String, so this class does no nested parsing; the reader turns it into whatever
	 * bean it expects.
	 */
	private String data;// 数据
	private int action;// 请求标识
	private int hasTicketNews;// 新的券数量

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

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public int getHasTicketNews() {
		return hasTicketNews;
	}

	public void setHasTicketNews(int hasTicketNews) {
		this.hasTicketNews = hasTicketNews;
	}
}
