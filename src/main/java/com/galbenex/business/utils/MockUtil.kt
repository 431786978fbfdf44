/*
 * Builds hard-coded SuccessResultBean values for recharge, withdrawal and purchase results, so
 * these results can be shown without server data. Each builder sets a tip, a top action and
 * usually a bottom action. It then attaches a banner list from mockBanner, plus either a progress
 * list or an order from the private helpers. Every call allocates new objects, so a caller can
 * change one result without affecting later calls.
 */
package com.galbenex.business.utils

import com.galbenex.opensource.bean.ActivityActionBean
import com.galbenex.opensource.bean.CarouselBannerBean
import com.galbenex.opensource.bean.OrderBean
import com.galbenex.opensource.bean.OrderExtendBean
import com.galbenex.opensource.bean.OrderRebuyRuleBean
import com.galbenex.opensource.bean.OrderTermsBean
import com.galbenex.opensource.bean.SmartProgressBean
import com.galbenex.opensource.bean.SuccessResultBean
import com.galbenex.opensource.http.HttpUrl

/**
 * This is a lambda value of type () -> SuccessResultBean, so callers must invoke it as
 * mockRechargeAndBuy(). It sets no bottomAction, so that field keeps the bean's default.
 */
val mockRechargeAndBuy = {
    val rechargeAndBuy = SuccessResultBean()
    rechargeAndBuy.successTip = "申购结果请在【资金流水】中查看"
    rechargeAndBuy.topAction = ActivityActionBean()
    rechargeAndBuy.topAction?.buttonText = "查看资产"
    rechargeAndBuy.topAction?.type = 5
    rechargeAndBuy.successBanners = mockBanner()
    rechargeAndBuy
};

fun mockDataRecharge(): SuccessResultBean {

    val rechargeSuccess = SuccessResultBean()
    rechargeSuccess.successTip = "您已成功充值1000元到可用余额"
    // The action must be created before its fields are set. If this line were removed, the safe
    // calls below would silently skip their assignments.
    rechargeSuccess.topAction = ActivityActionBean()
    rechargeSuccess.topAction?.buttonText = "立即投资"
    rechargeSuccess.topAction?.type = 3
    rechargeSuccess.bottomAction = ActivityActionBean()
    rechargeSuccess.bottomAction?.buttonText = "继续充值"
    rechargeSuccess.bottomAction?.type = 10
    rechargeSuccess.successBanners = mockBanner()

    return rechargeSuccess
}

fun mockDataWithdraw(): SuccessResultBean {

    val withdrawSuccess = SuccessResultBean()
    withdrawSuccess.successTip = "您已成功申请提现1000元"
    withdrawSuccess.topAction = ActivityActionBean()
    withdrawSuccess.topAction?.buttonText = "查看我的资产"
    withdrawSuccess.topAction?.type = 5
    withdrawSuccess.bottomAction = ActivityActionBean()
    withdrawSuccess.bottomAction?.buttonText = "查看资金流水"
    withdrawSuccess.bottomAction?.type = 1
    // The only link built through HttpUrl instead of written literally. The last argument is a
    // query fragment that starts with '&'.
    withdrawSuccess.bottomAction?.linkUrl = HttpUrl.getUrl(HttpUrl.CASH_FLOW_RECORD,4, "&type=withdraw")
    withdrawSuccess.successBanners = mockBanner()
    // Withdraw and smart-buy results carry a progress list, while mockBuyNormal carries an order
    // instead.
    withdrawSuccess.progress = mockWithdrawProgress()
    return withdrawSuccess
}

fun mockBuySmart(): SuccessResultBean {

    val buySmartSuccess = SuccessResultBean()
    buySmartSuccess.successTip = "您已成功购买1000元"
    buySmartSuccess.topAction = ActivityActionBean()
    buySmartSuccess.topAction?.buttonText = "查看资产"
    buySmartSuccess.topAction?.type = 5
    buySmartSuccess.bottomAction = ActivityActionBean()
    buySmartSuccess.bottomAction?.buttonText = "白拿30元现金红包"
    buySmartSuccess.bottomAction?.type = 1
    buySmartSuccess.bottomAction?.linkUrl = "http://www.baidu.com"
    buySmartSuccess.successBanners = mockBanner()
    buySmartSuccess.progress = mockBuySmartProgress()
    return buySmartSuccess
}

