/*
 * LitePal record of a saved server address: name, host and a selection flag.
 */
package com.galbenex.loan.db;

import org.litepal.crud.DataSupport;

/**
 * 保存的服务器地址
 */
public class URLModel extends DataSupport {

	private String name;// 名称
	private String host;// 地址
	/**
	 * A new record reads 0, which is neither the selected nor the unselected code.
	 */
	private int selected;// 1 选中，2 未选中

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}
}
