/*
 * Plain, non-serializable model of one bottom tab: a name plus selected and unselected icon
 * addresses, all null until set.
 */
package com.galbenex.loan.bean;

/**
 * 首页底部导航图标
 */
public class MainTabIconBean {

	private String name;// 页签名称
	private String select;// 选中图标地址
	private String unselect;// 未选中图标地址

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSelect() {
		return select;
	}

	public void setSelect(String select) {
		this.select = select;
	}

	public String getUnselect() {
		return unselect;
	}

	public void setUnselect(String unselect) {
		this.unselect = unselect;
	}
}
