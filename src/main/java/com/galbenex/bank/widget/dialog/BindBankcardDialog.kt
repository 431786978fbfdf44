/*
 * Asks whether to bind a bank card in a dialog that back-press and outside taps cannot cancel.
 * Confirming dismisses it and starts bindBankcardTask through CommonRequestUtil; cancelling only
 * dismisses.
 */
package com.galbenex.bank.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button

import com.galbenex.bank.R
import com.galbenex.bank.utils.CommonRequestUtil
import com.galbenex.opensource.base.AbsBaseDialog
import com.galbenex.opensource.utils.ScreenUtils

/**
 * 提示是否绑定银行卡的弹窗
 *
 */
class BindBankcardDialog(context: Context) : AbsBaseDialog(context) {

    override fun createContentView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_bind_bankcard_tips, null)

        return view
    }

    override fun initView(view: View?) {
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val submitButton = findViewById<Button>(R.id.submit_button)
        submitButton?.setOnClickListener {
            // Dismissal comes first, so the dialog is already closing when bindBankcardTask runs
            // with its context.
            dismiss()
            CommonRequestUtil.bindBankcardTask(context)
        }

        val cancelButton = findViewById<Button>(R.id.cancel_button)
        cancelButton?.setOnClickListener { dismiss() }

        // Width is the screen width less 64 dp converted to pixels.
        setWidth(ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 64.0f))
    }
}
