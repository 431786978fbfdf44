/*
 * Serializable holder of a single int result code, which reads 0 until set.
 */
package com.galbenex.loan.bean;

import java.io.Serializable;

/**
 * 接口支付的结果
 */
public class ApiPayResultBean implements Serializable {

	private int code;// 结果码

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
}
