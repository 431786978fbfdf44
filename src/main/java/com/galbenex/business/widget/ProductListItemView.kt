/*
 * Renders one product row from a ProductBean into the product_list_item layout, which is inflated
 * into this RelativeLayout at construction. bindProduct sets the rate, VIP label, term, term
 * description and ticket tip, then takes one of two paths on isSoldOut: sold-out rows are greyed
 * with the sold-out image shown, while open rows show any tags and, when remainTime is positive,
 * run a RemainTimeCountDown on the RemainTimeView. updateTime must be set before binding, callback
 * receives countdown completion, and cancelCountdown clears the timer so that a new one can be
 * started.
 */
package com.galbenex.business.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.galbenex.business.R
import com.galbenex.business.bean.ProductBean
import com.galbenex.business.utils.RemainTimeCountDown
import com.galbenex.opensource.utils.TextViewUtil

class ProductListItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Built on the first bind with a positive remainTime and reused while non-null;
     * cancelCountdown is the only place that clears it.
     */
    private var countDown: RemainTimeCountDown? = null
    /**
     * Millisecond time on the System.currentTimeMillis clock when the data was obtained; the
     * elapsed time since then is taken off remainTime.
     */
    var updateTime: Long = 0
    /**
     * Implemented by the owner; onCountdownFinish gets the remark passed to RemainTimeCountDown's
     * onFinish.
     */
    interface ProductListItemViewCallback {
        fun onCountdownFinish(remark: String?)
    }
    /**
     * Looked up when the countdown ends, so it can be set after binding; while it is null the
     * finish event is ignored.
     */
    var callback:ProductListItemViewCallback? = null
    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.product_list_item, this)
    }

    /**
     * A null bean changes nothing. Visibility and colors are set on both paths, so a reused row
     * takes on the new product's state; only countDown is kept between binds.
     */
    fun bindProduct(productBean: ProductBean?) {
        if (productBean != null) {
            TextViewUtil.setProductStrStyle(findViewById<CustomFontTextView>(R.id.product_rate_view), productBean.totalRateStr, "--.--", 30, 18)
            // A null or empty vipRateStr shows a fixed label instead.
            if (!TextUtils.isEmpty(productBean.vipRateStr)) {
                findViewById<TextView>(R.id.vip_without_rate_view)?.setText(productBean.vipRateStr)
            } else {
                findViewById<TextView>(R.id.vip_without_rate_view)?.setText("参考年化收益率")
            }
            TextViewUtil.setProductStrStyle(findViewById<CustomFontTextView>(R.id.product_term_view), productBean.termStr, "--", 18, 14)
            // The term hint shows termDescStr exactly as it is given.
            findViewById<TextView>(R.id.product_term_hint_view)?.text =
                productBean.termDescStr
            findViewById<TextView>(R.id.tv_has_ticket_tip)?.visibility =
                if (productBean.isHasTicket) View.VISIBLE else View.GONE
            // Sold-out path: hides tags and the countdown view, shows the sold-out image and term
            // hint, and greys the rate, term and labels to #999999; a countDown that is running
            // keeps running.
            if (productBean.isSoldOut) {
                findViewById<FlowLayout>(R.id.bonuses_tip_view)?.visibility = View.GONE
                findViewById<RemainTimeView>(R.id.view_remain_time)?.visibility = View.GONE
                findViewById<ImageView>(R.id.sell_out_view)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.product_term_hint_view)?.visibility = View.VISIBLE
                findViewById<RemainTimeView>(R.id.view_remain_time)?.visibility = View.GONE
                findViewById<CustomFontTextView>(R.id.product_rate_view)?.setTextColor(Color.parseColor("#999999"))
                findViewById<CustomFontTextView>(R.id.product_term_view)?.setTextColor(Color.parseColor("#999999"))
                findViewById<TextView>(R.id.product_term_hint_view)?.setTextColor(Color.parseColor("#999999"))
                findViewById<TextView>(R.id.vip_without_rate_view)?.setTextColor(Color.parseColor("#999999"))
            } else {
                findViewById<ImageView>(R.id.sell_out_view)?.visibility = View.GONE
                findViewById<CustomFontTextView>(R.id.product_rate_view)?.setTextColor(Color.parseColor("#FF2B00"))
                findViewById<CustomFontTextView>(R.id.product_term_view).setTextColor(Color.parseColor("#333333"))
                findViewById<TextView>(R.id.vip_without_rate_view)?.setTextColor(Color.parseColor("#666666"))
                findViewById<TextView>(R.id.product_term_hint_view)?.setTextColor(Color.parseColor("#666666"))
                findViewById<FlowLayout>(R.id.bonuses_tip_view)?.visibility = View.VISIBLE
                // Removes earlier tags so that a reused view shows only this product's tags.
                findViewById<FlowLayout>(R.id.bonuses_tip_view).removeAllViews()
                // Any non-null, non-empty tags list is shown, and each value is forced with !!; an
                // empty list or null hides the FlowLayout.
                if (productBean.tags != null && productBean.tags!!.size > 0) {
                    productBean.tags!!.forEach {
                        addTipView(findViewById<FlowLayout>(R.id.bonuses_tip_view)!!, it.value!!)
                    }
                } else {
                    findViewById<FlowLayout>(R.id.bonuses_tip_view)?.visibility = View.GONE
                }
                // A positive remainTime swaps the term hint for the countdown view; zero or a
                // negative value shows the hint instead.
                if (productBean.remainTime > 0) {
                    findViewById<RemainTimeView>(R.id.view_remain_time)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.product_term_hint_view)?.visibility = View.GONE
                    // Example: remainTime 60000 with updateTime 5000 ms ago starts the countdown
                    // at 55000. The null guard keeps an existing countdown, so call
                    // cancelCountdown before binding another product.
                    if (countDown == null) {
                        // remaining time minus the time elapsed since the data was updated
                        countDown =
                            RemainTimeCountDown(productBean.remainTime - (System.currentTimeMillis() - updateTime), 100, findViewById<RemainTimeView>(R.id.view_remain_time), object :
                                RemainTimeCountDown.RemainTimeViewCallback {
                                // Forwards the finished countdown's remark to whatever callback is
                                // set at that moment.
                                override fun onFinish(remark: String?) {
                                    callback?.onCountdownFinish(remark)
                                }

                            })
                        // The product id becomes the remark, and the remark and end hint are set
                        // before start().
                        countDown?.setRemark(productBean.productId)
                        countDown?.setEndHint("后结束")
                        countDown?.start()
                    }
                } else {
                    findViewById<RemainTimeView>(R.id.view_remain_time)?.visibility = View.GONE
                    findViewById<TextView>(R.id.product_term_hint_view)?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Adds one inflated tip with its text and pixel margins of 6 vertical and 8 horizontal, then
     * makes parent visible again in case an earlier bind hid it.
     */
    private fun addTipView(parent: ViewGroup, tip: String) {
        val layoutInflater = LayoutInflater.from(context)
        val view: View = layoutInflater.inflate(R.layout.item_invest_tip_layout, null)
        val textview = view.findViewById<View>(R.id.tip_flag_view) as TextView
        textview.text = tip
        val param = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        param.topMargin = 6
        param.bottomMargin = 6
        param.leftMargin = 8
        param.rightMargin = 8
        parent.addView(view, param)
        parent.visibility = View.VISIBLE
    }
    /**
     * Cancels and forgets the countdown, so the next bind with a positive remainTime creates a new
     * one from current values.
     */
    fun cancelCountdown() {
        countDown?.cancel()
        countDown = null
    }

}
