/*
 * Names two pages as enum constants with no fields or behavior.
 */
package com.galbenex.bean;

public enum PageEnum {
	MPBUYACTIVITY,
	MPWITHDRAWACTIVITY;
}
