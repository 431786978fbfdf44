/*
 * Shows a bottom sheet dialog that lets the user pick one coupon from a list and, for the coupon
 * type, offers goods that can be exchanged. Callers pass in the type, lists and a DoCallback
 * through setData. setData fills the dialog's own lists, sorts the coupons, refreshes any adapters
 * already built and sets titles and visibility. initView wires two header-topped recycler views to
 * adapters built over those same lists. Tapping a selectable row marks it as the only selected
 * one. The buttons dismiss the dialog and report either a cancel or the selected coupon's ticketId
 * to the DoCallback, while exchange taps go to the CouponSelectCallback.
 */
package com.galbenex.business.widget

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.galbenex.business.R
import com.galbenex.business.adapter.MyCouponAdatper
import com.galbenex.business.adapter.MyExchangeAdapter
import com.galbenex.business.bean.CouponBean
import com.galbenex.business.bean.GoodsBean
import com.galbenex.business.callback.DoCallback
import com.galbenex.opensource.adapter.BaseQuickAdapter
import com.galbenex.opensource.base.AbsBaseDialog
import com.galbenex.opensource.utils.ScreenUtils
import com.galbenex.opensource.utils.StatisticsUtils

class CouponSelectDialog(context: Context) : AbsBaseDialog(context), View.OnClickListener {
    private var titleView: TextView? = null
    private var doCallback: DoCallback? = null
    private var couponTitleView: View? = null
    private var exchangeTitleView: View? = null
    private var selectCallback: CouponSelectCallback? = null

    override fun createContentView(): View {
        return LayoutInflater.from(context).inflate(R.layout.dialog_show_my_coupon, null)
    }

