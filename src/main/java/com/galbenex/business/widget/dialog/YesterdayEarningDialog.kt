/*
 * Shows yesterday's earnings in three rows, as yuan amounts or as a calculating placeholder. Back
 * presses and outside taps are disabled, so only the confirm button wired in bindData closes it.
 * bindData writes text, text size and the visibility of the third row into views it looks up each
 * time. This makes the method safe to call again on the same dialog.
 */
package com.galbenex.business.widget.dialog

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.galbenex.business.R
import com.galbenex.business.bean.UserAssetsInfoBean
import com.galbenex.business.widget.CustomFontTextView
import com.galbenex.opensource.base.AbsBaseDialog
import com.galbenex.opensource.utils.NumberUtil
import com.galbenex.opensource.utils.ScreenUtils

class YesterdayEarningDialog(context: Context) : AbsBaseDialog(context) {

    override fun createContentView(): View {
        return LayoutInflater.from(context).inflate(R.layout.dialog_show_yesterday_earning, null)
    }

    override fun initView(contentView: View?) {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setWidth(ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 64f))
    }

    /**
     * A missing view is skipped silently through the safe calls. The dialog is returned so
     * construction, binding and showing can be chained.
     */
    fun bindData(isNewUser: Boolean, userAssetsInfoBean: UserAssetsInfoBean?): YesterdayEarningDialog {
        // With a null bean, the texts, sizes and row visibility stay as they were. Only the
        // confirm button is wired.
        userAssetsInfoBean?.let {
            // While isCalLastDayEarning is true, each row shows "计算中..." at 12sp. Otherwise it
            // shows its amount at 16sp. Both branches set the size, so switching states on a
            // rebind resizes the text too.
            if (it.isCalLastDayEarning) {
                findViewById<CustomFontTextView>(R.id.last_day_platform_earning_view)?.text = "计算中..."
                findViewById<CustomFontTextView>(R.id.last_day_platform_earning_view)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

                findViewById<CustomFontTextView>(R.id.last_day_gain_earning_view)?.text = "计算中..."
                findViewById<CustomFontTextView>(R.id.last_day_gain_earning_view)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

                findViewById<CustomFontTextView>(R.id.last_day_kuaizhuan_earning_view)?.text = "计算中..."
                findViewById<CustomFontTextView>(R.id.last_day_kuaizhuan_earning_view)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

            } else {
                // Note the field-to-view pairing: the gain view takes lastDayTimeEarning, and the
                // kuaizhuan view takes lastDayDemandEarning.
                findViewById<CustomFontTextView>(R.id.last_day_platform_earning_view)?.text = String.format("¥%s", NumberUtil.formatWithCommaAndHoldDecimal(it.lastDayPlatformEarning))
                findViewById<CustomFontTextView>(R.id.last_day_platform_earning_view)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

                findViewById<CustomFontTextView>(R.id.last_day_gain_earning_view)?.text = String.format("¥%s", NumberUtil.formatWithCommaAndHoldDecimal(it.lastDayTimeEarning))
                findViewById<CustomFontTextView>(R.id.last_day_gain_earning_view)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

                findViewById<CustomFontTextView>(R.id.last_day_kuaizhuan_earning_view)?.text = String.format("¥%s", NumberUtil.formatWithCommaAndHoldDecimal(it.lastDayDemandEarning))
                findViewById<CustomFontTextView>(R.id.last_day_kuaizhuan_earning_view)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

            }

            // For a new user (isNewUser true) the kuaizhuan row and its divider are hidden;
            // otherwise they are shown. Both states are set explicitly so a rebind can restore
            // the row.
            if (isNewUser) {
                findViewById<View>(R.id.line_kuaizhuan_view)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.kuaizhuan_view)?.visibility = View.GONE
            } else {
                findViewById<View>(R.id.line_kuaizhuan_view)?.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.kuaizhuan_view)?.visibility = View.VISIBLE
            }
        }

        // Since cancelling is disabled in initView, this listener is the only way the user can
        // dismiss the dialog.
        findViewById<Button>(R.id.confirm_btn)?.setOnClickListener {
            dismiss()
        }
        return this
    }
}
