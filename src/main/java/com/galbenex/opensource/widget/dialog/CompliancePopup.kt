/*
 * Shows a compliance notice that cannot be cancelled, whose confirm button can be locked behind a
 * countdown. The caller chains withType and bindData. bindData fills the title, tip and button
 * text from the bean, wires the click handler and starts the countdown. The countdown relabels the
 * button on each tick; onFinish restores the text, enables the button and calls finishAction.
 * finishAction may confirm and close the popup on its own after half a second, and dismiss stops
 * both the timer and that pending job.
 */
package com.galbenex.opensource.widget.dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.galbenex.opensource.R
import com.galbenex.opensource.base.AbsBaseDialog
import com.galbenex.opensource.bean.CompliancePopupBean
import com.galbenex.opensource.utils.CountDownTimerUtil
import com.galbenex.opensource.utils.ScreenUtils
import com.galbenex.opensource.utils.StatisticsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CompliancePopup (context: Context) : AbsBaseDialog(context) {
    /**
     * Kept so dismiss can cancel a countdown that is still running.
     */
    private var countDownTimer: CountDownTimerUtil? = null
    /**
     * Stored for the automatic confirm in finishAction; the button click uses the listener
     * captured in bindData directly.
     */
    private var confirmListener: View.OnClickListener? = null
    private var bean: CompliancePopupBean? = null
    /**
     * Read when the button is clicked, not when bindData runs, so withType may be called before or
     * after bindData; the companion object holds login, register and invest values for it.
     */
    private var type:String?=null
    override fun createContentView(): View {
        return LayoutInflater.from(context).inflate(R.layout.dialog_compliance, null)
    }

    override fun initView(view: View?) {
        // Neither a back press nor an outside tap closes it, so it closes only through the confirm
        // paths or an explicit dismiss call.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        this.setWidth(ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 64f))

    }

    fun withType(type: String?): CompliancePopup {
        this.type = type
        return this
    }

    fun bindData(bean: CompliancePopupBean?, listener: View.OnClickListener?): CompliancePopup {
        this.bean = bean
        // With a null bean the title and tip are empty, the tip is hidden, the button shows the
        // default text and is disabled, and no countdown starts.
        findViewById<TextView>(R.id.tv_risk_tip_title)?.apply {
            text = bean?.riskTipTitle ?: ""
        }
        findViewById<TextView>(R.id.tv_risk_tip)?.apply {
            text = bean?.riskTip ?: ""
        }
        findViewById<TextView>(R.id.tv_risk_tip)?.apply {
            visibility = if (TextUtils.isEmpty(bean?.riskTip)) View.GONE else View.VISIBLE
        }
        findViewById<Button>(R.id.btn_confirm)?.apply {
            text =
                bean?.buttonText ?: "确认"
        }
        this.confirmListener = listener
        findViewById<Button>(R.id.btn_confirm)?.apply {
            // Logs the click with the current type, passes the view to the listener, then
            // dismisses, which also stops any countdown or pending auto-confirm.
            setOnClickListener {
                StatisticsUtils.statisticsEvent(
                    this@CompliancePopup.context,
                    "compliancepopup_click_button",
                   "type",
                    type
                )
                listener?.onClick(it)
                dismiss()
            }
        }
        findViewById<Button>(R.id.btn_confirm)?.apply {
            // Enabled at once only when there is no countdown or the bean allows clicks during it;
            // for example, countDown 5000 with isCountDownCanClick false starts disabled.
            isEnabled = bean != null && (bean.countDown == 0 || bean.isCountDownCanClick)
        }
        findViewById<Button>(R.id.btn_confirm)?.apply {
            // The background follows the enabled state set just above, so this step must come
            // after it.
            setBackgroundResource(if (findViewById<Button>(R.id.btn_confirm)?.isEnabled == true) R.drawable.rectangle_button3_conner_shape_22dp_main else R.drawable.rectangle_button3_conner_shape_22dp_invalid)
        }
        startCountDown(bean?.countDown)
        return this
    }

    private fun getButtonText(): String {
        return (bean?.buttonText ?: "确认")
    }


    /**
     * countDown is treated as milliseconds while the timer counts whole seconds: 5000 shows 5 at
     * once, then onTick relabels the button with each count the timer passes. Zero or null starts
     * nothing.
     */
    private fun startCountDown(integer: Int?) {
        integer?.apply {
            if (this != 0) {
                val seconds = this / 1000
                findViewById<Button>(R.id.btn_confirm)?.apply {
                    text = "${seconds}秒后可确认"
                }
                countDownTimer =
                    CountDownTimerUtil().setSecondSpeed(1000).startTimer(
                        this / 1000,
                        object : CountDownTimerUtil.CountDownTimerCallback {
                            override fun onTick(count: Int) {
                                findViewById<Button>(R.id.btn_confirm)?.apply {
                                    text = "${count}秒后可确认"
                                }
                            }

                            // Restores the bean's button text, enables the button with the active
                            // background, then hands off to finishAction.
                            override fun onFinish() {
                                findViewById<Button>(R.id.btn_confirm)?.apply {
                                    text = StringBuffer().append(getButtonText()).toString()
                                }
                                findViewById<Button>(R.id.btn_confirm)?.apply {
                                    isEnabled = true
                                }
                                findViewById<Button>(R.id.btn_confirm)?.apply {
                                    setBackgroundResource(R.drawable.rectangle_button3_conner_shape_22dp_main)
                                }
                                finishAction()
                            }
                        })
            }
        }
    }

    private var autoFinishJob: Job? = null

    // Confirms and closes the popup automatically shortly after the countdown, if the bean asks for it
    fun finishAction() {
        bean?.let {
            // Launched on the main dispatcher so the listener and dismiss run on the UI thread.
            // The job is kept so dismiss can cancel it during the 500 ms delay. Unlike a tap, this
            // passes a null view and logs no click event.
            if (it.isCountDownAutoAction) autoFinishJob = GlobalScope.launch(Dispatchers.Main) {
                delay(500)
                if (this.isActive) {
                    confirmListener?.onClick(null)
                    this@CompliancePopup.dismiss()
                }
            }
        }
    }

    /**
     * Stopping the timer and the job here keeps either one from relabelling or confirming a popup
     * that is already closed.
     */
    override fun dismiss() {
        super.dismiss()
        countDownTimer?.cancelTimer()
        autoFinishJob?.cancel()
    }

    companion object {
        @JvmStatic
        val loginType: String = "login"
        @JvmStatic
        val registerType: String = "register"
        @JvmStatic
        val investType: String = "invest"
    }
}
