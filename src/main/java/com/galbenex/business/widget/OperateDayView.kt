/*
 * Inflates a layout and writes into `tv_operate_day` the text from `CommonUtil.getOperateDay`.
 */
package com.galbenex.business.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.galbenex.business.R
import com.galbenex.opensource.utils.CommonUtil

import kotlinx.android.synthetic.main.view_operate_day.*

/**
 * 运营天数记录
 */
class OperateDayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_operate_day, this)

        // Read once during construction; the text is never refreshed afterwards.
        val days = CommonUtil.getOperateDay(context)
        tv_operate_day?.text = days
    }

}
