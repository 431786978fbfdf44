/*
 * Holds membership data: the user's level number and name, that level's privilege list, a list of
 * all levels, a total asset figure and userTimeTotalQuota. The lists are stored and returned by
 * reference, so changes made through a returned list show in the bean. Lists stay null and numbers
 * stay zero until set. The class is not Serializable.
 */
package com.galbenex.business.bean;

import java.util.List;

public class MembershipInfoBean {

	/** 当前用户等级 **/
	private int					userLevel;
	/** 当前用户等级名称 **/
	private String				userLevelName;
	/** 当前用户等级特权列表 **/
	private List<MembershipPrivilegeBean>	userLevelData;
	/** 各等级列表 **/
	private List<UserLevelBean>	userLevelList;
	/** 总资产 **/
	private double				totalAsset;
	
	/**
	 * Unlike the other fields, this one carries no label; like totalAsset, it reads 0.0 until set.
	 */
	private double  userTimeTotalQuota;

	public int getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}

	public String getUserLevelName() {
		return userLevelName;
	}

	public void setUserLevelName(String userLevelName) {
		this.userLevelName = userLevelName;
	}

	public List<MembershipPrivilegeBean> getUserLevelData() {
		return userLevelData;
	}

	public void setUserLevelData(List<MembershipPrivilegeBean> userLevelData) {
		this.userLevelData = userLevelData;
	}

	public List<UserLevelBean> getUserLevelList() {
		return userLevelList;
	}

	public void setUserLevelList(List<UserLevelBean> userLevelList) {
		this.userLevelList = userLevelList;
	}

	public double getTotalAsset() {
		return totalAsset;
	}

	public void setTotalAsset(double totalAsset) {
		this.totalAsset = totalAsset;
	}

	public double getUserTimeTotalQuota() {
		return userTimeTotalQuota;
	}

	public void setUserTimeTotalQuota(double userTimeTotalQuota) {
		this.userTimeTotalQuota = userTimeTotalQuota;
	}

}
