/*
 * Handles a web page's request to open a native screen. It parses the JSON in data and branches on
 * its "page" field. Tab pages post RxBus tab-change events and then open MainActivity. The invest,
 * expand and vip pages first check Utils.isLogin() and open the login route instead when no user
 * is logged in. After a handled or unrecognised page it replies {"code":0}. A parse error or any
 * other exception is only logged, and no reply is sent.
 */
package com.galbenex.opensource.jsbridge.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hwangjr.rxbus.RxBus;
import com.galbenex.opensource.jiaxin.utils.McsRequestUtil;
import com.galbenex.opensource.jsbridge.BridgeHandler;
import com.galbenex.opensource.jsbridge.CallBackFunction;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.ActivityUtil;
import com.galbenex.opensource.utils.CommonUtil;
import com.galbenex.opensource.utils.LogUtil;
import com.galbenex.opensource.utils.Utils;

import org.json.JSONObject;

public class RedirectAppPageHandler extends BaseHandler implements BridgeHandler {

    /**
     * Kept from the constructor and passed to the routes that need a Context: recharge, withdraw,
     * the wabao MainActivity route, the lazy-invest route, customer-service chat and
     * DataSetService.clearData.
     */
    private Context context;

    public RedirectAppPageHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        try {
            // The service is fetched from ARouter on every call, but only the login/register
            // branch uses it.
            DataSetService dataSetService = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
            JSONObject json = new JSONObject();
            JSONObject json_data = null;
            json_data = new JSONObject(data);
            if (json_data != null) {
                String page = json_data.optString("page", "");
                // Missing fields fall back to defaults. type and amount become 0, and fixedAmount
                // and isRebuy become false, so {"page":"invest"} alone still forwards amount 0.0.
                final int type = json_data.optInt("type", 0);
                final String link = json_data.optString("link", "");
                String url = json_data.optString("url", "");
                String category = json_data.optString("category", "normal");// 默认为normal
                String tab = json_data.optString("tab", "");
                final double amount = json_data.optDouble("amount", 0);
                final String channel = json_data.optString("channel", "");
                final String payMethod = json_data.optString("payMethod", "");
                final String ticketId = json_data.optString("ticketId", "");
                final boolean fixedAmount = json_data.optBoolean("fixedAmount", false);
                String title = json_data.optString("title", "");
                final String productId = json_data.optString("productId", "");
                String productName = json_data.optString("productName", "");
                String assetId = json_data.optString("assetId", "");
                boolean isRebuy = json_data.optBoolean("isRebuy", false);

                // Only the first matching branch runs. A page value that matches none of them,
                // such as "" when the field is missing, navigates nowhere but still gets code 0.
                if ("index".equals(page)) {
                    RxBus.get().post("CHANGE_TAB_TO_MAIN", "");
                    RxBus.get().post("REFRESH_INVESTMENT_FRAGMENT", "");
                    ARouter.getInstance().build("/app/MainActivity").navigation();
                } else if ("productList".equals(page)) { // 进入列表
                    RxBus.get().post("CHANGE_TAB_TO_INVESTMENT", "normal");
                    RxBus.get().post("REFRESH_INVESTMENT_FRAGMENT", "");
                    ARouter.getInstance().build("/app/MainActivity").navigation();
                } else if ("debtList".equals(page)) { // 进入债权列表
                    RxBus.get().post("CHANGE_TAB_TO_INVESTMENT", "debt");
                    RxBus.get().post("REFRESH_INVESTMENT_FRAGMENT", "");
                    ARouter.getInstance().build("/app/MainActivity").navigation();

                } else if ("product".equals(page)) { // 进入智测
                    RxBus.get().post("CHANGE_TAB_TO_INVESTMENT", "smart");
                    RxBus.get().post("REFRESH_INVESTMENT_FRAGMENT", "");
                    ARouter.getInstance().build("/app/MainActivity").navigation();
                } else if ("asset".equals(page)) { // 个人中心
                    RxBus.get().post("CHANGE_TAB_TO_CENTER", "");
                    ARouter.getInstance().build("/app/MainActivity").navigation();
                } else if ("invest".equals(page)) {
                    // Only the invest, recharge and withdraw branches pass channel through
                    // CommonUtil.handleNullChannelByActivity. The expand, vip and login routes
                    // forward the raw channel string.
                    final String handledChannel = CommonUtil.handleNullChannelByActivity(channel);
                    if (Utils.isLogin()) {
                        Utils.buildSmartPage().withString("productId", productId).withDouble("amount", amount).withString("channel", handledChannel)
                                .withString("payMethod", payMethod).withString("ticketId", ticketId).withBoolean("fixedAmount", fixedAmount).navigation();
                    } else {
                        // The fallback login route carries type, link as reloadURL, productId,
                        // amount and the handled channel. The invest-only extras payMethod,
                        // ticketId and fixedAmount are dropped on this path.
                        ARouter.getInstance().build("/module_login/activity/LoginOrSignUpActivity").withInt("type", type).withString("reloadURL", link).withString("productId", productId)
                                .withDouble("amount", amount).withString("channel", handledChannel).navigation();
                    }

                } else if ("recharge".equals(page)) {
                    final String handledChannel = CommonUtil.handleNullChannelByActivity(channel);
                    // The recharge screen reads the amount under the key "defaultRechargeAssets".
                    // The withdraw bundle below uses "amount" instead.
                    Bundle bundle = new Bundle();
                    bundle.putString("channel", handledChannel);
                    bundle.putDouble("defaultRechargeAssets", amount);
                    ActivityUtil.jumpToRechargeActivity(context, bundle);

                } else if ("withdraw".equals(page)) {
                    final String handledChannel = CommonUtil.handleNullChannelByActivity(channel);
                    Bundle bundle = new Bundle();
                    bundle.putDouble("amount", amount);
                    bundle.putString("channel", handledChannel);
                    ActivityUtil.jumpToWithdrawActivity(context, bundle);

                } else if ("expand".equals(page)) {
                    if (Utils.isLogin()) {
                        openExpandPage(context);
                    } else {
                        ARouter.getInstance().build("/module_login/activity/LoginOrSignUpActivity").withInt("type", type).withString("reloadURL", link).withString("productId", productId).withDouble("amount", amount)
                                .withString("channel", channel).navigation();
                    }

                } else if ("login".equals(page) || "register".equals(page)) {

                    // Stored data is cleared before the login screen opens. That screen is also
                    // given isClearStack=true, which the not-logged-in fallbacks never pass.
                    dataSetService.clearData(context);
                    ARouter.getInstance().build("/module_login/activity/LoginOrSignUpActivity").withInt("type", type).withString("reloadURL", link).withString("productId", productId)
                            .withDouble("amount", amount).withString("channel", channel).withBoolean("isClearStack", true).navigation();

                } else if ("vip".equals(page)) { // vip
                    if (Utils.isLogin()) {
                        ActivityUtil.jumpToVipPage();
                    } else {
                        ARouter.getInstance().build("/module_login/activity/LoginOrSignUpActivity").withInt("type", type).withString("reloadURL", link).withString("productId", productId).withDouble("amount", amount)
                                .withString("channel", channel).navigation();
                    }


                } else if ("wabao".equals(page)) { // 挖宝
                    RxBus.get().post("CHANGE_TAB_TO_TREASURE", "");
                    // Unlike the other MainActivity routes, this one adds FLAG_ACTIVITY_CLEAR_TOP.
                    // If MainActivity is already in the task, the activities above it are
                    // finished. It also navigates with the stored context.
                    ARouter.getInstance().build("/app/MainActivity").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(context);
                }
                else if ("lazyInvest".equals(page)) {
                    ActivityUtil.jumpToLazyActivity(context);
                }

                // 跳转到客服界面
                else if ("customerService".equals(page)) {
                    McsRequestUtil.startChat(context);
                }

                // Reaching this point means no exception was thrown, so the reply reports success
                // whether or not a branch matched.
                json.put("code", 0);

            } else {
                json.put("code", 1);
            }
            // The reply is sent only when the caller supplied a callback. An exception in any
            // earlier step skips it, so the page then gets no answer at all.
            if (function != null) {
                function.onCallBack(json.toString());
            }
        } catch (Exception e) {
            LogUtil.e("Log.Error", "Exception");
        }
    }

    /**
     * Static and public, so other code can open the same page without a handler instance. The
     * route is SimpleWebActivity with the TYPE extra "expandFourInformation".
     */
    public static void openExpandPage(Context context) {
        ARouter.getInstance().build("/opensource/SimpleWebActivity").withString("TYPE", "expandFourInformation").navigation();
    }

}
