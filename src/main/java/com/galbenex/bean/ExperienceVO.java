/*
 * Pairs a total kept as text, which defaults to an empty string, with a list of ExperienceBean
 * entries that starts empty and is returned and replaced by reference.
 */
package com.galbenex.bean;

import java.util.ArrayList;
import java.util.List;

public class ExperienceVO {
	
	private String total_amount ="";
	private List<ExperienceBean> list = new ArrayList<ExperienceBean>() ;
	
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
