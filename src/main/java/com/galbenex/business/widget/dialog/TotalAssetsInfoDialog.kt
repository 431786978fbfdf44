/*
 * Shows an info dialog 64dp narrower than the screen. It closes through its confirm button, a back
 * press or an outside tap. Everything is set up in initView, so there is no binding method to
 * call.
 */
package com.galbenex.business.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.galbenex.business.R
import com.galbenex.opensource.base.AbsBaseDialog
import com.galbenex.opensource.utils.ScreenUtils

class TotalAssetsInfoDialog(context: Context) : AbsBaseDialog(context) {

    override fun createContentView(): View {
        return LayoutInflater.from(context).inflate(R.layout.dialog_total_assets_info, null)
    }

    override fun initView(view: View?) {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setWidth(ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 64f))
        // Confirm only dismisses the dialog. There is no callback to the caller.
        findViewById<Button>(R.id.btn_confirm)?.setOnClickListener {
            dismiss()
        }
    }
}
