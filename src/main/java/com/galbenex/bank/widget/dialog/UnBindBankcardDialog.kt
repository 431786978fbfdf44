/*
 * Explains binding a card later, in a dialog that back-press and outside taps cannot cancel.
 * Confirming dismisses it and opens the "helpCentre" page through
 * ActivityUtil.jumpToSimpleWebview; cancelling only dismisses. setTips can replace the message
 * after construction.
 */
package com.galbenex.bank.widget.dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.galbenex.bank.R
import com.galbenex.opensource.base.AbsBaseDialog
import com.galbenex.opensource.utils.ActivityUtil
import com.galbenex.opensource.utils.ScreenUtils

/**
 * 关于稍后绑定银行卡的弹窗
 *
 */
class UnBindBankcardDialog(context: Context) : AbsBaseDialog(context) {

    override fun createContentView(): View {
        return LayoutInflater.from(context).inflate(R.layout.dialog_unbind_bankcard_tips, null)
    }

    override fun initView(view: View?) {
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val submitButton = findViewById<Button>(R.id.submit_button)
        submitButton?.setOnClickListener {
            dismiss()
            ActivityUtil.jumpToSimpleWebview(context, "helpCentre")
        }

        val cancelButton = findViewById<Button>(R.id.cancel_button)
        cancelButton?.setOnClickListener { dismiss() }

        // Same width rule as the other tip dialogs: screen width minus 64 dp in pixels.
        setWidth(ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 64.0f))
    }

    /**
     * 设置提示文字
     */
    fun setTips(tips: String): UnBindBankcardDialog {
        // An empty string leaves the layout's default message in place. The method returns this so
        // it can be chained.
        if (!TextUtils.isEmpty(tips)) {
            val tipsView = findViewById<TextView>(R.id.tips_view)
            tipsView?.text = tips
        }

        return this
    }
}
