/*
 * Inflates a layout with two text views and fills them from a progress bean. Each view shows its
 * string, or is hidden when that string is null or empty.
 */
package com.galbenex.business.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.galbenex.business.R
import com.galbenex.opensource.bean.SmartProgressBean

class MainProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // With `attachToRoot` true, the inflated children become children of this view.
        LayoutInflater.from(context).inflate(R.layout.view_main_progress, this, true)
    }

    /**
     * A null bean empties and hides both views; `message` drives `tv_success_type` and
     * `subMessage` drives `tv_success_tip`.
     */
    fun bindProgress(bean: SmartProgressBean?) {
        val tvTip = findViewById<TextView>(R.id.tv_success_tip)
        tvTip?.let {
            val tip = bean?.subMessage ?: ""

            it.text = tip
            it.visibility = if (TextUtils.isEmpty(bean?.subMessage)) {
                GONE
            } else {
                View.VISIBLE
            }
        }

        val title = findViewById<TextView>(R.id.tv_success_type)
        title?.let {
            val tip = bean?.message ?: ""

            it.text = tip
            it.visibility = if (TextUtils.isEmpty(bean?.message)) {
                GONE
            } else {
                View.VISIBLE
            }
        }
    }
}
