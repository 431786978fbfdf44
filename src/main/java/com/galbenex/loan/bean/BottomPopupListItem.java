/*
 * Serializable row model for a bottom popup list: an int type, a display name, extra info text and
 * a selected flag.
 */
package com.galbenex.loan.bean;

import java.io.Serializable;

/**
 * 底部弹出列表的一项
 */
public class BottomPopupListItem implements Serializable {

	private int type;// 类型
	private String name;// 名称
	private String info;// 附加说明
	/**
	 * Defaults to false; nothing in this class enforces a single selection across items.
	 */
	private boolean selected;// 是否选中

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
