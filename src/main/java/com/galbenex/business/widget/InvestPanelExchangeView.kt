/*
 * Shows one coupon-exchange row inside the invest panel and forwards its taps to a single host
 * callback. The host binds a goods item with bindGoods, which fills the title, detail and
 * coin-cost texts. The exchange area then reports the last bound goods through onExchange, after
 * first logging a statistics event, while taps on the rest of the row report onMoreCouponsClick.
 */
package com.galbenex.business.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.galbenex.business.R
import com.galbenex.business.bean.GoodsBean
import com.galbenex.opensource.service.DataSetService
import com.galbenex.opensource.utils.NumberUtil
import com.galbenex.opensource.utils.StatisticsUtils

/**
 * Coupon-exchange row for the invest panel. Tapping the exchange area asks to exchange the bound
 * goods, and tapping anywhere else asks to see the other coupons.
 */
class InvestPanelExchangeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Init blocks and property initializers run in textual order, so goods and callback are set to
     * null after this runs; initViews only installs listeners, which read those fields later, at
     * tap time.
     */
    init {
        initViews(context)
    }

    private var goods: GoodsBean? = null

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.buy_fixed_coupon, this)
        findViewById<LinearLayout?>(R.id.ll_exchange)?.visibility = View.VISIBLE
        findViewById<ImageView?>(R.id.icon_coupon_view)?.visibility = View.GONE
        findViewById<TextView?>(R.id.last_tip_coupon_view)?.visibility = View.GONE
        // This child listener consumes its taps, so they never reach the root listener set below,
        // which asks for the other coupons.
        findViewById<LinearLayout?>(R.id.ll_exchange)?.setOnClickListener {
            StatisticsUtils.statisticsEvent(
                this.context, "buy_click_exchangecoupon"
            )
            // Reads the field at tap time, so it sends whatever bindGoods stored last, or null if
            // nothing was bound.
            notifyExchange(this.goods)
        }
        setOnClickListener {
            notifyClick()
        }
    }

    /**
     * Every call rewrites each text from scratch, except the coin text, which keeps its previous
     * value when goods is non-null but no global user info is available.
     */
    fun bindGoods(goods: GoodsBean?) {
        this.goods = goods
        if (goods?.extend != null) {
            // An amount of 0.05 becomes 5.0 after multiplying by 100, and %% prints a literal
            // percent sign after the formatted number.
            findViewById<TextView?>(R.id.title_coupon_view)?.text = String.format(
                "加息券  +%s%%",
                NumberUtil.formatWithCommaAndHoldDecimal(NumberUtil.mul(100.0, goods.extend!!.amount))
            )
        } else {
            findViewById<TextView?>(R.id.title_coupon_view)?.text = "加息券"
        }
        val extend = if (goods != null) goods.extend else null
        if (extend != null) {
            findViewById<TextView?>(R.id.detail_coupon_view)?.text = goods!!.extend!!.title
        } else {
            findViewById<TextView?>(R.id.detail_coupon_view)?.text = "适用金额："
        }

        if (goods != null) {
            //是否是vip用户
            val dataSetService =
                ARouter.getInstance().build("/opensource/DataSetService").navigation() as DataSetService
            val userInfoGlobal = dataSetService.userInfoGlobal
            if (userInfoGlobal != null) {
                // A finished questionnaire selects vipPrice, otherwise price; %d needs an Int,
                // hence toInt().
                if (userInfoGlobal.isQuestionnaireDone) {
                    //vip用户商品兑换价格
                    findViewById<TextView?>(R.id.tv_coin_text)?.text =
                        String.format("消耗%d个金币", goods.vipPrice.toInt())
                } else {
                    //普通用户商品兑换价格
                    findViewById<TextView?>(R.id.tv_coin_text)?.text =
                        String.format("消耗%d个金币", goods.price.toInt())
                }
            }
        } else {
            //无商品时不显示价格
            findViewById<TextView?>(R.id.tv_coin_text)?.text = String.format("消耗--个金币")
        }
        //商品兑换图片
        findViewById<ImageView?>(R.id.logo_coupon_view)?.setImageResource(R.drawable.icon_buy_popup_youhui)
        findViewById<TextView?>(R.id.more_coupon_view)?.text = "查看其它优惠券"
    }

    private fun notifyExchange(goods: GoodsBean?) {
        callback?.onExchange(goods)
    }

    private fun notifyClick() {
        callback?.onMoreCouponsClick()
    }

    private var callback: InvestPanelExchangeViewCallback? = null

    fun setCallback(callback: InvestPanelExchangeViewCallback?) {
        this.callback = callback
    }

    interface InvestPanelExchangeViewCallback {
        fun onExchange(goods: GoodsBean?)
        fun onMoreCouponsClick()
    }
}
