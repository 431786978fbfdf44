/*
 * Shows a two-button tip dialog that back-press and outside taps cannot cancel. initView wires
 * cancel to dismiss, and setTipsAndConfirm sets the message, the confirm label and the confirm
 * action.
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
import com.galbenex.opensource.utils.ScreenUtils

class SimpleTipsDialog(context: Context) : AbsBaseDialog(context) {

    override fun createContentView(): View {
        return LayoutInflater.from(context).inflate(R.layout.dialog_simple_tips_two_button, null)
    }

    override fun initView(view: View?) {
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val cancelButton = findViewById<Button>(R.id.cancel_button)
        cancelButton?.setOnClickListener { dismiss() }

        setWidth(ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 64.0f))
    }

    /**
     * An empty tips or button string keeps the layout's text. The confirm listener is attached
     * either way: it dismisses first, then runs onConfirm when that is not null. Returns this for
     * chaining.
     */
    fun setTipsAndConfirm(tips: String, confrimBtnStr: String, onConfirm: Runnable?): SimpleTipsDialog {
        if (!TextUtils.isEmpty(tips)) {
            val tipsView = findViewById<TextView>(R.id.tips_view)
            tipsView?.text = tips
        }

        if (!TextUtils.isEmpty(confrimBtnStr)) {
            val submitButton = findViewById<Button>(R.id.submit_button)
            submitButton?.text = confrimBtnStr
        }

        // The confirm button is looked up again because the earlier lookup is scoped to the if
        // block.
        val submitButton = findViewById<Button>(R.id.submit_button)
        submitButton?.setOnClickListener {
            dismiss()
            onConfirm?.run()
        }

        return this
    }
}
