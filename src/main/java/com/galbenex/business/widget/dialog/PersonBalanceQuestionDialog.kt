/*
 * Shows a notice with a single confirm button. Back presses and outside taps are disabled, so that
 * button is the only way to close it. Its width is the screen width minus 64dp.
 */
package com.galbenex.business.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.galbenex.business.R
import com.galbenex.opensource.base.AbsBaseDialog
import com.galbenex.opensource.utils.ScreenUtils

class PersonBalanceQuestionDialog(context: Context) : AbsBaseDialog(context) {

    override fun createContentView(): View {
        return LayoutInflater.from(context).inflate(R.layout.dialog_person_balance_question, null)
    }

    override fun initView(view: View?) {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // The listener is set up in initView, so no binding call is needed before showing the
        // dialog.
        findViewById<Button>(R.id.confirm_btn)?.setOnClickListener {
            dismiss()
        }
        setWidth(ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 64f))
    }
}
