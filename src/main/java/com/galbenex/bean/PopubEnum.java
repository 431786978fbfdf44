/*
 * Names two popup kinds; the lowercase constants mean that name() and valueOf use exactly these
 * spellings.
 */
package com.galbenex.bean;

public enum PopubEnum {
	trade,
	cashflow;
}
