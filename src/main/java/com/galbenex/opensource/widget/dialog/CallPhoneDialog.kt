/*
 * Asks before opening the phone dialer for customer service and can be dismissed by back press or
 * outside touch. setTips fills the title and content, using fixed defaults when they are empty,
 * and wires both buttons. Confirm dials phoneContent when it is non-empty. Otherwise it uses the
 * number stored in shared preferences, falling back to the contact_phone string resource.
 */
package com.galbenex.opensource.widget.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.galbenex.opensource.R
import com.galbenex.opensource.base.AbsBaseDialog
import com.galbenex.opensource.utils.SPUtils
import com.galbenex.opensource.utils.ScreenUtils

// 电话咨询弹框
class CallPhoneDialog(context: Context) : AbsBaseDialog(context) {
    override fun initView(view: View?) {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setWidth(ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 64f))
    }

    override fun createContentView(): View {
        return LayoutInflater.from(context).inflate(R.layout.dialog_call_phone, null)
    }

    fun setTips(
        phoneContent: String?,
        tipsContent: String?,
        tipsTitle: String?
    ): CallPhoneDialog {
        // A null or empty tipsContent shows the built-in question text instead.
        if (!TextUtils.isEmpty(tipsContent)) {
            findViewById<TextView>(R.id.tips_content_tv)?.let {
                it.text = tipsContent
            }
        }
        else {
            findViewById<TextView>(R.id.tips_content_tv)?.let {
                it.text = "是否拨打电话联系客服？"
            }
        }

        // A null or empty tipsTitle shows the built-in title instead.
        if (!TextUtils.isEmpty(tipsTitle)) {
            findViewById<TextView>(R.id.tips_title_tv)?.let {
                it.text = tipsTitle
            }
        }
        else {
            findViewById<TextView>(R.id.tips_title_tv)?.let {
                it.text = "联系客服"
            }
        }

        findViewById<Button>(R.id.tips_cancel_btn)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }

        })
        findViewById<Button>(R.id.tips_confirm_btn)?.let {
            it.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    dismiss()
                    // The resource number is the default when the key is absent, and the isEmpty
                    // check below also covers a stored empty string.
                    var configPhoneNumber = SPUtils.getString(context,
                        "kaolalicai_sp",
                        "CONSUMER_HOTLINE",
                        context.getResources().getString(R.string.contact_phone))
                    if (TextUtils.isEmpty(configPhoneNumber)) {
                        configPhoneNumber = context.resources.getString(R.string.contact_phone)
                    }
                    // For example, with phoneContent empty the stored hotline is used. ACTION_DIAL
                    // only opens the dialer with the number filled in and does not place the call.
                    val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", if (!TextUtils.isEmpty(phoneContent)) phoneContent else configPhoneNumber, null))
                    context.startActivity(intent)
                }
            })
        }
        return this
    }

}
