/*
 * Shows a cancelable confirm dialog that is 64dp narrower than the screen. bindButtons sets up its
 * two buttons, and only the confirm button reaches the caller's callback.
 */
package com.galbenex.business.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.galbenex.business.R
import com.galbenex.business.callback.DoCallback
import com.galbenex.opensource.base.AbsBaseDialog
import com.galbenex.opensource.utils.ScreenUtils

class InvestExchangeDialog(context: Context) : AbsBaseDialog(context) {

    override fun createContentView(): View {
        return LayoutInflater.from(context).inflate(R.layout.dialog_invest_exchange, null)
    }

    override fun initView(view: View?) {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setWidth(ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 64f))
    }

    fun bindButtons(text: String?, callback: DoCallback?): InvestExchangeDialog {
        // Cancel only dismisses the dialog, so the caller never receives doCancel.
        findViewById<Button>(R.id.btn_cancel)?.setOnClickListener {
            dismiss()
        }
        findViewById<Button>(R.id.btn_confirm)?.setOnClickListener {
            dismiss()
            // Runs after dismiss. With a null callback, confirm simply closes the dialog.
            callback?.doConfirm(0, "")
        }
        return this
    }
}
