/*
 * Describes a randomly won reward through plain accessors: an int type code, custom content text,
 * a title message and the action behind the claim button.
 */
package com.galbenex.loan.bean;

import java.io.Serializable;

public class RandomRewardBean implements Serializable {

	private int rewardType;// 发放券类型 1:红包券 2:加息券 3:体验金
	private String specialStr;// 自定义的券内容, 如果rewardType>5 ,需要用到
	private String msg;// 中奖后显示的标题
	private ActivityActionBean buttonAction;// 领取按钮的点击事件

	/**
	 * The value is returned as stored, because no code here checks it against the codes listed on
	 * the field.
	 */
	public int getRewardType() {
		return rewardType;
	}

	public void setRewardType(int rewardType) {
		this.rewardType = rewardType;
	}

	public String getSpecialStr() {
		return specialStr;
	}

	public void setSpecialStr(String specialStr) {
		this.specialStr = specialStr;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public ActivityActionBean getButtonAction() {
		return buttonAction;
	}

	public void setButtonAction(ActivityActionBean buttonAction) {
		this.buttonAction = buttonAction;
	}

}
