/*
 * Manages the coupon and reward choices on an investment purchase form: it holds two lists of
 * CouponBean, picks a default entry from each using the ticket id and the entered amount, and
 * binds the chosen entries into the coupon, reward and exchange panels inflated from its layout. A
 * host supplies data through the public properties and setters (product, ticket id, lists, input
 * amount, exchange goods), then calls refresh. refresh recomputes the selectable flags, the
 * defaults and panel visibility, and reports back through InvestTicketCallback. Panel clicks open
 * a CouponSelectDialog, whose confirm or cancel replaces the current choice and stops later
 * automatic selection. Exchanging goods runs a network request, and the first returned coupon is
 * added, selected and used to suggest an amount.
 */
package com.galbenex.business.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.galbenex.business.R
import com.galbenex.business.bean.BuyConfigBean
import com.galbenex.business.bean.CouponBean
import com.galbenex.business.bean.GoodsBean
import com.galbenex.business.bean.ProductBean
import com.galbenex.business.callback.DoCallback
import com.galbenex.business.http.HttpHelper
import com.galbenex.business.http.RetrofitService
import com.galbenex.opensource.service.OpenSourceServiceHandler
import com.galbenex.business.widget.dialog.InvestExchangeDialog
import com.galbenex.opensource.http.Api
import com.galbenex.opensource.http.HttpResponseObserver
import com.galbenex.opensource.manager.ActivityManager
import com.galbenex.opensource.utils.StatisticsUtils
import com.galbenex.opensource.utils.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Collections

/**
 * 控件
 */
class InvestCouponView : LinearLayout {

    /**
     * Reward and coupon lists. initView replaces both with empty lists, so they are null only if a
     * caller assigns null; default selection and the confirm handlers then skip them.
     */
    var rewardBeans: MutableList<CouponBean>? = null
    var couponBeans: MutableList<CouponBean>? = null
    /**
     * Current coupon choice. refresh, the dialog handlers and onCouponExchanged set it, and it is
     * what the coupon panel shows.
     */
    var nowCouponBean: CouponBean? = null
    /**
     * Set true once the user confirms, cancels or exchanges a coupon; from then on
     * selectDefaultCoupon keeps nowCouponBean instead of choosing again.
     */
    var nowUseCoupon: Boolean = false

    /**
     * Amount to prefill. When remains is below the product's minQuota, the result is remains.
     * Otherwise, provided defaultAmount or ticketDefaultValue is positive, it is the largest of
     * defaultAmount, the product minimum and ticketDefaultValue. Example: remains 5000, minQuota
     * 100, defaultAmount 0 and ticket default 500 give "500"; remains 50 with minQuota 100 gives
     * "50". A zero result or a null productBean yields an empty string.
     */
    val defaultInputMoney: String
        get() {
            val ticketDefaultMoney = ticketDefaultValue
            val productBean = this.productBean

            var max = 0
            if (null != productBean) {
                max = if (productBean.remains < productBean.minQuota) {
                    productBean.remains!!.toInt()
                } else if ((defaultAmount > 0 || ticketDefaultMoney > 0)) {
                    Math.max(Math.max(defaultAmount.toDouble(), productBean.minQuota!!).toInt(), ticketDefaultMoney)
                } else {
                    0
                }
            }

            return if (max == 0) {
                ""
            } else {
                String.format("%d", max)
            }
        }


