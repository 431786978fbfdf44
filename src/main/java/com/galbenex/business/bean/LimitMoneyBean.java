/*
 * Holds per-transaction limits for four payment channels as ints, with plain accessors and no
 * range checks.
 */
package com.galbenex.business.bean;

//限额表Bean
public class LimitMoneyBean {
    /**
     * Each limit is an int, so fractional amounts cannot be stored, and an unset limit reads as 0.
     */
    private int llpay;              //连连每笔限额
	private int pp_flashbean;       //响当当每笔限额
	private int yeepay;             //易宝每笔限额
	private int baofoo;				// 宝付每笔限额
	
	public int getLlpay() {
		return llpay;
	}
	public void setLlpay(int llpay) {
		this.llpay = llpay;
	}
	public int getPp_flashbean() {
		return pp_flashbean;
	}
	public void setPp_flashbean(int pp_flashbean) {
		this.pp_flashbean = pp_flashbean;
	}
	public int getYeepay() {
		return yeepay;
	}
	public void setYeepay(int yeepay) {
		this.yeepay = yeepay;
	}
	public int getBaofoo() {
		return baofoo;
	}
	public void setBaofoo(int baofoo) {
		this.baofoo = baofoo;
	}
	
	
}