fun mockBuyNormal(): SuccessResultBean {

    val buyNormalSuccess = SuccessResultBean()
    buyNormalSuccess.successTip = "您已成功购买1000元"
    buyNormalSuccess.topAction = ActivityActionBean()
    buyNormalSuccess.topAction?.buttonText = "查看资产"
    buyNormalSuccess.topAction?.type = 5
    buyNormalSuccess.bottomAction = ActivityActionBean()
    buyNormalSuccess.bottomAction?.buttonText = "白拿30元现金红包"
    buyNormalSuccess.bottomAction?.type = 1
    buyNormalSuccess.bottomAction?.linkUrl = "http://www.baidu.com"
    buyNormalSuccess.successBanners = mockBanner()
    // mockOrder is a lambda, so the parentheses invoke it and build a new OrderBean on each call.
    buyNormalSuccess.order = mockOrder()
    return buyNormalSuccess
}

/**
 * extend, rebuyRule and terms are written without safe calls, so each container is assigned before
 * anything is written into it. The indexes 0 to 2 below are valid only because three terms are
 * added first. Only the first term is enabled.
 */
private val mockOrder = {
    val order = OrderBean()
    order.extend = OrderExtendBean()
    order.orderId = "5af436ef4976620015c19aa9"
    order.ud = ""
    order.extend.display = "enabled"
    order.extend.rebuyStatus = "disabled"
    order.extend.rebuyType = "orderRebuy"

    order.extend.rebuyRule = OrderRebuyRuleBean()
    order.extend.rebuyRule.terms = arrayListOf()
    order.extend.rebuyRule.terms.add(OrderTermsBean())
    order.extend.rebuyRule.terms.add(OrderTermsBean())
    order.extend.rebuyRule.terms.add(OrderTermsBean())

    order.extend.rebuyRule.terms[0].name = "三月定期产品"
    order.extend.rebuyRule.terms[0].status = "enabled"

    order.extend.rebuyRule.terms[1].name = "六月定期产品"
    order.extend.rebuyRule.terms[1].status = "disabled"

    order.extend.rebuyRule.terms[2].name = "十二月定期产品"
    order.extend.rebuyRule.terms[2].status = "disabled"
    order
};

/**
 * Holds two steps: the first is marked finished and the second is not. It is built as an ArrayList
 * and returned as a read-only List.
 */
private fun mockWithdrawProgress(): List<SmartProgressBean> {
    val first = SmartProgressBean()
    first.isFinish = true
    first.message = "提现申请成功"
    first.time = "2018-09-09"

    val second = SmartProgressBean()
    second.isFinish = false
    second.message = "下一个工作日预计提现成功"
    second.time = "2018-09-10"

    val progress = ArrayList<SmartProgressBean>()
    progress.add(first)
    progress.add(second)
    return progress
}

/**
 * Follows the same pattern with three steps, and only the first is marked finished.
 */
private fun mockBuySmartProgress(): List<SmartProgressBean> {
    val first = SmartProgressBean()
    first.isFinish = true
    first.message = "购买成功"
    first.time = "2018-09-09"

    val second = SmartProgressBean()
    second.isFinish = false
    second.message = "下一个工作日开始计息"
    second.time = "2018-09-10"

    val third = SmartProgressBean()
    third.isFinish = false
    third.message = "90天后可以申请退出"
    third.time = "2018-12-10"

    val progress = ArrayList<SmartProgressBean>()
    progress.add(first)
    progress.add(second)
    progress.add(third)
    return progress
}

/**
 * Returns a one-element list holding a new banner on each call, so every result gets its own list.
 * Its action pairs type 1 with a linkUrl, as the bottom actions with links do.
 */
private fun mockBanner(): List<CarouselBannerBean> {
    val banner = CarouselBannerBean()
    banner.title = "title"
    banner.picLink = "https://images.example/newuser_banner_product.png"
    banner.action = ActivityActionBean()
    banner.action?.type = 1
    banner.action?.linkUrl = "http://www.baidu.com"
    val banners = ArrayList<CarouselBannerBean>()
    banners.add(banner)
    return banners
}
