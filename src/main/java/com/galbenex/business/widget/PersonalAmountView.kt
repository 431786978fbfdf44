/*
 * Shows a user's total assets, investment and balance figures and sends taps on its buttons and
 * hint labels to dialogs or other screens. Construction injects the data-set service through
 * ARouter, inflates the layout and registers this view as the one click listener for six children.
 * Withdraw, recharge and investment taps read the service's global user info to choose between an
 * account-opening dialog, a bank-binding dialog or navigation. The displayed amounts depend on two
 * fields set through updateUserAssetsInfoBean and updateEyeStatus; neither setter redraws, so
 * refreshAmounts must be called after them.
 */
package com.galbenex.business.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.galbenex.business.R
import com.galbenex.business.bean.UserAssetsInfoBean
import com.galbenex.business.utils.DialogUtils
import com.galbenex.opensource.annotation.AspectLogin
import com.galbenex.opensource.service.DataSetService
import com.galbenex.opensource.utils.ActivityUtil
import com.galbenex.opensource.utils.NumberUtil
import com.galbenex.opensource.utils.StatisticsUtils
import com.galbenex.opensource.utils.Utils

class PersonalAmountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    @JvmField
    @Autowired(name = "/opensource/DataSetService")
    var dataSetService: DataSetService? = null

    var userAssetsInfoBean: UserAssetsInfoBean? = null
    /**
     * In refreshAmounts, 0 shows the real figures and any other value masks all three with
     * asterisks.
     */
    var eyeStatus = 0

    init {
        // This fills dataSetService. While it stays null, the `== false` checks in the click
        // handlers evaluate to false, so those taps go straight on to navigation.
        ARouter.getInstance().inject(this)
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_personal_amount, this)
        // The `?.` skips any id missing from the inflated layout. Every registered child reports
        // to onClick, which tells them apart by view id.
        findViewById<Button>(R.id.total_assets_withdraw_button)?.setOnClickListener(this)
        findViewById<Button>(R.id.total_assets_recharge_button)?.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_my_invest_list)?.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_total_bill)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_balance_hint)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_my_total_asset_rule)?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id that matches no branch, so the click is ignored.
        val id = v?.id
        when {
            id == R.id.total_assets_withdraw_button -> {
                StatisticsUtils.statisticsEvent(context, "我的资产_已登录_点击_提现")
                val userInfo = dataSetService?.userInfoGlobal
                // Only an explicit false shows the dialog. A null user info or a null flag passes
                // the check, because the null-safe chain yields null and null is not equal to
                // false.
                if (userInfo?.isExpand == false) {
                    DialogUtils.showOpenAccountTipsDialog(context)
                    return
                }
                // This check runs only after the account check has passed, so when both fail the
                // open-account dialog is the one shown.
                val userInfoBinFaceCheck = dataSetService?.userInfoGlobal
                if (userInfoBinFaceCheck?.isBankBound == false) {
                    DialogUtils.showBindBankcardDialog(context)
                    return
                }
                val bundle = Bundle()
                // Both the withdraw and recharge screens receive the same "userCenter" channel
                // value under the "channel" key.
                bundle.putString("channel", "userCenter")
                ActivityUtil.jumpToWithdrawActivity(
                    context,
                    bundle
                )
            }
            id == R.id.total_assets_recharge_button -> {
                StatisticsUtils.statisticsEvent(context, "我的资产_已登录_点击_充值")
                val userInfo = dataSetService?.userInfoGlobal
                // The gates run in the same order as for withdraw, account opening first and bank
                // binding second, before the recharge screen opens.
                if (userInfo?.isExpand == false) {
                    DialogUtils.showOpenAccountTipsDialog(context)
                    return
                }
                val userInfoBinFaceCheck = dataSetService?.userInfoGlobal
                if (userInfoBinFaceCheck?.isBankBound == false) {
                    DialogUtils.showBindBankcardDialog(context)
                    return
                }
                val bundle = Bundle()
                bundle.putString("channel", "userCenter")
                ActivityUtil.jumpToRechargeActivity(
                    context,
                    bundle
                )
            }
            id == R.id.rl_my_invest_list -> {
                // 判断是否登录
                if (Utils.isLogin()) {
                    StatisticsUtils.statisticsEvent(context, "我的资产_已登录_点击_我的投资")
                } else {
                    StatisticsUtils.statisticsEvent(context, "我的资产_未登录_点击_我的投资")
                }
                goToMyInvestment()
            }
            id == R.id.rl_total_bill -> {
                // no action on click
            }
            id == R.id.tv_balance_hint -> {
                StatisticsUtils.statisticsEvent(context, "我的资产_已登录_点击_可用余额问号")
                DialogUtils.showPersonBalanceQuestionDialog(context)
            }
            id == R.id.tv_my_total_asset_rule -> {
                StatisticsUtils.statisticsEvent(context, "我的资产_已登录_点击_我的总资产问号")
                DialogUtils.showTotalAssetsInfoDialog(context)
            }
        }
    }

    /**
     * The login check is applied through the annotation, not by the body. The body itself only
     * blocks users whose account is not opened (isExpand false).
     */
    @AspectLogin
    private fun goToMyInvestment() {
        val userInfo = dataSetService?.userInfoGlobal
        if (userInfo?.isExpand == false) {
            DialogUtils.showOpenAccountTipsDialog(context)
            return
        }
        // The string is passed as the page key for the simple web view.
        ActivityUtil.jumpToSimpleWebview(
            context,
            "userProducts"
        )
    }

    @AspectLogin
    private fun goToTotalBill() {
        val userInfo = dataSetService?.userInfoGlobal
        if (userInfo?.isExpand == false) {
            DialogUtils.showOpenAccountTipsDialog(context)
            return
        }
        ActivityUtil.jumpToSimpleWebview(
            context,
            "totalBill"
        )
    }

    fun refreshAmounts() {
        // For example, with eyeStatus 1 all three fields show "******" even when a bean is loaded,
        // so hiding the figures never depends on whether data has arrived.
        if (eyeStatus == 0) {
            val bean = userAssetsInfoBean
            if (bean != null) {
                // Total shows totalAmountNoFreeze and the investment field shows totalAsset. Each
                // value goes through the same comma-and-decimal formatter.
                findViewById<CustomFontTextView>(R.id.tv_total_amount)?.text = NumberUtil.formatWithCommaAndHoldDecimal(bean.totalAmountNoFreeze)
                findViewById<CustomFontTextView>(R.id.tv_my_invest)?.text = NumberUtil.formatWithCommaAndHoldDecimal(bean.totalAsset)
                findViewById<CustomFontTextView>(R.id.tv_balance)?.text = NumberUtil.formatWithCommaAndHoldDecimal(bean.balance)
            } else {
                // A null bean, whether not yet supplied or cleared by passing null, shows
                // placeholders rather than stale numbers.
                findViewById<CustomFontTextView>(R.id.tv_total_amount)?.text = "--.--"
                findViewById<CustomFontTextView>(R.id.tv_my_invest)?.text = "--.--"
                findViewById<CustomFontTextView>(R.id.tv_balance)?.text = "--.--"
            }
        } else {
            findViewById<CustomFontTextView>(R.id.tv_total_amount)?.text = "******"
            findViewById<CustomFontTextView>(R.id.tv_my_invest)?.text = "******"
            findViewById<CustomFontTextView>(R.id.tv_balance)?.text = "******"
        }
    }

    fun updateUserAssetsInfoBean(bean: UserAssetsInfoBean?) {
        // This only stores the bean, so the screen keeps its old text until refreshAmounts runs.
        userAssetsInfoBean = bean
    }

    fun updateEyeStatus(status: Int) {
        // Like the bean setter, this does not redraw. Call refreshAmounts afterwards for the mask
        // change to show.
        eyeStatus = status
    }

}