    /**
     * Minimum amount implied by the tickets: the minQuota of the coupon or reward whose ticketId
     * equals ticketId, with coupons checked first; otherwise it is derived from the first entry of
     * each list.
     */
    private val ticketDefaultValue: Int
        get() {
            val couponBeans = couponBeans
            val rewardBeans = rewardBeans

            val couponSelected = findCoupon(couponBeans, ticketId)
            val rewardSelected = findCoupon(rewardBeans, ticketId)

            if (null != couponSelected) {
                return couponSelected.minQuota!!.toInt()
            }
            if (null != rewardSelected) {
                return rewardSelected.minQuota!!.toInt()
            }

            // When both lists are non-empty and either first entry has min above max, the result
            // is 0. If the two ranges overlap, the larger minimum wins; if not, the coupon's
            // minimum. Example: coupon 100–1000 and reward 500–2000 overlap, giving 500; coupon
            // 100–200 and reward 500–2000 do not, giving 100.
            if (couponBeans != null && couponBeans.size > 0 && rewardBeans != null && rewardBeans.size > 0) {
                if (couponBeans[0].minQuota!! <= couponBeans[0].maxQuota!!
                        && rewardBeans[0].minQuota!! <= rewardBeans[0].maxQuota!!) {
                    if (couponBeans[0].minQuota!! <= rewardBeans[0].maxQuota!!
                            && couponBeans[0].maxQuota!! >= rewardBeans[0].minQuota!!) {
                        if (couponBeans[0].minQuota!! > rewardBeans[0].minQuota!!) {
                            return couponBeans[0].minQuota!!.toInt()
                        } else {
                            return rewardBeans[0].minQuota!!.toInt()
                        }
                    } else {
                        return couponBeans[0].minQuota!!.toInt()
                    }
                }
                return 0
            } else if (couponBeans != null && couponBeans.size > 0) {
                return couponBeans[0].minQuota!!.toInt()
            } else if (rewardBeans != null && rewardBeans.size > 0) {
                return rewardBeans[0].minQuota!!.toInt()
            }
            return 0
        }

    // 奖励
    var nowUseReward: Boolean = false
    var nowRewardBean: CouponBean? = null

    /**
     * Ticket id to preselect, matched against ticketId in both lists by findCoupon.
     */
    var ticketId: String? = null
    var productBean: ProductBean? = null
    /**
     * Amount last passed to setInputMoney. Range checks test minQuota <= inputMoney <= maxQuota,
     * inclusive at both ends.
     */
    private var inputMoney: Long = 0
    /**
     * Set by setDefaultAmount and read only by defaultInputMoney.
     */
    private var defaultAmount: Long = 0

    private var couponFlag = true
    private var rewardFlag = true

    /**
     * One dialog shared by the coupon and reward pickers; each show call dismisses the previous
     * one before replacing it.
     */
    private var couponSelectDialog: CouponSelectDialog? = null
    var investTicketCallback: InvestTicketCallback? = null

    var buyConfigBean: BuyConfigBean? = null
    /**
     * Exchangeable goods. The first one is shown in the exchange panel when no coupon is chosen,
     * and the list is also passed to both dialogs.
     */
    private var exchangeBeans: MutableList<GoodsBean>? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * 初始化
     *
     * @param context Context
     */
    private fun initView(context: Context) {
        // Inflating with this view as root attaches the layout, so the findViewById lookups here
        // and in later methods search it; they use safe calls, so a missing panel is skipped.
        LayoutInflater
                .from(context)
                .inflate(R.layout.view_invest_ticket, this)

        // Lists start empty and nothing is chosen, so refresh selects nothing until data is added.
        couponBeans = ArrayList()
        rewardBeans = ArrayList()

        nowUseCoupon = false
        nowCouponBean = null

        nowUseReward = false
        nowRewardBean = null

        setCallbacks(context)
    }

    /**
     * The coupon panel's click and the exchange panel's more-coupons action open the coupon
     * dialog, and the reward panel opens the reward dialog. An exchange click opens the purchase
     * confirmation for that goods id.
     */
    private fun setCallbacks(context: Context) {
        findViewById<InvestPanelCouponView>(R.id.view_invest_panel_coupon)
                ?.setCallback(object : InvestPanelCouponView.InvestPanelCouponViewCallback {

                    override fun onCouponClick() {
                        StatisticsUtils.statisticsEvent(context, "购买页_点击_查看更多优惠券")
                        showCouponDialog()
                    }
                })

        findViewById<InvestPanelRewardView>(R.id.view_invest_panel_reward)
                ?.setCallback(object : InvestPanelRewardView.InvestPanelRewardViewCallback {

                    override fun onSelect() {
                        StatisticsUtils.statisticsEvent(context, "购买页_点击_查看更多奖励")
                        showRewardDialog()
                    }
                })

        findViewById<InvestPanelExchangeView>(R.id.view_invest_panel_exchange)
                ?.setCallback(object : InvestPanelExchangeView.InvestPanelExchangeViewCallback {

                    override fun onExchange(goods: GoodsBean?) {
                        showExchangeDialog(goods?.goodsId)
                    }

                    override fun onMoreCouponsClick() {
                        showCouponDialog()
                    }
                })
    }

