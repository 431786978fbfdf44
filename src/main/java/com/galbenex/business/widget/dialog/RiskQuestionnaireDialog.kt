/*
 * Asks the user to take a risk assessment. On confirm, it opens a web page through ARouter with
 * TYPE set to riskAssessment. The caller's source chooses which statistics event names are sent:
 * the visit event goes out from initView, and the click event goes out when confirm is tapped.
 */
package com.galbenex.business.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.alibaba.android.arouter.launcher.ARouter
import com.galbenex.business.R
import com.galbenex.opensource.base.AbsBaseDialog
import com.galbenex.opensource.utils.ScreenUtils
import com.galbenex.opensource.utils.StatisticsUtils

class RiskQuestionnaireDialog(context: Context) : AbsBaseDialog(context) {

    /**
     * Set by setSource. Its value when initView runs decides the visit event name, and its value
     * at tap time decides the click event name.
     */
    private var source: String? = null

    override fun createContentView(): View {
        return LayoutInflater.from(context).inflate(R.layout.dialog_risk_questionnaire, null)
    }

    override fun initView(view: View?) {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setWidth(ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 64f))

        StatisticsUtils.statisticsEvent(context, visitEvent)
    }

    /**
     * This method also sets up the confirm button, so without this call no handler from this class
     * runs when confirm is tapped.
     */
    fun setSource(source: String?): RiskQuestionnaireDialog {
        this.source = source

        findViewById<Button>(R.id.confirm_btn)?.setOnClickListener {
            // Order on tap: dismiss, then record the click, then navigate.
            dismiss()
            StatisticsUtils.statisticsEvent(context, clickEvent)
            ARouter.getInstance().build("/opensource/SimpleWebActivity")
                .withString("TYPE", "riskAssessment")
                .navigation()
        }
        return this
    }

    /**
     * Maps three known sources to event names. A null or unrecognized source gives an empty
     * string; for example, LazyInvestActivity gives the balance auto-invest name.
     */
    private val clickEvent: String
        get() {
            if (source != null && source == "BuyFixedActivity") {
                return "购买页风险测评popup_点击_风险测评测试"
            }
            if (source != null && source == "LazyInvestActivity") {
                return "余额自动投资风险测评popup_点击_风险测评测试"
            }
            return if (source != null && source == "BuyDebtActivity") {
                "购买页_点击风险测评popup_风险测评测试"
            } else ""
        }

    private val visitEvent: String
        get() {
            if (source != null && source == "BuyFixedActivity") {
                return "购买页风险测评popup_访问量"
            }
            if (source != null && source == "LazyInvestActivity") {
                return "余额自动投资风险测评popup_访问量"
            }
            // BuyFixedActivity and BuyDebtActivity share this visit name, although their click
            // names differ.
            return if (source != null && source == "BuyDebtActivity") {
                "购买页风险测评popup_访问量"
            } else ""
        }
}
