/*
 * Shows a popup with a user's accumulated earning and accrued interest as yuan amounts. Callers
 * construct it, then call bindData, which fills both texts, makes the confirm button dismiss the
 * dialog and returns the dialog for chaining.
 */
package com.galbenex.business.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.galbenex.business.R
import com.galbenex.business.bean.UserAssetsInfoBean
import com.galbenex.business.widget.CustomFontTextView
import com.galbenex.opensource.base.AbsBaseDialog
import com.galbenex.opensource.utils.NumberUtil
import com.galbenex.opensource.utils.ScreenUtils

class TotalEarningDialog(context: Context) : AbsBaseDialog(context) {

    override fun createContentView(): View {
        return LayoutInflater.from(context).inflate(R.layout.dialog_total_earning_info, null)
    }

    override fun initView(contentView: View?) {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // The width is the screen width minus whatever dip2px returns for 64. For example, a
        // 1080-pixel screen minus 192 gives 888.
        setWidth(ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 64f))
    }

    fun bindData(userAssetsInfoBean: UserAssetsInfoBean?): TotalEarningDialog {
        // A null bean leaves both texts as the layout sets them, but the confirm button is still
        // wired.
        userAssetsInfoBean?.let {
            findViewById<CustomFontTextView>(R.id.tv_accumulated_earning)
                ?.text = String.format("¥%s", NumberUtil.formatWithCommaAndHoldDecimal(it.accumulatedEarning))

            findViewById<CustomFontTextView>(R.id.tv_accrued_interest)
                ?.text = String.format("¥%s",NumberUtil.formatWithCommaAndHoldDecimal(it.accruedInterest))
        }

        findViewById<Button>(R.id.btn_confirm)?.setOnClickListener {
            dismiss()
        }
        return this
    }
}
