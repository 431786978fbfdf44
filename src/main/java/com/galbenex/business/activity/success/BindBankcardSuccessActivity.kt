/*
 * Bind-bankcard success page built on CommonSuccessActivity. After the base page is created, it
 * fetches bank info once and may replace the success text with the returned tips. The top bar back
 * and the hardware back key both go through initSuccessHeader.
 */
package com.galbenex.business.activity.success

import android.os.Bundle
import android.view.KeyEvent

import com.alibaba.android.arouter.facade.annotation.Route
import com.galbenex.bank.bean.BankcardInfoBean
import com.galbenex.bank.callback.BankInfoSuccessCallBack
import com.galbenex.bank.utils.CommonRequestUtil
import com.galbenex.opensource.manager.ActivityManager

/**
 * 绑定银行卡成功页
 */
@Route(path = "/app/BindBankcardSuccessActivity")
class BindBankcardSuccessActivity : CommonSuccessActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The bank info request runs once, after the base views are set, so its tip can replace
		// the default success text (updateSuccessTip refreshes the views).
		CommonRequestUtil.getBankInfo(object: BankInfoSuccessCallBack {
			override fun onSuccess(bean: BankcardInfoBean?) {
				// A null bean also makes isNullOrEmpty true, so a null bean or empty tips keeps
				// the default message.
				if (!bean?.tips.isNullOrEmpty()) {
					updateSuccessTip(bean?.tips)
				}
			}

			// A failed request is ignored, and the default success text stays.
			override fun onFailure(msg: String) {
			}
		})
	}

	override fun onBackClicked() {
		initSuccessHeader()
	}

	/**
	 * 绑卡成功后，关闭 BankOtherActivity 再返回
	 */
	private fun initSuccessHeader() {
		// The check keeps the finish call to cases where a BankOtherActivity is still registered.
		if (ActivityManager.getInstance().hasActivityNamed("BankOtherActivity")) {
			ActivityManager.getInstance().finishActivityNamed("BankOtherActivity")
		}
		finishPage()
	}

	override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
		// Only the ACTION_DOWN of the back key is taken. Returning true consumes it, so the base
		// back handling does not also run.
		if (event.action == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
			initSuccessHeader()
			return true
		}
		return super.onKeyDown(keyCode, event)
	}

	override fun getSuccessMessage(): String? = "绑卡成功"

	override fun getTitleText(): String? = "绑卡成功"

	override fun getStatisticsName(): String? = "绑卡成功页"

}
