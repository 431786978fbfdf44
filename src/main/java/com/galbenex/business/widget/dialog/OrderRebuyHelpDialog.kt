/*
 * Shows a help notice that can only be closed with its confirm button, because back presses and
 * outside taps are disabled. Its width is the screen width minus 64dp: for example, 888px on a
 * 1080px screen if dip2px returns 192.
 */
package com.galbenex.business.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.galbenex.business.R
import com.galbenex.opensource.base.AbsBaseDialog
import com.galbenex.opensource.utils.ScreenUtils

class OrderRebuyHelpDialog(context: Context) : AbsBaseDialog(context) {

    override fun createContentView(): View {
        return LayoutInflater.from(context).inflate(R.layout.dialog_order_rebuy_help, null)
    }

    override fun initView(view: View?) {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<Button>(R.id.confirm_btn)?.setOnClickListener {
            dismiss()
        }
        setWidth(ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 64f))
    }
}
