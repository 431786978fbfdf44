/*
 * Shows a share prompt after a purchase that only its two buttons can close, and logs a view event
 * once initView runs. bindActivity wires both buttons: confirm logs a share click and redirects
 * using the given activity bean, while cancel logs a close click. It returns the dialog so calls
 * can be chained.
 */
package com.galbenex.business.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.galbenex.business.R
import com.galbenex.opensource.base.AbsBaseDialog
import com.galbenex.opensource.bean.ActivityActionBean
import com.galbenex.opensource.utils.RedirectActivityUtils
import com.galbenex.opensource.utils.ScreenUtils
import com.galbenex.opensource.utils.StatisticsUtils

/**
 * 购买分享
 */
class BuyShareDialog (context: Context) : AbsBaseDialog(context) {

    override fun createContentView(): View {
        return LayoutInflater.from(context).inflate(R.layout.dialog_buy_share, null)
    }

    override fun initView(view: View?) {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setWidth(ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 32 * 2F))
        StatisticsUtils.statisticsEvent(context, "购买成功页popup_访问量")
    }


    /**
     * The buttons are looked up when this runs, so it must be called once the content view exists;
     * a button not found yet is left without a listener.
     */
    fun bindActivity( bean : ActivityActionBean?) : BuyShareDialog{
        findViewById<Button?>(R.id.confirm_btn)?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                // The dialog closes before logging and redirecting, so the redirect happens even
                // though this dialog is gone.
                dismiss()
                StatisticsUtils.statisticsEvent(context, "购买成功页popup_点击_分享", "activityName", "邀请")
                // Passes the bean exactly as bound, which may be null.
                RedirectActivityUtils.redirectPage(context, bean)
            }
        })
        findViewById<Button?>(R.id.cancel_btn)?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                dismiss()
                StatisticsUtils.statisticsEvent(context, "购买成功页popup_点击_关闭", "activityName", "邀请")
            }
        })
        return this
    }
}
