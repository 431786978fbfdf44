/*
 * Non-cancelable dialog with an optional title, optional tips and up to two action buttons. Each
 * button dismisses the dialog, redirects through its ActivityActionBean and then runs its
 * callback. The companion tracks one current instance, and replaceInstance dismisses it if it is
 * showing before creating a new one. Callers bind content and set callbacks before calling show.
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
import com.galbenex.opensource.bean.ActivityActionBean
import com.galbenex.opensource.utils.RedirectActivityUtils
import com.galbenex.opensource.utils.ScreenUtils

class BlockDialog(context: Context) : AbsBaseDialog(context) {

    /**
     * Defaults to a no-op. The click listeners read this field when clicked, so setOnSubmit also
     * works after bindContent.
     */
    var submitCallback: () -> Unit = {}
    var cancelCallback: () -> Unit = {}

    companion object {
        @JvmField
        var currentDialog: BlockDialog? = null

        @JvmStatic
        fun replaceInstance(context: Context): BlockDialog {
            // Only a dialog that is showing gets dismissed. A hidden previous instance is simply
            // replaced.
            if (currentDialog != null && currentDialog!!.isShowing) {
                currentDialog!!.dismiss()
            }
            currentDialog = BlockDialog(context)
            return currentDialog!!
        }
    }

    override fun initView(view: View?) {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // This default cancel listener is replaced when bindContent gets a cancelAction, and its
        // button is hidden when bindContent gets none.
        findViewById<Button>(R.id.cancel_button)?.setOnClickListener { dismiss() }
        setWidth(ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 64f))
    }

    override fun createContentView(): View {
        return LayoutInflater.from(context).inflate(R.layout.dialog_block, null)
    }

    fun bindContent(
        title: String?,
        tips: String?,
        submitAction: ActivityActionBean?,
        cancelAction: ActivityActionBean? = null
    ): BlockDialog {
        // An empty or null title leaves the title view at its layout visibility.
        if (!TextUtils.isEmpty(title)) {
            findViewById<TextView>(R.id.tv_title)?.let {
                it.text = title
                it.visibility = View.VISIBLE
            }
        }

        if (!TextUtils.isEmpty(tips)) {
            findViewById<TextView>(R.id.tips_view)?.let {
                it.text = tips
                it.visibility = View.VISIBLE
            }
        }

        // A null submitAction falls through to the elvis branch and hides the submit button.
        submitAction?.let {
            findViewById<Button>(R.id.submit_button)?.let { button ->
                button.visibility = View.VISIBLE
                button.text = it.buttonText.orEmpty()
                button.setOnClickListener {
                    dismiss()
                    // Order on click is dismiss, redirect, then callback.
                    RedirectActivityUtils.redirectPage(context, submitAction)
                    submitCallback.invoke()
                }
            }
        } ?: findViewById<Button>(R.id.submit_button)?.let {
            it.visibility = View.GONE
        }


        // cancelAction defaults to null, so a three-argument call hides the cancel button.
        cancelAction?.let {
            findViewById<Button>(R.id.cancel_button)?.let { button ->
                button.visibility = View.VISIBLE
                button.text = it.buttonText.orEmpty()
                button.setOnClickListener {
                    dismiss()
                    RedirectActivityUtils.redirectPage(context, cancelAction)
                    cancelCallback.invoke()
                }
            }
        } ?: findViewById<Button>(R.id.cancel_button)?.let {
            it.visibility = View.GONE
        }

        return this
    }

    fun setOnSubmit(callback: () -> Unit): BlockDialog {
        this.submitCallback = callback
        return this
    }

    fun setOnCancel(callback: () -> Unit): BlockDialog {
        this.cancelCallback = callback
        return this
    }
}
