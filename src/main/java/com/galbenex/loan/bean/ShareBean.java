/*
 * Serializable share payload: text, an image link, a target link, a list of platform codes and a
 * type choosing the share form.
 */
package com.galbenex.loan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分享内容
 */
public class ShareBean implements Serializable {

	private String title;
	private String content;
	private String picLink;
	private String link;
	/**
	 * Integer codes whose meaning is not defined here; the list is null until set, so readers
	 * check it before iterating.
	 */
	private List<Integer> platforms;
	private int type;// 0 链接 1 图片中合成链接的二维码 2 只分享图片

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

	public String getPicLink() {
		return picLink;
	}

	public void setPicLink(String picLink) {
		this.picLink = picLink;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public List<Integer> getPlatforms() {
		return platforms;
	}

	public void setPlatforms(List<Integer> platforms) {
		this.platforms = platforms;
	}

	public int getType() {
		return type;
	}

	/**
	 * No range check: values other than 0, 1 or 2 are stored as given.
	 */
	public void setType(int type) {
		this.type = type;
	}
}
