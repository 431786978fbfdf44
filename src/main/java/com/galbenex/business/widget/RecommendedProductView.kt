/*
 * Shows one recommended product as an item row plus a buy button inflated from its own layout,
 * with both taps routed to one handler. The product is stored by setProductBean and applied only
 * when onShow runs, which binds it to the item and picks the button label from its category.
 * onHide and setUpdateTime pass straight through to the item view, and only when it is a
 * ProductListItemView. Every child lookup goes through one lazily built id-to-view map.
 */
package com.galbenex.business.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.galbenex.business.R
import com.galbenex.business.bean.ProductBean
import com.galbenex.business.callback.RecommendedProductViewCallback
import com.galbenex.business.callback.RecommendedProductViewListener
import com.galbenex.opensource.utils.StatisticsUtils
import com.galbenex.opensource.utils.ToastUtils
import com.galbenex.opensource.utils.Utils

class RecommendedProductView : LinearLayout, View.OnClickListener, RecommendedProductViewListener {

    /**
     * Assigned in initView, before clicks or statistics calls use it.
     */
    private lateinit var context: Context

    /** 产品 */
    private var productBean : ProductBean? = null

    /** 回调 */
    private var callback: RecommendedProductViewCallback? = null

    /**
     * Lazily created; holds each child found by id so later calls skip findViewById.
     */
    private var viewCache: HashMap<Int, View>? = null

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
     */
    private fun initView(context: Context) {
        this.context = context
        // Attaches the inflated layout to this view, which lets the lookups right after it
        // succeed.
        LayoutInflater.from(context).inflate(R.layout.layout_recommend_product, this)

        findCachedView(R.id.product_list_item_view)?.setOnClickListener(this)
        findCachedView(R.id.btn_buy)?.setOnClickListener(this)

    }


    /**
     * Row and button taps share one action; other ids fall through with no effect.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.product_list_item_view -> { // 产品详情
                onProductClick()
            }
            R.id.btn_buy -> { // 购买产品
                onProductClick()
            }
        }
    }

    private fun onProductClick(){
        // Without a product a tap does nothing at all, not even logging.
        productBean?.let {
            // The click event is logged for logged-in and logged-out users alike, and before the
            // sold-out branch.
            if ( Utils.isLogin() ){
                StatisticsUtils.statisticsEvent(context, "首页_已登录_点击_推荐产品")
            }else{
                StatisticsUtils.statisticsEvent(context, "首页_未登录_点击_推荐产品")
            }
            if ( it.isSoldOut ) { // 当日已售完
                ToastUtils.showToast(context, "今日已抢光，明天早点来哦")
            } else { // 产品有效
                // Reached only for a product that is not sold out; it passes the product's name,
                // its id and the channel "home".
                Utils.buildSmartPage()
                    .a("titleName", it.name)
                    .a("productId", it.productId)
                    .a("channel", "home")
                    .j()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onShow() {
        // Does nothing until setProductBean has given a product.
        productBean?.let { bean ->
            // 绑定产品
            (findCachedView(R.id.product_list_item_view) as? ProductListItemView)?.bindProduct(bean)
            // smart 与 smartRatesUp 类产品显示"立即授权"，其它显示"马上申购"
            if (bean.category != "smart" && bean.category != "smartRatesUp") {
                findCachedView(R.id.btn_buy)?.let {  button ->
                    ((button) as Button).text = "马上申购"
                }
            }
            else {
                findCachedView(R.id.btn_buy)?.let {  button ->
                    ((button) as Button).text = "立即授权"
                }
            }
        }
    }

    override fun onHide() {
        (findCachedView(R.id.product_list_item_view) as? ProductListItemView)?.cancelCountdown()
    }

    override fun setUpdateTime(updateTime: Long) {
        (findCachedView(R.id.product_list_item_view) as? ProductListItemView)?.setUpdateTime(updateTime)
    }

    /**
     * Hiding uses GONE, so the button also gives up its layout space.
     */
    override fun setBuyButtonVisible(visible: Boolean) {
        if (visible) { // 显示购买按钮
            findCachedView(R.id.btn_buy)?.visibility = View.VISIBLE
        } else { // 隐藏购买按钮
            findCachedView(R.id.btn_buy)?.visibility = View.GONE
        }
    }

    override fun setRecommendedProductViewCallback(callback: RecommendedProductViewCallback?) {
        this.callback = callback
    }

    override fun setProductBean(bean: ProductBean?) {
        // Stores only; the views change when onShow is next called.
        productBean = bean
    }

    fun findCachedView(id: Int): View? {
        val cache = viewCache ?: run {
            val map = HashMap<Int, View>()
            viewCache = map
            map
        }
        var view = cache.get(id);
        // A null entry is treated as a miss, so an id that is not found is looked up again each
        // time.
        if (view == null) {
            view = findViewById<View>(id);
            cache[id] = view;
        }
        return view;
    }

    /**
     * Empties the map so each child is found afresh on its next lookup.
     */
    fun clearViewCache() {
        viewCache?.clear()
    }
}
