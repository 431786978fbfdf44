/*
 * Shows a dismissible authorization prompt that reports a visit event when bound and a click event
 * when confirmed. bind stores the source, from which both event names are chosen, sets the
 * optional tip text, and wires the confirm button to close the dialog and notify the callback.
 */
package com.galbenex.opensource.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.galbenex.opensource.R
import com.galbenex.opensource.base.AbsBaseDialog
import com.galbenex.opensource.callback.DialogCallback
import com.galbenex.opensource.utils.ScreenUtils
import com.galbenex.opensource.utils.StatisticsUtils

class NoUserAuthDialog(context: Context) : AbsBaseDialog(context) {
    private var source:String? = null
    override fun createContentView(): View {
        return LayoutInflater.from(context).inflate(R.layout.dialog_no_user_auth, null)
    }

    override fun initView(view: View?) {
        // A back press or an outside tap closes it, and in that case no click event is logged and
        // the callback is not invoked.
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        this.setWidth(
            ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 64f))
    }

    fun bind(
        tip: String?, source: String?,
        callback: DialogCallback?
    ): NoUserAuthDialog {
        this.source = source
        // The visit event is named after the source, so it is logged once bind has set it.
        StatisticsUtils.statisticsEvent(context, getVisitEventName())
        findViewById<Button>(R.id.confirm_btn)?.apply {
            // The tap dismisses first, logs the click under the name for the source, then calls
            // the callback with action 0 and no payload.
            setOnClickListener {
                dismiss()
                StatisticsUtils.statisticsEvent(
                    this@NoUserAuthDialog.context,
                    getClickEventName()
                )
                callback?.onDialogAction(0, null)
            }
        }
        // A null tip leaves the layout's own text in place.
        tip?.apply {
            findViewById<TextView>(R.id.tv_tip)?.apply {
                text = tip
            }
        }
        return this
    }

    private fun getClickEventName(): String{
        // BuyFixedActivity and BuyDebtActivity map to the same name. A null or unlisted source
        // yields an empty string, which is still passed to the statistics call.
        return when {
            source == "BuyFixedActivity" -> {
                "购买页授权投标popup_点击_开启授权投标"
            }
            source == "LazyInvestActivity" -> {
                "余额自动投资授权投标popup_点击_开启授权投标"
            }
            source == "BuyDebtActivity" -> {
                "购买页授权投标popup_点击_开启授权投标"
            }
            else -> {
                return ""
            }
        }
    }

    private fun getVisitEventName(): String{
        // Uses the same source mapping as the click name, but with visit-count names:
        // LazyInvestActivity gets its own name, while the two buy screens share one.
        return when {
            source == "BuyFixedActivity" -> {
                "购买页授权投标popup_访问量"
            }
            source == "LazyInvestActivity" -> {
                "余额自动投资授权投标popup_访问量"
            }
            source == "BuyDebtActivity" -> {
                "购买页授权投标popup_访问量"
            }
            else -> {
                return ""
            }
        }
    }
}
