package com.galbenex.loan.bean;

/**
 * 数字键盘的一个按键
 */
public class KeyModel {

	private int code;// 键值
	private String lable;// 显示的文字

	public KeyModel(int code, String lable) {
		this.code = code;
		this.lable = lable;
	}

	public int getCode() {
		return code;
	}

	public String getLable() {
		return lable;
	}
}