    /**
     * Buys exchange goods and makes the first returned coupon the current choice; it is reached
     * only through the confirm button of showExchangeDialog.
     */
    private fun buyGoods(goodsId: String?) {
        // A null or empty id shows a toast and returns before onRequestStart, so the host gets
        // neither start nor end.
        if (goodsId == null || TextUtils.isEmpty(goodsId)) {
            ToastUtils.showToast(context, "加息券已失效")
            return
        }

        if (investTicketCallback != null) {
            investTicketCallback!!.onRequestStart()
        }

        // The request body holds the user id from the data-set service and the goods id. The call
        // runs on the io scheduler and results arrive on the main thread, so the view updates
        // below happen on the UI thread.
        val map = HashMap<String, Any>()
        map["userId"] = OpenSourceServiceHandler.getDataSetService().uid
        map["goodsId"] = goodsId

        (HttpHelper.getInstance().service() as RetrofitService).dailyCreditBuyGoods(
                Api.getUrl(Api.DAILY_CREDIT_BUY_GOODS, 1, ""),
                map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : HttpResponseObserver<List<CouponBean>>(null) {

                    override fun onResponseSuccess(data: List<CouponBean>?) {
                        onCouponsLoaded(data)
                    }

                    override fun onResponseFailure(errorMsg: String) {
                        ToastUtils.showToast(this@InvestCouponView.context, errorMsg)
                    }

                    // Reports the request end, then needs a non-empty list; only data[0] is used.
                    protected fun onCouponsLoaded(data: List<CouponBean>?) {
                        if (investTicketCallback != null) {
                            investTicketCallback!!.onRequestEnd()
                        }

                        if (data == null || data.isEmpty()) {
                            ToastUtils.showToast(this@InvestCouponView.context, "网络有问题,请下拉刷新")
                            return
                        }

                        this@InvestCouponView.onCouponExchanged(data[0])
                    }

                    override fun onComplete() {
                        super.onComplete()
                        if (investTicketCallback != null) {
                            investTicketCallback!!.onRequestEnd()
                        }
                    }
                })

    }

    /**
     * 优惠券成功兑换
     */
    fun onCouponExchanged(couponBean: CouponBean) {
        ToastUtils.showToast(context, "兑换加息券成功")

        // Closes the picker if it is showing. It then sets nowUseCoupon so refresh keeps this
        // choice, adds the coupon to the sorted list, and suggests an amount that meets its
        // minimum.
        couponSelectDialog?.let {
            if(it.isShowing) {
                it.dismiss()
            }
        }

        nowUseCoupon = true
        selectCoupon(couponBean)
        updateSuggestedMoney(couponBean)
    }

    /**
     * Makes the bean current and appends it to couponBeans, then re-sorts so it lands where
     * sortCoupon orders it; a null bean only clears the choice.
     */
    private fun selectCoupon(couponBean: CouponBean?) {
        nowCouponBean = couponBean

        couponBean?.let {
            couponBeans?.add(it)
        }

        couponBeans = sortCoupon(couponBeans)
    }

    /**
     * Suggests the largest of the coupon's minQuota, the product's minQuota and inputMoney, except
     * when remains is below the product minimum, where inputMoney is sent unchanged. Example:
     * coupon min 1000, product min 100, remains 5000 and input 300 give "1000"; with remains 50
     * the result is "300". Missing values count as 0.
     */
    private fun updateSuggestedMoney(couponBean: CouponBean?) {
        val coupon = couponBean?.minQuota?.toInt() ?: 0
        val minQuota = productBean?.minQuota?.toInt() ?: 0
        val remains = productBean?.remains?.toInt() ?: 0

        val result = if (remains < minQuota) {
            String.format("%d", inputMoney)
        } else {
            String.format("%d", Math.max(Math.max(coupon.toLong(), minQuota.toLong()), inputMoney))
        }

        investTicketCallback?.onSuggestMoney(result)
    }

