/*
 * Renders one product row from a ProductBean into the product_list_item_old layout, which is
 * inflated once into this RelativeLayout when the view is built. bindProduct fills in the texts
 * and then takes one of two paths on isSoldOut: sold-out rows are greyed and show the sold-out
 * image, while open rows get word tags in the FlowLayout and, for deadline products, a
 * RemainTimeCountDown that drives the RemainTimeView. The owner sets updateTime before binding and
 * may set callback to hear when a countdown ends. cancelCountdown stops the timer and clears it,
 * so the next bind can start a new one.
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
import com.galbenex.opensource.utils.NumberUtil
import com.galbenex.opensource.utils.TextViewUtil

class ProductListItemOldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Created on the first bind that shows a deadline and kept while it is non-null, so later
     * binds do not replace it; only cancelCountdown clears it.
     */
    private var countDown: RemainTimeCountDown? = null
    /**
     * Millisecond time, on the System.currentTimeMillis clock, when the bound data was obtained;
     * it is subtracted from now to shorten remainTime by the time that has already passed.
     */
    var updateTime: Long = 0
    /**
     * Implemented by the owner to learn that a countdown has finished; onCountdownFinish receives
     * the remark that RemainTimeCountDown hands to its own onFinish.
     */
    interface ProductListItemViewCallback {
        fun onCountdownFinish(remark: String?)
    }
    /**
     * Read when the countdown finishes, not when it is created, so a callback assigned after
     * binding still gets the event; while it is null the event is dropped.
     */
    var callback:ProductListItemViewCallback? = null
    init {
        initView(context)
    }

    /**
     * Inflates with this view as the root and attaches the result, so every findViewById in
     * bindProduct searches the inflated children.
     */
    private fun initView(context: Context) {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.product_list_item_old, this)
    }

    /**
     * A null bean leaves every child as it was. Each path sets visibility and colors explicitly,
     * so a row reused for another product is restyled for its new state.
     */
    fun bindProduct(productBean: ProductBean?) {
        if (productBean != null) {
            findViewById<TextView>(R.id.product_name_view)?.text = productBean.name ?: ""

            // The VIP logo shows only when VIP is supported and the product is not sold out; for
            // example, isSupportVip true with isSoldOut true hides it.
            if (productBean.isSupportVip && !productBean.isSoldOut) {
                findViewById<ImageView>(R.id.iv_vip_logo)?.visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.iv_vip_logo)?.visibility = View.GONE
            }
            // A null or empty bonusRateStr, or a sold-out product, hides the extra-rate label; its
            // old text stays but cannot be seen.
            if (!TextUtils.isEmpty(productBean.bonusRateStr) && !productBean.isSoldOut) {
                findViewById<TextView>(R.id.product_rate_up_view)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.product_rate_up_view)?.text = productBean.bonusRateStr
            } else {
                findViewById<TextView>(R.id.product_rate_up_view)?.visibility = View.GONE
            }
            TextViewUtil.setProductStrStyle(findViewById<CustomFontTextView>(R.id.product_rate_view), productBean.totalRateStr, "--.--", 30, 18)
            // Falls back to a fixed label when vipRateStr is null or empty.
            if (!TextUtils.isEmpty(productBean.vipRateStr)) {
                findViewById<TextView>(R.id.vip_without_rate_view)?.text = productBean.vipRateStr
            } else {
                findViewById<TextView>(R.id.vip_without_rate_view)?.text = "参考年化收益率"
            }
            TextViewUtil.setProductStrStyle(findViewById<CustomFontTextView>(R.id.product_term_view), productBean.termStr, "--", 18, 14)
            // minQuota is formatted with comma grouping before the fixed suffix is added.
            findViewById<TextView>(R.id.product_term_hint_view)?.text =
                "${NumberUtil.formatWithComma(productBean.minQuota)}元起投"
            findViewById<TextView>(R.id.tv_has_ticket_tip)?.visibility =
                if (productBean.isHasTicket) View.VISIBLE else View.GONE
            // Sold-out path: hides tags and the countdown view, shows the sold-out image and term
            // hint, and greys the name, rate, term and labels to #999999. A countDown that is
            // already running is not cancelled here.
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
                findViewById<TextView>(R.id.product_name_view)?.setTextColor(Color.parseColor("#999999"))
            } else {
                findViewById<ImageView>(R.id.sell_out_view)?.visibility = View.GONE
                findViewById<CustomFontTextView>(R.id.product_rate_view)?.setTextColor(Color.parseColor("#FF2B00"))
                findViewById<CustomFontTextView>(R.id.product_term_view)?.setTextColor(Color.parseColor("#333333"))
                findViewById<TextView>(R.id.vip_without_rate_view)?.setTextColor(Color.parseColor("#666666"))
                findViewById<TextView>(R.id.product_term_hint_view)?.setTextColor(Color.parseColor("#666666"))
                findViewById<TextView>(R.id.product_name_view)?.setTextColor(Color.parseColor("#333333"))

                findViewById<FlowLayout>(R.id.bonuses_tip_view)?.visibility = View.VISIBLE
                // Clears tags from an earlier bind before adding this product's tags, so tags do
                // not pile up when the view is reused.
                findViewById<FlowLayout>(R.id.bonuses_tip_view)?.removeAllViews()
                // Tags show only for a non-empty list with tagsType word; any other type, such as
                // deadline, hides the FlowLayout.
                if (productBean.tags != null && productBean.tags!!.size > 0 && productBean.tagsType == "word") {
                    productBean.tags!!.forEach {
                        // Each tag's value must be non-null, because it is forced with !!.
                        addTipView(findViewById<FlowLayout>(R.id.bonuses_tip_view)!!, it.value!!)
                    }
                } else {
                    findViewById<FlowLayout>(R.id.bonuses_tip_view)?.visibility = View.GONE
                }
                // A positive remainTime with tagsType deadline swaps the term hint for the
                // countdown view; otherwise the hint shows and the countdown view is hidden.
                if (productBean.remainTime > 0 && productBean.tagsType == "deadline") {
                    findViewById<RemainTimeView>(R.id.view_remain_time)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.product_term_hint_view)?.visibility = View.GONE
                    // Example: remainTime 60000, with updateTime set 5000 ms before this call,
                    // starts the countdown at 55000. Because of the null guard, a later bind keeps
                    // the existing countdown, so cancelCountdown must run before binding a
                    // different product.
                    if (countDown == null) {
                        // remaining time minus the time elapsed since the data was updated
                        countDown =
                            RemainTimeCountDown(productBean.remainTime - (System.currentTimeMillis() - updateTime), 100, findViewById<RemainTimeView>(R.id.view_remain_time), object :
                                RemainTimeCountDown.RemainTimeViewCallback {
                                // Runs when the countdown ends and forwards its remark to whatever
                                // callback is set at that moment.
                                override fun onFinish(remark: String?) {
                                    callback?.onCountdownFinish(remark)
                                }

                            })
                        // The product id is set as the remark, and the remark and end hint are
                        // both set before start().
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
     * Inflates one tip layout with no parent, sets its text, and appends it to parent with margins
     * of 6 top and bottom and 8 left and right, given in raw pixels.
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
        // Making parent visible on each add undoes a GONE left by an earlier bind.
        parent.visibility = View.VISIBLE
    }
    /**
     * Cancels any running countdown and drops the reference, so the next deadline bind builds a
     * new one from the current remainTime and updateTime; if none exists, only the reset happens.
     */
    fun cancelCountdown() {
        countDown?.cancel()
        countDown = null
    }

}
