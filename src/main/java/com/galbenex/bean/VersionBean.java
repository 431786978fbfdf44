/*
 * Holds one app version record entirely as field initial values. The class has no methods or
 * accessors, so these values can only be read by code that accesses private fields directly, such
 * as reflection.
 */
package com.galbenex.bean;

public class VersionBean {
	
	private String osType = "android";
	private String apppackage = "com.galbenex.loan";
	private String desc = "1、增加资金安全性和整体app 2、资产页的下拉刷新";	// 版本更新信息
	private String version = "1.0.9";			// 版本号
	private String url = "http=//downloads.example/app1.0.9.apk";
	/**
	 * This is an initial value only; nothing in this class compares version with low_version or
	 * acts on this flag.
	 */
	private boolean mandatory_update = true;	// 是否需强制更新
	private String low_version = "1.0.0";	// 最低支持版本
	private String createdAt = "2015-02-02T03=29=25.791Z";
	private String updatedAt = "2015-02-02T03=29=25.791Z";
	private String id = "54ceef1579337f164b36504f";

}
