/*
 * Binds GoodsBean items into item_my_exchange rows. Each row gets a title showing the rate boost,
 * a detail line, a coin cost that depends on the user's questionnaire state from dataSetService,
 * and a fixed icon. Tapping the exchange area passes that row's bean to callback. The init block
 * asks ARouter to run its injector for this instance, and dataSetService is read again on every
 * bind.
 */
package com.galbenex.business.adapter

import android.content.Context
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.galbenex.business.R
import com.galbenex.business.bean.GoodsBean
import com.galbenex.opensource.adapter.BaseQuickAdapter
import com.galbenex.opensource.service.DataSetService
import com.galbenex.opensource.utils.NumberUtil

class MyExchangeAdapter(context: Context, list: List<GoodsBean>?) : BaseQuickAdapter<GoodsBean>(context, list) {

    init {
        ARouter.getInstance().inject(this)
    }

    /**
     * Set by the owner; while it is null, taps on ll_exchange do nothing.
     */
    var callback: MyExchangeCallback? = null

    interface MyExchangeCallback {
        fun onExchange(goodsBean: GoodsBean?)
    }

    @Autowired(name = "/opensource/DataSetService")
    @JvmField
    var dataSetService: DataSetService? = null

    override fun getLayoutId(): Int {
        return R.layout.item_my_exchange
    }

    override fun convert(holder: ViewHolderHelper, position: Int) {
        val goodsBean = data[position]

        if (goodsBean?.extend != null) {
            // extend.amount is multiplied by 100 so it shows as a percentage, and the %% in the
            // format prints a literal percent sign.
            val content = NumberUtil.mul(100.0, goodsBean.extend.amount)
            holder.setText(R.id.coupon_title_view, String.format("加息券  +%s%%", NumberUtil.formatWithCommaAndHoldDecimal(content)))
        } else {
            holder.setText(R.id.coupon_title_view, "加息券")
        }

        // Without extend, both the title and the detail fall back to fixed text.
        if (goodsBean?.extend != null) {
            holder.setText(R.id.coupon_detail_view, goodsBean.extend.title)
        } else {
            holder.setText(R.id.coupon_detail_view, "适用金额：")
        }

        if (goodsBean != null) {
            // If dataSetService or its userInfoGlobal is null, tv_coin_text is not set during this
            // bind.
            dataSetService?.userInfoGlobal?.let { userInfoGlobal ->
                if (userInfoGlobal.isQuestionnaireDone()) {
                    // vipPrice is shown once the questionnaire is done, and price is shown
                    // otherwise.
                    holder.setText(R.id.tv_coin_text, String.format("消耗%d个考拉币", goodsBean.vipPrice.toInt()))
                } else {
                    holder.setText(R.id.tv_coin_text, String.format("消耗%d个考拉币", goodsBean.price.toInt()))
                }
            }
        } else {
            holder.setText(R.id.tv_coin_text, String.format("消耗--个考拉币"))
        }

        holder.getImageView(R.id.logo_type_view).setImageResource(R.drawable.icon_buy_popup_youhui)

        // A new listener is set on each bind and captures this position's bean, which may be null.
        holder.findView<View>(R.id.ll_exchange).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                callback?.onExchange(goodsBean)
            }
        })
    }


}
