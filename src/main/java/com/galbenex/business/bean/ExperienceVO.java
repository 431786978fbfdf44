/*
 * Wraps a list of ExperienceBean entries together with a total amount kept as text.
 */
package com.galbenex.business.bean;

import java.util.ArrayList;
import java.util.List;

public class ExperienceVO{

	/**
	 * Both fields start as an empty string and an empty ArrayList, so a fresh instance returns
	 * non-null values until a setter replaces them.
	 */
	private String total_amount = "";
	private List<ExperienceBean> list = new ArrayList<ExperienceBean>();

	public List<ExperienceBean> getList() {
		return list;
	}

	public void setList(List<ExperienceBean> list) {
		this.list = list;
	}

	public String getTotal_amount() {
		return total_amount;
	}

	public void setTotal_amount(String total_amount) {
		this.total_amount = total_amount;
	}

}
