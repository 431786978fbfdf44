/*
 * Asks the user to confirm or cancel closing bid authorization, and logs a statistics event when
 * the dialog opens and on each button tap. Back presses and outside taps cannot dismiss it, so the
 * user leaves through the two buttons. Each button dismisses first, then reports its action code
 * to the optional callback.
 */
package com.galbenex.business.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.galbenex.business.R
import com.galbenex.opensource.base.AbsBaseDialog
import com.galbenex.opensource.callback.DialogCallback
import com.galbenex.opensource.utils.ScreenUtils
import com.galbenex.opensource.utils.StatisticsUtils

class UserCancelAuthDialog(context: Context) : AbsBaseDialog(context) {

    override fun createContentView(): View {
        return LayoutInflater.from(context).inflate(R.layout.dialog_user_cancel_auth, null)
    }

    override fun initView(contentView: View?) {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setWidth(ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 64f))

        //埋点
        StatisticsUtils.statisticsEvent(context, "设置页_授权投标popup_访问量")
    }

    /**
     * If bindCallback is never called, neither button has a listener and the user has no way to
     * close the dialog.
     */
    fun bindCallback(callback: DialogCallback?): UserCancelAuthDialog {
        findViewById<Button>(R.id.confirm_btn)?.setOnClickListener {
            StatisticsUtils.statisticsEvent(context, "设置页_点击_关闭授权投标_确定")
            dismiss()
            // 0: confirm
            callback?.onDialogAction(0, null)
        }
        findViewById<Button>(R.id.cancel_btn)?.setOnClickListener {
            StatisticsUtils.statisticsEvent(context, "设置页_点击_关闭授权投标_取消")
            dismiss()
            // 1: cancel
            callback?.onDialogAction(1, null)
        }

        return this
    }
}
