/*
 * Asks the user to confirm a VIP exchange in a dialog that back presses and outside touches cannot
 * close. initView wires the submit and cancel buttons to dismiss and then report to the stored
 * callback, and bindTips supplies that callback plus the title and content text.
 */
package com.galbenex.business.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.galbenex.business.R
import com.galbenex.business.callback.DoCallback
import com.galbenex.opensource.base.AbsBaseDialog
import com.galbenex.opensource.bean.TipsBean
import com.galbenex.opensource.utils.ScreenUtils

class ExchangeVipDialog (context: Context) : AbsBaseDialog(context) {

    /**
     * Read when a button is clicked, not when it is wired, so bindTips may set it after initView
     * has run.
     */
    private var callback: DoCallback? = null

    override fun createContentView(): View {
        return LayoutInflater.from(context).inflate(R.layout.dialog_exchange_vip, null)
    }

    override fun initView(view: View?) {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setWidth(ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 32 * 2F))

        // 提交
        findViewById<Button?>(R.id.submit_button)?.setOnClickListener {
            dismiss()
            // 回调
            callback?.doConfirm(1, "")
        }
        // 取消
        findViewById<Button?>(R.id.cancel_button)?.setOnClickListener {
            dismiss()
            // 回调
            callback?.doCancel(1, "")
        }
    }



    /**
     * A null bean leaves the title and content as the layout defines them, but the callback is
     * still stored.
     */
    fun bindTips(bean: TipsBean? ,callback: DoCallback?): ExchangeVipDialog {
        this.callback = callback
        bean?.let {
            findViewById<TextView?>(R.id.tv_title)?.text = bean.title
            findViewById<TextView?>(R.id.tv_content)?.text = bean.content
        }
        return this
    }



}
