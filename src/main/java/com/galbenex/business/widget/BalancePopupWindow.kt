/*
 * Defines a popup window of 100 by 50 dp, converted to pixels for mActivity. Its content is
 * inflated from popup_window_balance without a parent, and nothing is set up after the content
 * view is created.
 */
package com.galbenex.business.widget

import android.app.Activity
import android.view.LayoutInflater
import android.view.View

import com.galbenex.business.R
import com.galbenex.opensource.utils.ScreenUtils

class BalancePopupWindow(activity: Activity?) : AbsPopWindow(activity) {
    override fun getPopupSize(): IntArray {
        return intArrayOf(ScreenUtils.dip2px(mActivity, 100f), ScreenUtils.dip2px(mActivity, 50f))
    }

    override fun createContentView(): View {
        return LayoutInflater.from(mActivity).inflate(R.layout.popup_window_balance, null)
    }

    override fun onContentViewCreated(view: View?) {

    }

}
