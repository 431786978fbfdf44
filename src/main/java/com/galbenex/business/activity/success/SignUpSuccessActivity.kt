/*
 * Sign-up success page. Both the top bar back and the hardware back key log an event. They open
 * MainActivity through ARouter when it is not alive, then finish this page.
 */
package com.galbenex.business.activity.success

import android.view.KeyEvent

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.galbenex.opensource.manager.ActivityMapManager
import com.galbenex.opensource.utils.StatisticsUtils

/**
 * 注册成功页
 */
@Route(path = "/app/SignUpSuccessActivity")
class SignUpSuccessActivity : CommonSuccessActivity() {

	override fun onBackClicked() {
		initSuccessHeader()
	}

	/**
	 * 注册成功页-返回，首页不在时先打开首页
	 */
	private fun initSuccessHeader() {
		StatisticsUtils.statisticsEvent(this, "注册成功页_点击_返回")
		// When MainActivity is not alive, it is opened first, so finishing this page still leads
		// to the home page.
		if (!ActivityMapManager.isActivityAlive("MainActivity")) {
			ARouter.getInstance().build("/app/MainActivity").navigation()
		}
		finish()
	}

	override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
		// Only the back key's ACTION_DOWN is handled. Returning true stops the base from also
		// handling back.
		if (event.action == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
			initSuccessHeader()
			return true
		}
		return super.onKeyDown(keyCode, event)
	}

	override fun getSuccessMessage(): String? = "注册成功"

	override fun getTitleText(): String? = "注册成功"

	override fun getStatisticsName(): String? = "注册成功页"

	override fun getEventPrefix(): String? = "sign_up_success_page"
}
