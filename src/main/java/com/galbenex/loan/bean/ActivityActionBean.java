/*
 * Serializable description of what an activity button does: an action type plus fields for
 * navigation, a default amount, the order channel, a recommended product, button styling, share
 * content and a minimum-version gate with its message. Share data appears both as separate title,
 * content, picLink and link fields and as a nested ShareBean, and this class does nothing to keep
 * the two in step.
 */
package com.galbenex.loan.bean;

import java.io.Serializable;

/**
 * 活动按钮的动作
 */
public class ActivityActionBean implements Serializable {

	/**
	 * Plain int code; this class defines no constants for its values.
	 */
	private int type;// 动作类型
	private String linkUrl;// 跳转地址
	private long defaultAmount;// 默认金额
	private String orderChnl;// 订单渠道
	private String recommendId;// 推荐产品ID
	private String buttonText;// 按钮文字
	/**
	 * Kept as a string, so callers parse the color themselves; no format is checked here.
	 */
	private String backgroundColor;// 按钮背景色
	private String title;// 分享标题
	private String content;// 分享内容
	private String picLink;// 分享图片
	private String link;// 分享链接
	private String errorMsg;// 版本不支持时的提示
	/**
	 * Stored as text; this class does no version comparison.
	 */
	private String versionControl;// 支持的最低版本
	/**
	 * Nested share payload that may be null, independent of the title, content, picLink and link
	 * fields above.
	 */
	private ShareBean shareBean;
	/**
	 * Defaults to false for a newly constructed bean; Java serialization carries the current value
	 * across.
	 */
	private boolean showed;// 是否已统计出现次数

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public long getDefaultAmount() {
		return defaultAmount;
	}

	public void setDefaultAmount(long defaultAmount) {
		this.defaultAmount = defaultAmount;
	}

	public String getOrderChnl() {
		return orderChnl;
	}

	public void setOrderChnl(String orderChnl) {
		this.orderChnl = orderChnl;
	}

	public String getRecommendId() {
		return recommendId;
	}

	public void setRecommendId(String recommendId) {
		this.recommendId = recommendId;
	}

	public String getButtonText() {
		return buttonText;
	}

	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}

	public String getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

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

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getVersionControl() {
		return versionControl;
	}

	public void setVersionControl(String versionControl) {
		this.versionControl = versionControl;
	}

	public ShareBean getShareBean() {
		return shareBean;
	}

	public void setShareBean(ShareBean shareBean) {
		this.shareBean = shareBean;
	}

	public boolean isShowed() {
		return showed;
	}

	public void setShowed(boolean showed) {
		this.showed = showed;
	}
}
