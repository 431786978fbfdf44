/*
 * Serializable risk-assessment entry flag and the user's result.
 */
package com.galbenex.loan.bean;

import java.io.Serializable;

/**
 * 风险评估：是否显示入口，以及用户的评估结果
 */
public class QuestionNaireBean implements Serializable {

	private boolean show;
	/**
	 * Defaults to an empty string so an unset result is never null, but setResult(null) still
	 * stores null.
	 */
	private String result = "";

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
