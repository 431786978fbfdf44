/*
 * Carries what a success popup shows through plain accessors: its tip text and two actions, a top
 * one and a bottom one. The class also defines seven int codes, 0 to 6, each naming which
 * operation succeeded.
 */
package com.galbenex.loan.bean;

import java.io.Serializable;

/**
 * 资产转让，申购取出、定期续期成功后接口返回的数据结构
 */
public class SuccessResultBean implements Serializable {

	/**
	 * None of these codes is stored in a field of this class; they are constants that callers can
	 * compare against.
	 */
	public static final int SAMRT_BUY_SUCCESS = 0;// 智能申购成功
	public static final int BUY_CURRENT_SUCCESS = 1;// 申购活期成功
	public static final int BUY_FIXED_SUCCESS = 2;// 申购定期成功
	public static final int CURRENT_TO_FIXED_SUCCESS = 3;// 活期转让定期成功
	public static final int FIXED_TO_CURRENT_SUCCESS = 4;// 定期转让活期成功
	public static final int WITHDRAW_FIXED_SUCCESS = 5;// 提取定期成功
	public static final int WITHDRAW_CURRENT_SUCCESS = 6;// 提取活期成功

	private String tips;// 弹层的提示文字
	private ActivityActionBean topAction; // 弹层中的立即领取点击事件
	private ActivityActionBean bottomAction;// 弹层中的查看名目点击事件

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public ActivityActionBean getTopAction() {
		return topAction;
	}

	public void setTopAction(ActivityActionBean topAction) {
		this.topAction = topAction;
	}

	public ActivityActionBean getBottomAction() {
		return bottomAction;
	}

	public void setBottomAction(ActivityActionBean bottomAction) {
		this.bottomAction = bottomAction;
	}

}
