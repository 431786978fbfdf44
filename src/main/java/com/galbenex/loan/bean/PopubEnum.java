/*
 * Two constants, trade and cashflow, whose name() strings are lowercase as written.
 */
package com.galbenex.loan.bean;

public enum PopubEnum{
	trade,cashflow
}
