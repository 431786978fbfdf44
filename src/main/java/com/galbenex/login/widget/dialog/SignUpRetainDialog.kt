/*
 * Shows a dialog that cannot be cancelled by back press or outside touch, asking the user to
 * finish sign-up for a reward amount. Callers construct it, call bindRetainContent, then show it.
 * bindRetainContent looks each view up by id and skips any that are not found. Confirm dismisses
 * the dialog and notifies the caller's Handler, while cancel only dismisses it.
 */
package com.galbenex.login.widget.dialog

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.galbenex.login.R
import com.galbenex.opensource.base.AbsBaseDialog
import com.galbenex.opensource.utils.ScreenUtils

// 注册挽留弹框
class SignUpRetainDialog(context: Context) : AbsBaseDialog(context) {
    override fun initView(view: View?) {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Width is the screen width minus 64dp in total, converted to pixels.
        setWidth(ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 64f))
    }

    override fun createContentView(): View {
        return LayoutInflater.from(context).inflate(R.layout.dialog_signup_retain, null)
    }

    fun bindRetainContent(rewardAmount: String?, messageHandler: Handler?): SignUpRetainDialog {
        val moneyPicTv = findViewById<TextView>(R.id.tv_money_pic)
        moneyPicTv?.text = rewardAmount
        val moneyTipTv = findViewById<TextView>(R.id.tv_money_tip)
        // A null rewardAmount shows as empty text in tv_money_pic but as the literal "null" here,
        // because %s formats null that way.
        moneyTipTv?.text = String.format("完成注册\n马上领取%s元体验金哦！", rewardAmount)
        val confirmButton = findViewById<Button>(R.id.btn_confirm)
        confirmButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
                // The caller learns of confirmation only through message what=1, and only if a
                // Handler was passed in.
                messageHandler?.sendEmptyMessage(1)
            }
        })
        val cancelButton = findViewById<Button>(R.id.btn_cancel)
        cancelButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }

        })
        return this
    }
}