    /**
     * Shows the reward and coupon panels only when a bean is chosen for them. When no coupon is
     * chosen and exchange goods exist, the exchange panel shows instead of the coupon panel.
     */
    private fun refreshPanelPadding() {
        if (nowRewardBean != null) {
            bindPanel(2, nowRewardBean)
            setPanelVisibility(2, View.VISIBLE)
        } else {
            setPanelVisibility(2, View.GONE)
        }

        if (nowCouponBean != null) {
            bindPanel(1, nowCouponBean)
            setPanelVisibility(1, View.VISIBLE)

            bindExchange(false, null)
        } else {
            setPanelVisibility(1, View.GONE)

            // With no coupon and no goods, the exchange panel keeps whatever visibility it had.
            if (exchangeBeans != null && exchangeBeans!!.size > 0) {
                bindExchange(true, exchangeBeans!![0])
            }
        }

        val rewardPanel = findViewById<InvestPanelRewardView>(R.id.view_invest_panel_reward)
        val couponPanel = findViewById<InvestPanelCouponView>(R.id.view_invest_panel_coupon)
        val exchangePanel = findViewById<InvestPanelExchangeView>(R.id.view_invest_panel_exchange)

        // The spacer view is hidden when none of the three panels is visible, which includes
        // panels absent from the layout.
        if (rewardPanel?.visibility != View.VISIBLE &&
                couponPanel?.visibility != View.VISIBLE &&
                exchangePanel?.visibility != View.VISIBLE) {
            findViewById<View>(R.id.view_padding)?.visibility = View.GONE
        } else {
            findViewById<View>(R.id.view_padding)?.visibility = View.VISIBLE
        }
    }

    /**
     * Synchronized on this view. It dismisses and replaces the shared dialog, flags the current
     * coupon as selected, then shows the coupon list (type 1) together with the exchange goods.
     */
    @Synchronized
    private fun showCouponDialog() {
        couponSelectDialog?.dismiss()

        couponSelectDialog = CouponSelectDialog(context)

        // Sets the select flags on couponBeans before the list is handed to the dialog.
        markSelected(couponBeans, nowCouponBean)
        couponSelectDialog?.setSelectCallback(object : CouponSelectDialog.CouponSelectCallback {
            override fun onExchange(goods: GoodsBean?) {
                showExchangeDialog(goods?.goodsId)
            }
        })

        couponSelectDialog?.setData(1, couponBeans, exchangeBeans, object : DoCallback {

            // title is used as a ticketId: the matching coupon becomes current, or null if none
            // matches. Every coupon's forbid flag is cleared, so an earlier cancel no longer
            // blocks any entry.
            override fun doConfirm(type: Int, title: String) {
                if (couponBeans == null) return

                nowUseCoupon = true
                nowCouponBean = findCoupon(couponBeans, title)
                couponBeans!!.forEach { bean -> bean.setForbid(false) }
                bindPanel(1, nowCouponBean)

                investTicketCallback?.onTicketChanged()

                nowCouponBean?.let {
                    StatisticsUtils.statisticsEvent(context, "购买页_点击_其他优惠券", "coupon", it.type + "+" + it.ticketId + "+" + it.amount)
                }

            }

            // Only cancel type 1 acts. The current coupon stays chosen but is flagged forbidden,
            // so markSelected will not mark it next time, and nowUseCoupon stops refresh from
            // picking another.
            override fun doCancel(type: Int, title: String) {
                if (type == 1) {
                    nowUseCoupon = true
                    nowCouponBean?.setForbid(true)
                    bindPanel(1, nowCouponBean)

                    investTicketCallback?.onTicketChanged()

                    StatisticsUtils.statisticsEvent(context, "购买页_点击_不使用优惠券")
                }
            }
        })

        couponSelectDialog?.show()
    }

