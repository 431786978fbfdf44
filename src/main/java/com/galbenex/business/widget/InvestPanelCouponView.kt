/*
 * Shows one coupon as a clickable row inflated into this LinearLayout, forwarding every tap on the
 * row to an optional callback. bindCoupon fills the texts and greys the row out when the coupon
 * cannot be used. Child views are looked up through findCachedView, which keeps them in a lazily
 * created map until clearCache is called.
 */
package com.galbenex.business.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.galbenex.business.R
import com.galbenex.business.bean.CouponBean

class InvestPanelCouponView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var viewCache: HashMap<Int, View?>? = null
    private var callback: InvestPanelCouponViewCallback? = null
    private fun initView(context: Context) {
        LayoutInflater.from(context)
                .inflate(R.layout.buy_fixed_coupon, this)
        setOnClickListener {
            notifyCallback()
        }
    }

    /**
     * A null bean leaves the current texts as they were. The remaining-days text depends on
     * surplus: above 1 it formats the count (3 gives 3), exactly 1 uses a fixed string, and 0 or
     * less clears it.
     */
    fun bindCoupon(bean: CouponBean?) {
        bean?.let {
            findCachedView(R.id.title_coupon_view)?.let { view ->
                (view as TextView).text = it.loadShowTip()
            }

            findCachedView(R.id.detail_coupon_view)?.let { view ->
                (view as TextView).text = it.title
            }


            if (it.surplus > 1) {
                findCachedView(R.id.last_tip_coupon_view)?.let { view ->
                    (view as TextView).text = String.format("剩余%d天", it.surplus)
                }
            } else if (it.surplus == 1) {
                findCachedView(R.id.last_tip_coupon_view)?.let { view ->
                    (view as TextView).text = "最后1天"
                }
            } else {
                findCachedView(R.id.last_tip_coupon_view)?.let { view ->
                    (view as TextView).text = ""
                }
            }
            // The row counts as enabled only when the coupon is neither forbidden nor
            // unselectable.
            setRootEnabled(!it.isForbid && it.isCanSelect)
        }
    }


    private fun notifyCallback() {
        callback?.onCouponClick()
    }


    init {
        initView(context)
    }

    fun setCallback(callback: InvestPanelCouponViewCallback?) {
        this.callback = callback
    }

    fun setRootEnabled(enabled: Boolean) {
        // When disabled, the whole row fades to 40% opacity and the icon is removed from layout.
        alpha = if (enabled) 1f else 0.4f
        findCachedView(R.id.icon_coupon_view)?.let { view -> (view as ImageView).visibility = if (enabled) View.VISIBLE else View.GONE }
    }

    interface InvestPanelCouponViewCallback {
        fun onCouponClick()
    }

    /**
     * Found views are stored by id for later lookups. A missing id stores null, and since a null
     * entry reads back as a miss, it is looked up again on every call.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        val view = viewCache?.get(id)
        if (view == null) {
            val findViewById = findViewById<View>(id)
            viewCache?.put(id, findViewById)
            return findViewById
        }
        return view
    }

    /**
     * Cached views are dropped, so the next lookups search the layout again, for instance after
     * the children have been replaced.
     */
    fun clearCache() {
        viewCache?.clear()
    }

}
