/*
 * Shows one reward coupon row in the invest panel, dimmed or at full strength depending on whether
 * the coupon can be chosen. bindCoupon fills the title, description and remaining-days text and
 * then sets that look, and any tap on the row goes to the host through onSelect.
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

class InvestPanelRewardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.buy_fixed_rewards, this)
        findViewById<ImageView?>(R.id.icon_reward_view)?.visibility = View.GONE
        findViewById<TextView?>(R.id.last_tip_reward_view)?.visibility = View.GONE
        setOnClickListener {
            notifyClick()
        }
    }

    /**
     * A null coupon returns at once, so the row keeps whatever was bound before, including its
     * enabled look.
     */
    fun bindCoupon(coupon: CouponBean?) {
        if (coupon == null) return
        findViewById<TextView?>(R.id.title_reward_view)?.text = coupon.loadShowTip()
        findViewById<TextView?>(R.id.detail_reward_view)?.text = coupon.title
        // A surplus of 3 shows 剩余3天, exactly 1 shows 最后1天, and 0 or any negative value clears the
        // text.
        if (coupon.surplus > 1) {
            findViewById<TextView?>(R.id.last_tip_reward_view)?.text =
                String.format("剩余%d天", coupon.surplus)
        } else if (coupon.surplus == 1) {
            findViewById<TextView?>(R.id.last_tip_reward_view)?.text = "最后1天"
        } else {
            findViewById<TextView?>(R.id.last_tip_reward_view)?.text = ""
        }
        // For example, isForbid false with isCanSelect true enables the row; any other combination
        // dims it.
        setRootEnabled(!coupon.isForbid && coupon.isCanSelect)
    }

    fun notifyClick() {
        callback?.onSelect()
    }

    /**
     * Only changes alpha (1.0 or 0.4) and the icon's visibility; the click listener stays active,
     * so a dimmed row still calls onSelect.
     */
    fun setRootEnabled(enable: Boolean) {
        this.alpha = if (enable) 1.0f else 0.4f
        findViewById<ImageView?>(R.id.icon_reward_view)?.visibility = if (enable) View.VISIBLE else View.GONE
    }

    private var callback: InvestPanelRewardViewCallback? = null

    fun setCallback(callback: InvestPanelRewardViewCallback?) {
        this.callback = callback
    }

    interface InvestPanelRewardViewCallback {
        fun onSelect()
    }
}