    /**
     * The dialog is built on the top activity from ActivityManager rather than this view's
     * context. Confirming buys the goods; cancelling does nothing.
     */
    private fun showExchangeDialog(goodsId: String?) {
        val topActivity = ActivityManager.getInstance().getTopActivity()

        val dialog = InvestExchangeDialog(topActivity)
                .bindButtons("",
                        object : DoCallback {

                            override fun doConfirm(type: Int, title: String?) {
                                buyGoods(goodsId)
                            }

                            override fun doCancel(type: Int, title: String?) {

                            }
                        })

        dialog.show()
    }


    /**
     * Marks only the entries that share bean's ticketId, and only when bean itself is selectable
     * and not forbidden. Every other entry is cleared, and a null bean clears all of them.
     */
    private fun markSelected(couponBeils: List<CouponBean>?, bean: CouponBean?) {
        couponBeils?.forEach {
            it.setSelect(bean != null && bean.ticketId == it.ticketId && bean.isCanSelect && !bean.isForbid)
        }
    }

    /**
     * Recomputes the selectable flag of one bean against inputMoney, inclusive at both ends; both
     * quotas must be non-null.
     */
    private fun updateCanSelect(nowUseRewardCouponBean: CouponBean?) {
        nowUseRewardCouponBean?.let {
            it.setCanSelect(it.minQuota!! <= inputMoney && it.maxQuota!! >= inputMoney)
        }
    }

    /**
     * Same flow as showCouponDialog, but for rewards (type 2) and without the exchange callback.
     * Confirm clears forbid flags on all rewards; cancel type 1 forbids the current reward.
     */
    @Synchronized
    private fun showRewardDialog() {
        couponSelectDialog?.dismiss()

        couponSelectDialog = CouponSelectDialog(context)

        markSelected(rewardBeans, nowRewardBean)
        couponSelectDialog?.setData(2,
                rewardBeans, exchangeBeans, object : DoCallback {

            override fun doConfirm(type: Int, title: String) {
                if (rewardBeans == null) return

                nowUseReward = true
                nowRewardBean = findCoupon(rewardBeans, title)
                rewardBeans!!.forEach { bean -> bean.setForbid(false) }
                bindPanel(2, nowRewardBean)

                investTicketCallback?.onTicketChanged()

                nowRewardBean?.let {
                    StatisticsUtils.statisticsEvent(context, "购买页_点击_其他奖励", "reward",
                            it.type + "+" + it.ticketId + "+" + it.amount)
                }
            }

            override fun doCancel(type: Int, title: String) {
                if (type == 1) {
                    nowUseReward = true
                    nowRewardBean?.setForbid(true)
                    bindPanel(2, nowRewardBean)

                    investTicketCallback?.onTicketChanged()

                    StatisticsUtils.statisticsEvent(context, "购买页_点击_不使用奖励")
                }
            }
        })

        couponSelectDialog?.show()
    }

    /**
     * Type 2 binds the reward panel and any other value binds the coupon panel; each also clears
     * its matching flag field.
     */
    private fun bindPanel(type: Int, bean: CouponBean?) {
        if (type == 2) {
            rewardFlag = false
            findViewById<InvestPanelRewardView>(R.id.view_invest_panel_reward)?.bindCoupon(bean)
        } else {
            couponFlag = false
            findViewById<InvestPanelCouponView>(R.id.view_invest_panel_coupon)?.bindCoupon(bean)
        }
    }

    /**
     * When hidden, no goods are bound, so the panel keeps its previous goods.
     */
    private fun bindExchange(visible: Boolean, bean: GoodsBean?) {
        if (visible) {
            findViewById<InvestPanelExchangeView>(R.id.view_invest_panel_exchange)?.visibility = View.VISIBLE
            findViewById<InvestPanelExchangeView>(R.id.view_invest_panel_exchange)?.bindGoods(bean)
        } else {
            findViewById<InvestPanelExchangeView>(R.id.view_invest_panel_exchange)?.visibility = View.GONE
        }
    }

