/*
 * Shows a two-button prompt that back presses or outside taps can cancel. bindData sets an
 * optional message and routes confirm to doConfirm and cancel to doCancel. Each button records a
 * statistics event before dismissing.
 */
package com.galbenex.business.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.galbenex.business.R
import com.galbenex.business.callback.DoCallback
import com.galbenex.opensource.base.AbsBaseDialog
import com.galbenex.opensource.utils.ScreenUtils
import com.galbenex.opensource.utils.StatisticsUtils

class PermissionDialog(context: Context) : AbsBaseDialog(context) {

    override fun createContentView(): View {
        return LayoutInflater.from(context).inflate(R.layout.dialog_tip_two_button, null)
    }

    override fun initView(view: View?) {
        // Closing by back press or outside tap runs no handler in this class, so neither a
        // callback nor an event is triggered.
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setWidth(ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 64f))
    }

    fun bindData(message: String?, callback: DoCallback?): PermissionDialog {
        // A null message keeps whatever text the layout already holds.
        message?.let {
            findViewById<TextView>(R.id.tv_text)?.text = it
        }

        findViewById<Button>(R.id.tips_confirm_btn)?.setOnClickListener {
            StatisticsUtils.statisticsEvent(context, "开权限配置popup", "确定")
            dismiss()
            callback?.doConfirm(0, "")
        }

        findViewById<Button>(R.id.tips_cancel_btn)?.setOnClickListener {
            // This event uses a different event name from the confirm event.
            StatisticsUtils.statisticsEvent(context, "开权限配置对话框popup", "取消")
            dismiss()
            callback?.doCancel(0, "")
        }

        return this
    }
}
