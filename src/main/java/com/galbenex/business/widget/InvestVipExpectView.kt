/*
 * Builds a tip line showing the reference return on the entered amount and, for products that
 * support VIP, the extra VIP interest, plus a tappable entry for upgrading or exchanging VIP.
 * Callers push state in through setConfigBean, setVipInfoBean and setInputMoney, then call
 * refreshVipState and updateExpectTip to redraw, since nothing recomputes by itself. The rate
 * comes from the host through InvestVipExpectCallback.getRate, and the same callback hears the
 * start, success and completion of an exchange request. Child views are looked up once per id and
 * kept in viewCache.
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
import com.hwangjr.rxbus.RxBus
import com.galbenex.business.R
import com.galbenex.business.bean.BuyConfigBean
import com.galbenex.business.bean.ProductBean
import com.galbenex.business.callback.DoCallback
import com.galbenex.business.http.HttpHelper
import com.galbenex.business.http.RetrofitService
import com.galbenex.business.widget.dialog.ExchangeVipDialog
import com.galbenex.opensource.bean.VipInfoBean
import com.galbenex.opensource.http.Api
import com.galbenex.opensource.http.HttpResponseObserver
import com.galbenex.opensource.utils.ActivityUtil
import com.galbenex.opensource.utils.MoneyUtil
import com.galbenex.opensource.utils.NumberUtil
import com.galbenex.opensource.utils.StatisticsUtils
import com.galbenex.opensource.utils.TextViewUtil
import com.galbenex.opensource.utils.ToastUtils
import com.galbenex.opensource.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class InvestVipExpectView @JvmOverloads constructor(context:Context, attrs:AttributeSet?=null, defStyleAttr:Int=0) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

	/**
	 * When null, updateExpectTip hides the whole view.
	 */
	private var productBean:ProductBean?=null
	private var buyConfig:BuyConfigBean?=null
	private var vipInfo:VipInfoBean?=null
	
	var mInputMoney = 0.toDouble()
	var mCallback:InvestVipExpectCallback?=null
	
	init {
		initView()
	}
	
	/**
	 * Falls back to 0.0 when no callback is set, so a tip drawn before mCallback is assigned shows
	 * zero-rate profit.
	 */
	private val curRate:Double
		get() = mCallback?.getRate()?:0.0

	private fun initView() {
		LayoutInflater.from(context).inflate(R.layout.view_invest_vip_expect, this)
		(findCachedView(R.id.vip_layout) as LinearLayout?)?.setOnClickListener(this)		
	}

	/**
	 * Passing null clears both product and config. The view is not redrawn here.
	 */
	fun setConfigBean(bean:BuyConfigBean?) {
		productBean=bean?.product
		buyConfig=bean
	}
	
	private fun isSupportVip() = productBean?.isSupportVip?:false
	private fun isVip() = buyConfig?.isVip?:false

	/**
	 * If the user is already VIP, the product lacks VIP support, or nobody is logged in, the arrow
	 * and exchange label are hidden and the row stops taking taps. Otherwise the exchange label or
	 * the arrow is shown, depending on vipInfo.
	 */
	fun refreshVipState() {
		if(isVip() ||!isSupportVip() || !Utils.isLogin()) {
			(findCachedView(R.id.iv_vip_arrow) as ImageView?)?.visibility=View.GONE
			(findCachedView(R.id.tv_vip_exchange) as? TextView) ?.visibility=View.GONE
			(findCachedView(R.id.vip_layout) as LinearLayout?)?.setOnClickListener(null)
		} else {
			// Only the exchange label takes taps here; the row listener is removed so a row tap
			// cannot also open the VIP page.
			if(vipInfo!=null && vipInfo!!.isCanExchange){
				//显示置换
				(findCachedView(R.id.tv_vip_exchange) as? TextView) ?.visibility=View.VISIBLE
				(findCachedView(R.id.iv_vip_arrow) as? ImageView) ?.visibility=View.GONE
				(findCachedView(R.id.tv_vip_exchange) as? TextView) ?.setOnClickListener(this)
				(findCachedView(R.id.vip_layout) as? LinearLayout) ?.setOnClickListener(null)
			}else{
				//显示箭头
				(findCachedView(R.id.iv_vip_arrow) as? ImageView) ?.visibility=View.VISIBLE
				(findCachedView(R.id.tv_vip_exchange) as? TextView) ?.visibility=View.GONE
				(findCachedView(R.id.vip_layout) as? LinearLayout) ?.setOnClickListener(this)
			}
		}
	}
	
	/**
	 * Picks an earnings formula by the product's repayment type, builds the tip text from the
	 * result, then colours it.
	 */
	fun updateExpectTip() {
		if(productBean==null) {
			visibility=View.GONE
		} else {
			visibility=View.VISIBLE
			val curRate = this.curRate
			val money = mInputMoney
			val lockedPeriod = productBean!!.lockPeriod
			val vipRate = productBean!!.vipRate
			
			var profit=0.0
			var expectProfit: String = ""
			var addRate=0.0
			var addProfit=0.0
			//按投资100,000元计算的VIP多赚收益
			var maxAddProfit=0.0
			
			// For VIP, the extra is earnings at curRate minus earnings at curRate − vipRate. For
			// non-VIP, it is earnings at curRate + vipRate minus earnings at curRate. With curRate
			// 0.05 and vipRate 0.01, VIP compares 0.05 with 0.04, and non-VIP compares 0.06 with
			// 0.05.
			if(buyConfig!=null && buyConfig!!.product!=null && buyConfig!!.product.repaymentType!=null && buyConfig!!.product.repaymentType=="amortization") {
				//等额本息
				profit = MoneyUtil.calEqualExceptEarning(money, curRate, lockedPeriod)
				expectProfit = NumberUtil.formatWithCommaAndHoldDecimal(profit)
				if (isVip()) {
					addRate = curRate
					addProfit = MoneyUtil.calEqualExceptEarning(money, addRate, lockedPeriod) - MoneyUtil.calEqualExceptEarning(money, NumberUtil.sub(curRate, vipRate), lockedPeriod)
				} else {
					addRate = NumberUtil.add(curRate, vipRate)
					addProfit = MoneyUtil.calEqualExceptEarning(money, addRate, lockedPeriod) - MoneyUtil.calEqualExceptEarning(money, curRate, lockedPeriod)
				}
				// Uses a fixed 100,000 principal; only the VIP tip shown when profit is below 0.01
				// reads this value.
				maxAddProfit=MoneyUtil.calEqualExceptEarning(100000.0,curRate,lockedPeriod)-MoneyUtil.calEqualExceptEarning(100000.0, NumberUtil.sub(curRate, vipRate), lockedPeriod)
			}else if(buyConfig != null && buyConfig!!.product!=null && buyConfig!!.product.repaymentType!=null && buyConfig!!.product.repaymentType=="duePayment") {
				//到期还本付息
				profit = MoneyUtil.calNormalExceptEarning(money, curRate, lockedPeriod)
				expectProfit = NumberUtil.formatWithCommaAndHoldDecimal(profit)
				// Here the extra is the earnings on vipRate alone, using the same formula as the
				// base profit.
				addRate = vipRate
				addProfit=MoneyUtil.calNormalExceptEarning(money,addRate, lockedPeriod)
				maxAddProfit=MoneyUtil.calSmartExceptEarning(100000.0,addRate,lockedPeriod)
			}else{
				profit=MoneyUtil.calNormalExceptEarning(money, curRate, lockedPeriod)
				expectProfit = NumberUtil.formatWithCommaAndHoldDecimal(profit)
				addRate = vipRate
				addProfit=MoneyUtil.calNormalExceptEarning(money,addRate, lockedPeriod)
				maxAddProfit=MoneyUtil.calSmartExceptEarning(100000.0,addRate,lockedPeriod)
			}
			
			val tip: String
			if (productBean!!.isSupportVip && Utils.isLogin()) {
				// Profit below 0.01, for example when no amount has been entered, switches to a
				// generic tip. VIP users see the extra on 100,000. Non-VIP users see the combined
				// rate as a percentage, so 0.05 + 0.01 shows 6.
				tip = if (profit < 0.01) {
					if (isVip()) {
						String.format("投资100,000元，VIP预计多赚%s元", NumberUtil.formatWithCommaAndHoldDecimal(maxAddProfit))
					} else {
						String.format("升级VIP享%s%%参考年化收益率", NumberUtil.formatWithCommaAndHoldDecimal(NumberUtil.mul(NumberUtil.add(curRate, vipRate), 100.0)))
					}
				} else {
					if (isVip()) {
						String.format("%d", lockedPeriod) + "天参考收益" + expectProfit + "元，包含VIP加息收益" + NumberUtil.formatWithCommaAndHoldDecimal(addProfit) + "元"
					} else {
						String.format("%d", lockedPeriod) + "天参考收益" + expectProfit + "元，升级会员预计多赚" + NumberUtil.formatWithCommaAndHoldDecimal(addProfit) + "元"
					}
				}
				(findCachedView(R.id.iv_logo) as ImageView?)?.visibility=View.VISIBLE
			} else {
				(findCachedView(R.id.iv_logo) as ImageView?)?.visibility=View.GONE
				// Without VIP support or a login, only the base return is shown and the logo is
				// hidden.
				tip = String.format("%d", lockedPeriod) + "天参考收益" + expectProfit + "元"
			}

			// Tips containing the full-width comma are split just after it into two colours. Only
			// the VIP tips built when profit is at least 0.01 contain one.
			if (tip.indexOf("，") > 0) {
				//分颜色的TextView 设置Spannable
				val tvVipTip = findCachedView(R.id.tv_vip_tip)  as? TextView
				tvVipTip?.let {
					TextViewUtil.setSpannableLeftRightColorTextView(it,tip,tip.indexOf("，")+1, resources.getColor(R.color.color_kl_text_black_normal), resources.getColor(R.color.color_kl_second));
				}
			} else {
				//将TextView 设置字体颜色
				(findCachedView(R.id.tv_vip_tip) as? TextView)?.text = tip
				(findCachedView(R.id.tv_vip_tip) as? TextView)?.setTextColor(resources.getColor(R.color.color_kl_second))
			}
		}
	}

	/**
	 * Logged-out users are sent to the login route from either target. A row tap logs an event and
	 * opens the VIP page only for non-VIP users.
	 */
	override fun onClick(v:View?) {
		when(v?.id) {
			R.id.vip_layout -> {
				if(!Utils.isLogin()) {
					ARouter.getInstance().build("/module_login/activity/LoginOrSignUpActivity").navigation()
				} else {
					if(!isVip()) {
						StatisticsUtils.statisticsEvent(context, "购买页_点击_升级vip提示")
						ActivityUtil.jumpToVipPage()
					}
				}
			}
			R.id.tv_vip_exchange -> {
				if (!Utils.isLogin()) {
					ARouter.getInstance().build("/module_login/activity/LoginOrSignUpActivity").navigation()
				} else {
					showExchangeDialog()
				}
			}
			else -> {

			}
		}
	}

	/**
	 * Confirming the dialog starts the exchange request; cancelling does nothing.
	 */
	private fun showExchangeDialog() {
		ExchangeVipDialog(context)
			.bindTips(vipInfo?.exchangePopup, object : DoCallback {
				override fun doConfirm(i: Int, msg: String?) {
					exchangeVip()
								}

				override fun doCancel(i: Int, msg: String?) {

				}
			})
			.show()

	}

	/**
	 * The host is told onExchangeStart before the request goes out. The request runs on the io
	 * scheduler, results arrive on the main thread, and onComplete reports onExchangeComplete.
	 */
	private fun exchangeVip() {
		mCallback?.onExchangeStart()
		val params = HashMap<String, Any>()
		val observable = (HttpHelper.getInstance().service() as RetrofitService)
			.vipExchange(
				Api.getUrl(Api.VIP_EXCHANGE, 1, ""), params
			)
		observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : HttpResponseObserver<String>(null) {
			override fun onResponseSuccess(result:String) {
				handleSuccess(result)
			}

			override fun onResponseFailure(msg:String) {
				ToastUtils.showToast(context, msg)
			}

			override fun onComplete() {
				super.onComplete()

				mCallback?.onExchangeComplete()
			}
		})
	}

	/**
	 * After the toast and the callback, posts an empty payload under the "REFRESH_MAIN_ACTIVITY"
	 * tag on RxBus.
	 */
	private fun handleSuccess(result: String) {
		ToastUtils.showToast(context, "恭喜成为示例vip")
		mCallback?.onExchangeSuccess()
		RxBus.get().post("REFRESH_MAIN_ACTIVITY", "")
	}

	/**
	 * Only stores the value; refreshVipState reads it on its next call.
	 */
	fun setVipInfoBean(vipInfo: VipInfoBean?){
		this.vipInfo = vipInfo
	}

	fun setInputMoney(inputMoney: Double) {
		this.mInputMoney = inputMoney
	}


	/**
	 * getRate supplies the rate behind every earnings figure; the other three methods bracket and
	 * report the exchange request.
	 */
	interface InvestVipExpectCallback{
		fun onExchangeSuccess()
		fun	onExchangeStart()
		fun	onExchangeComplete()
		fun getRate():Double
	}

	/**
	 * Created lazily on first lookup.
	 */
	private var viewCache: HashMap<Int, View?>? = null

	/**
	 * A miss stores null, which get returns as a miss again, so ids that are not found are looked
	 * up anew on every call.
	 */
	fun findCachedView(i: Int): View? {
		if (viewCache == null) {
			viewCache = HashMap()
		}
		var view = viewCache!!.get(i)
		if (view == null) {
			view = findViewById(i)
			viewCache!!.put(i, view)
		}
		return view
	}

	/**
	 * Clearing forces fresh findViewById calls, which is needed if child views are replaced.
	 */
	fun clearCache() {
		viewCache?.clear()
	}



}