    /**
     * Same type rule as bindPanel: 2 for the reward panel, anything else for the coupon panel.
     */
    private fun setPanelVisibility(type: Int, visibility: Int) {
        if (type == 2) {
            findViewById<InvestPanelRewardView>(R.id.view_invest_panel_reward)?.visibility = visibility
        } else {
            findViewById<InvestPanelCouponView>(R.id.view_invest_panel_coupon)?.visibility = visibility
        }
    }

    /**
     * Sorts the given list in place by descending value. exMoney is worth amount × 0.06 × duration
     * / 365, cash is worth its amount, and other types are worth 0; equal values put the earlier
     * endTime first. Example: exMoney 10000 for 365 days scores 600.0 and sorts above cash 500.
     * Pairs where either type is null compare equal.
     */
    fun sortReward(blist: List<CouponBean>?): List<CouponBean>? {
        if (blist == null) {
            return null
        }

        Collections.sort(blist) { bean1, bean2 ->
            if (bean1.type != null && bean2.type != null) {
                val val1 = if (bean1.type == "exMoney") {
                    bean1.amount * 0.06 * bean1.duration / 365
                } else if (bean1.type == "cash") {
                    bean1.amount
                } else {
                    0.0
                }

                var val2 = 0.0
                if (bean2.type == "exMoney") {
                    val2 = bean2.amount * 0.06 * bean2.duration / 365
                } else if (bean2.type == "cash") {
                    val2 = bean2.amount
                }

                if (val2 == val1) {
                    if (bean1.endTime == bean2.endTime) {
                        return@sort 0
                    } else {
                        return@sort if (bean1.endTime > bean2.endTime) 1 else -1
                    }
                } else
                    return@sort if (val2 > val1) 1 else -1
            }

            0
        }

        return blist
    }

    /**
     * Sorts in place and returns the same list. Types other than rateLimit and timeCash, or a null
     * type, compare equal to everything. Example: rateLimit 8 and 5 with timeCash 50 and 3 come
     * out as 8, 5, 50, 3.
     */
    fun sortCoupon(blist: MutableList<CouponBean>?): MutableList<CouponBean>? {
        if (blist == null) {
            return null
        }
        /*
        ①只含利率券：利率从高到低排序，如：10%、8%、5%
        ②只含抵用券：抵用券金额从高到低排序，如：50元、5元，5元，3元
        ③同时包含②③：利率券在上，抵用券在下
         */
        Collections.sort(blist) { bean1, bean2 ->
            if (bean1.type != null && bean2.type != null) {

                if (bean1.type == "rateLimit" && bean2.type == "rateLimit") {
                    if (bean2.amount - bean1.amount != 0.0) {
                        return@sort if (bean2.amount - bean1.amount > 0) 1 else -1
                    } else {
                        if (bean1.endTime == bean2.endTime) {
                            return@sort 0
                        } else {
                            return@sort if (bean1.endTime > bean2.endTime) 1 else -1
                        }
                    }
                } else if (bean1.type == "timeCash" && bean2.type == "timeCash") {
                    if (bean2.amount == bean1.amount) {
                        if (bean1.endTime == bean2.endTime) {
                            return@sort 0
                        } else {
                            return@sort if (bean1.endTime > bean2.endTime) 1 else -1
                        }
                    } else {
                        return@sort if (bean2.amount > bean1.amount) 1 else -1
                    }
                } else if (bean1.type == "rateLimit" && bean2.type == "timeCash") {
                    return@sort -1
                } else if (bean1.type == "timeCash" && bean2.type == "rateLimit") {
                    return@sort 1
                }

            }

            0
        }

        return blist
    }

    /**
     * Recomputes canSelect on every coupon and reward from inputMoney; call it after
     * setInputMoney.
     */
    fun updateSelectable() {
        setSelectable(couponBeans, inputMoney)
        setSelectable(rewardBeans, inputMoney)
    }

