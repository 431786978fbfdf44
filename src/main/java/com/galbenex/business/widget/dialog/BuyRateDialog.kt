/*
 * Shows a fixed rate notice that back presses and outside touches cannot close, so its confirm
 * button is the only way out.
 */
package com.galbenex.business.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.galbenex.business.R
import com.galbenex.opensource.base.AbsBaseDialog
import com.galbenex.opensource.utils.ScreenUtils

/**
 * 购买利率弹框
 */
class BuyRateDialog (context: Context) : AbsBaseDialog(context) {

    override fun createContentView(): View {
        return LayoutInflater.from(context).inflate(R.layout.dialog_buy_rate, null)
    }

    override fun initView(view: View?) {
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // 确认
        findViewById<Button?>(R.id.confirm_btn)?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                dismiss()
            }
        })
        // Width is the screen width less dip2px of 64 (32 times 2), leaving equal room on both
        // sides; a 1080-pixel screen with that value at 192 gives 888.
        setWidth(ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 32 * 2F))

    }
}