    override fun initView(contentView: View?) {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setGravity(80)
        window?.setWindowAnimations(R.style.BottomDialogWindowAnim)
        setWidth(ScreenUtils.getScreenWidth(context))
        // The sheet spans the full screen width and two thirds of its height; a 1920 px tall
        // screen gives 1280 px.
        setHeight(ScreenUtils.getScreenHeight(context) * 2 / 3)

        // The adapter holds the dialog's own coupons list, so later setData calls refill it in
        // place and only need a notify.
        couponAdapter = MyCouponAdatper(context, coupons, type)
        couponTitleView = LayoutInflater.from(context).inflate(R.layout.view_coupon_title, null)
        titleView = couponTitleView?.findViewById<View>(R.id.tv_title) as TextView
        // The inflated title view becomes the list header, and titleView keeps its TextView so
        // applyWindowParams can retitle it per type.
        findViewById<NoScrollRecycleView>(R.id.my_coupon_view)?.addHeaderView(couponTitleView)
        findViewById<NoScrollRecycleView>(R.id.my_coupon_view)?.layoutManager = LinearLayoutManager(context)
        findViewById<NoScrollRecycleView>(R.id.my_coupon_view)?.adapter = couponAdapter
        findViewById<NoScrollRecycleView>(R.id.my_coupon_view)?.addItemDecoration(MyCouponDivider())
        couponAdapter?.setItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // Selection is single-choice: a row that can be selected clears every flag and
                // then sets only its own. Rows that cannot be selected leave the current choice as
                // it is.
                coupons?.let { list ->
                    list[position]?.let { item ->
                        if (item.isCanSelect) {
                            coupons?.forEach { it.isSelect = false }
                            coupons?.let { it[position].isSelect = true }
                            couponAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        })

        exchangeAdapter = MyExchangeAdapter(context, goods)
        // Exchange taps are logged as a statistics event and then handed to the select callback.
        // If no callback is set, they are only logged.
        exchangeAdapter?.callback = object : MyExchangeAdapter.MyExchangeCallback {
            override fun onExchange(bean: GoodsBean?) {
                StatisticsUtils.statisticsEvent(context, "buy_exchangepopup_click_exchange")
                selectCallback?.onExchange(bean)
            }
        }
        exchangeTitleView = LayoutInflater.from(context).inflate(R.layout.view_coupon_title, null)
        (exchangeTitleView?.findViewById<View>(R.id.tv_title) as TextView).text = "可兑换以下加息券"
        findViewById<NoScrollRecycleView>(R.id.my_exchange_view)?.addHeaderView(exchangeTitleView)
        findViewById<NoScrollRecycleView>(R.id.my_exchange_view)?.layoutManager = LinearLayoutManager(context)
        findViewById<NoScrollRecycleView>(R.id.my_exchange_view)?.adapter = exchangeAdapter
        findViewById<NoScrollRecycleView>(R.id.my_exchange_view)?.addItemDecoration(MyCouponDivider())
        findViewById<Button>(R.id.not_used_coupon_btn)?.setOnClickListener(this)
        findViewById<Button>(R.id.confirm_btn)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.cancel_imageview)?.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.not_used_coupon_btn -> {
                dismiss()
                // Dismisses first and then reports a cancel with code 1, whatever coupon is
                // currently marked.
                doCallback?.doCancel(1, "不使用优惠券")
            }
            R.id.cancel_imageview -> {
                StatisticsUtils.statisticsEvent(context, "buy_exchangepopup_click_close")
                dismiss()
            }
            R.id.confirm_btn -> {
                // Takes the first coupon with isSelect set. With no selection, the dialog just
                // closes and the DoCallback is not called.
                val selected = coupons?.find { it.isSelect }
                if (selected != null) {
                    dismiss()
                    doCallback?.doConfirm(1, selected.ticketId)
                } else {
                    dismiss()
                }
            }
        }
    }

    /**
     * These lists belong to the dialog and are refilled by setData, so sorting them never reorders
     * the caller's lists.
     */
    private var coupons: MutableList<CouponBean>? = ArrayList()
    private var goods: MutableList<GoodsBean>? = ArrayList()
    private var couponAdapter: MyCouponAdatper? = null
    private var exchangeAdapter: MyExchangeAdapter? = null
    private var type = TYPE_COUPON

    /**
     * Titles follow the type, and an empty coupon list hides both the list and the bottom buttons.
     * The exchange list shows only for TYPE_COUPON with at least one goods item; any other type
     * hides it.
     */
    private fun applyWindowParams() {
        if (TYPE_COUPON == type) {
            findViewById<Button>(R.id.not_used_coupon_btn)?.text = "不使用"
            titleView?.text = "我的优惠券"
        } else if (TYPE_REWARD == type) {
            findViewById<Button>(R.id.not_used_coupon_btn)?.text = "不使用"
            titleView?.text = "我的奖励"
        }
        if (coupons?.size == 0) {
            findViewById<NoScrollRecycleView>(R.id.my_coupon_view)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_bottom)?.visibility = View.GONE
        } else {
            findViewById<NoScrollRecycleView>(R.id.my_coupon_view)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_bottom)?.visibility = View.VISIBLE
        }
        if (type == TYPE_COUPON) {
            if (goods?.size == 0) {
                findViewById<NoScrollRecycleView>(R.id.my_exchange_view)?.visibility = View.GONE
            } else {
                findViewById<NoScrollRecycleView>(R.id.my_exchange_view)?.visibility = View.VISIBLE
            }
        } else {
            findViewById<NoScrollRecycleView>(R.id.my_exchange_view)?.visibility = View.GONE
        }
    }

    /**
     * The type, the callback and both lists are replaced on each call, and the window is restyled
     * afterwards so visibility matches the new data.
     */
    fun setData(type: Int, coupons: List<CouponBean>?, goods: List<GoodsBean>?, callback: DoCallback) {
        this.type = type
        doCallback = callback

        this.coupons?.clear()
        coupons?.let { this.coupons?.addAll(it) }
        // selectable coupons are listed before the ones that cannot be selected
        this.coupons?.sortWith(Comparator { couponBean1, couponBean2 ->
            if (!couponBean1.isCanSelect && couponBean2.isCanSelect) {
                // The sort is stable, so equal items keep their order: [A no, B yes, C no, D yes]
                // becomes [B, D, A, C].
                return@Comparator 1
            } else if (couponBean1.isCanSelect && !couponBean2.isCanSelect) {
                return@Comparator -1
            }
            return@Comparator 0
        })
        // Both adapter calls are null-safe, so data set before initView is still shown once
        // initView builds the adapter over the same list.
        couponAdapter?.setData(this.coupons)
        couponAdapter?.notifyDataSetChanged()

        this.goods?.clear()
        goods?.let { this.goods?.addAll(it) }
        exchangeAdapter?.setData(this.goods)
        exchangeAdapter?.notifyDataSetChanged()
        applyWindowParams()
    }

    companion object {
        const val TYPE_COUPON = 1
        const val TYPE_REWARD = 2
    }

    /**
     * This callback only receives exchange taps; confirm and cancel results go to the DoCallback
     * passed to setData.
     */
    fun setSelectCallback(selectCallback: CouponSelectCallback) {
        this.selectCallback = selectCallback
    }


    interface CouponSelectCallback {
        fun onExchange(item: GoodsBean?)
    }
}