    /**
     * Order matters: flags are refreshed first, then each default is chosen, its flag re-checked
     * and its panel bound. Only after that are visibilities set and the host told that the tickets
     * changed.
     */
    fun refresh() {
        updateSelectable()

        selectDefaultCoupon()
        updateCanSelect(nowCouponBean)
        bindPanel(1, nowCouponBean)

        selectDefaultReward()
        updateCanSelect(nowRewardBean)
        bindPanel(2, nowRewardBean)

        refreshPanelPadding()

        investTicketCallback?.onTicketChanged()
    }

    /**
     * 默认选择一个
     */
    private fun selectDefaultCoupon() {
        // Choice order: the coupon matching ticketId, else the first whose range holds inputMoney,
        // else the first in the list. Example: with no ticketId match, input 300 and ranges
        // 500–1000 and 100–2000, the second coupon is chosen.
        val beans = couponBeans ?: return

        if (beans.size == 0) return

        if (nowUseCoupon) {
            // 用户已经主动操作过了,不再重新选择
            return
        }

        val nowBean = findCoupon(beans, ticketId)

        if (null != nowBean) {
            nowCouponBean = nowBean
        } else {
            val selectBean = findSelectable(beans)

            if (null != selectBean) {
                nowCouponBean = selectBean
            } else {
                nowCouponBean = beans[0]
            }
        }
    }

    /**
     * First bean with minQuota <= inputMoney <= maxQuota, or null; the result depends on the
     * list's current sort order.
     */
    private fun findSelectable(beans: List<CouponBean>?): CouponBean? {
        return beans?.firstOrNull { it.minQuota!! <= inputMoney && it.maxQuota!! >= inputMoney }
    }

    /**
     * Same rules as selectDefaultCoupon, applied to rewardBeans and nowRewardBean.
     */
    private fun selectDefaultReward() {
        val beans = rewardBeans ?: return

        if (beans.size == 0) return

        if (nowUseReward) {
            // 用户已经主动操作过了,不再重新选择
            return
        }

        val nowBean = findCoupon(beans, ticketId)

        if (null != nowBean) {
            nowRewardBean = nowBean
        } else {
            val selectBean = findSelectable(beans)

            if (null != selectBean) {
                nowRewardBean = selectBean
            } else {
                nowRewardBean = beans[0]
            }
        }

    }

    /**
     * First bean whose ticketId equals the given id. Kotlin's == lets a null id match a bean whose
     * ticketId is also null.
     */
    private fun findCoupon(beans: List<CouponBean>?, ticketId: String?): CouponBean? {
        return beans?.firstOrNull { it.ticketId == ticketId}
    }

    /**
     * Clears every flag, then sets it from the inclusive range test. Example: for range 100–1000,
     * amounts 100 and 1000 are selectable and 1001 is not.
     */
    private fun setSelectable(coupons: List<CouponBean>?, amount: Long) {
        coupons?.forEach {
            it.setCanSelect(false)
        }
        coupons?.forEach {
            it.setCanSelect(it.minQuota!! <= amount && amount <= it.maxQuota!!)
        }
    }

    fun getExchangeBeans(): MutableList<GoodsBean>? {
        return exchangeBeans
    }

    fun setExchangebeans(exchangeBeans: MutableList<GoodsBean>?) {
        this.exchangeBeans = exchangeBeans
    }

    /**
     * Empty text becomes 0. Otherwise Integer.parseInt is used, which throws NumberFormatException
     * for non-digit text or values outside the Int range.
     */
    fun setInputMoney(inputMoney: String) {
        this.inputMoney = if (TextUtils.isEmpty(inputMoney)) 0 else Integer.parseInt(inputMoney).toLong()
    }

    fun setDefaultAmount(amount: Long) {
        defaultAmount = amount
    }

    /**
     * Host hooks. onTicketChanged follows any dialog choice and every refresh. onSuggestMoney
     * receives a decimal amount string. onRequestStart and onRequestEnd surround the goods
     * purchase request.
     */
    interface InvestTicketCallback {
        fun onTicketChanged()

        fun onSuggestMoney(result: String)

        fun onRequestEnd()

        fun onRequestStart()
    }
}
