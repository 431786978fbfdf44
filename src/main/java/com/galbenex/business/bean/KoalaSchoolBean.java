/*
 * Holds one article card: topic, title, image, sharing image, sharing URL, sharing text, like and
 * read counts, a publish time and a local picture code. Each accessor stores or returns its field
 * unchanged. It is Serializable, so a card can be passed whole through standard Java
 * serialization.
 */
package com.galbenex.business.bean;

import java.io.Serializable;

//考拉学堂Bean类
public class KoalaSchoolBean implements Serializable {
    
	private String topic;//主题

	private String title;//标题
	
	/**
	 * img is a string, while drawablePic is a separate int; setting one never changes the other.
	 */
	private String img;//图片
	
	private String wapAvatar;//分享图片
	
	private String redirectUrl;//分享URL
	
	private String umengDesc;//分享内容
	
	/**
	 * Both counts are longs and are not checked, so negative values are stored as given.
	 */
	private long likesNum;//点赞数量
	
	private long readsNum;//浏览数量
	
	/**
	 * Kept as text exactly as received; no date parsing happens here.
	 */
	private String publishTime;//时间
	
	/**
	 * An int that defaults to 0 until setDrawablePic is called.
	 */
	private int drawablePic;//原生本地图片代表

	public int getDrawablePic() {
		return drawablePic;
	}

	public void setDrawablePic(int drawablePic) {
		this.drawablePic = drawablePic;
	}

	public String getUmengDesc() {
		return umengDesc;
	}

	public void setUmengDesc(String umengDesc) {
		this.umengDesc = umengDesc;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getWapAvatar() {
		return wapAvatar;
	}

	public void setWapAvatar(String wapAvatar) {
		this.wapAvatar = wapAvatar;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	public long getLikesNum() {
		return likesNum;
	}

	public void setLikesNum(long likesNum) {
		this.likesNum = likesNum;
	}

	public long getReadsNum() {
		return readsNum;
	}

	public void setReadsNum(long readsNum) {
		this.readsNum = readsNum;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

}
