/*
 * Receives the outcome of an MPHttpRequestTask, which maps reply code 0 to onSuccess, 3 to
 * onExpire and others to onFail.
 */
package com.galbenex.loan.http;

public interface MPRequestCallBack {

	/**
	 * 执行请求成功后的回调,data为JSON中的data的部分，requestPage为请求页面的标志
	 */
	abstract public void onSuccess(Object data, int requestPage);
	
	/**
	 * 执行请求失败后的回调,result为请求失败的原因，requestPage为请求页面的标志
	 */
	abstract public void onFail(String result, int requestPage);
	
	/**
	 * 执行请求登录过期后的回调,requestPage为请求页面的标志
	 */
	abstract public void onExpire(String result, int requestPage);
}
