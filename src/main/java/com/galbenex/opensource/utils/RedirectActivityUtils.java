/*
 * Routes an ActivityActionBean to a destination chosen by its integer type. Buying a fixed product
 * while logged out is diverted to the login screen, carrying the bean's type, URL, amount, channel
 * and product id. Otherwise one if-else chain picks a single action. The choices are opening a
 * page through ARouter, posting an RxBus tab event and then bringing up MainActivity, showing a
 * toast, clearing data before login, or starting a share.
 */
package com.galbenex.opensource.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hwangjr.rxbus.RxBus;
import com.galbenex.opensource.bean.ActivityActionBean;
import com.galbenex.opensource.bean.ShareBean;
import com.galbenex.opensource.manager.ActivityManager;
import com.galbenex.opensource.service.DataSetService;

/**
 * 描述：
 * 这个会用到多个模块，使用的时候一定要注意下
 */
public class RedirectActivityUtils {
    /**
     * These are values of ActivityActionBean.getType() that redirectPage compares against.
     */
    public static final int HTML5_PAGE = 1;
    public static final int MAIN_PAGE = 2;
    public static final int INVESTMENT_TAB = 3;
    public static final int TREASURE_FRAGMENT = 4;
    public static final int TOTAL_ASSETS_PAGE = 5;
    public static final int OPEN_ACCOUNT_PAGE = 6;
    public static final int BUY_FIXED_ACTIVITY = 7;
    public static final int FIXED_ASSETS_LIST = 8;
    public static final int FIXED_ASSETS_DETAIL = 9;
    public static final int RECHARGE_PAGE = 10;
    public static final int LAZY_INVEST_PAGE = 11;
    public static final int TOAST_FUNCTION = 12;
    public static final int VIP_PAGE = 13;
    public static final int INVESTMENT_DEBT_TAB = 14;
    public static final int INVESTMENT_LIST = 15;
    public static final int LOGIN = 16;
    public static final int SHARE = 17;

    public static void redirectPage(Context mContext, ActivityActionBean bean) {

        // A null bean is ignored and nothing is navigated.
        if (bean == null) {
            return;
        }
        int type;
        String urlString,orderChnl, productId, productName, assetId, price;
        long amount;

        type = bean.getType();
        urlString = bean.getLinkUrl();
        amount = bean.getDefaultAmount();
        orderChnl = bean.getOrderChnl();
        productId = bean.getProductId();
        productName = bean.getProductName();
        assetId = bean.getAssetId();
        price = bean.getCategory();
        if (price != null) {
            price.equals("");
        }
        // A missing or empty tab falls back to normal, and only the INVESTMENT_LIST branch reads
        // it.
        String tab = bean.getTab();
        if (tab==null||tab.equals("")){
            tab= "normal";
        }
        ShareBean shareBean = bean.getShareBean();
        boolean isRedirectBuyPage = bean.isRebuy();
        // This check runs before the type dispatch, so a logged-out buy never reaches the
        // BUY_FIXED_ACTIVITY branch below; the extras pass the purchase details on to the login
        // screen.
        if (!Utils.isLogin()&& type == BUY_FIXED_ACTIVITY) {
            ARouter.getInstance()
                    .build("/module_login/activity/LoginOrSignUpActivity")
                    .withInt("type", type)
                    .withString("reloadURL",urlString)
                    .withDouble("amount", (double) amount)
                    .withString("channel",orderChnl)
                    .withString("productId",productId)
                    .navigation();
            return;

        }
        if(type==HTML5_PAGE){
            // The bean's link goes through URLConvertUtil.composeURL before it is handed to the
            // web activity as secondWebURL.
            String formatUrl = URLConvertUtil.composeURL(urlString);
            ARouter.getInstance()
                    .build("/opensource/SimpleWebActivity")
                    .withString("TYPE", "toSecondWeb")
                    .withString("secondWebURL", formatUrl)
                    .navigation();
        }else if(type==BUY_FIXED_ACTIVITY){
            // Reached only when logged in; amount is sent as a double here but as a long in the
            // recharge bundle.
            Utils.buildSmartPage()
                    .withDouble("amount", (double) amount)
                    .withString("channel", orderChnl)
                    .withString("productId", productId)
                    .navigation();
        }else if(type==MAIN_PAGE){
            // Each tab branch posts an RxBus event named for its tab before navigating to
            // MainActivity. The investment branches differ only in the payload they send.
            RxBus.get().post("CHANGE_TAB_TO_MAIN","");
            ARouter.getInstance()
                    .build("/app/MainActivity")
                    .navigation();
        }else if(type==INVESTMENT_TAB){
            RxBus.get().post("CHANGE_TAB_TO_INVESTMENT","normal");
            ARouter.getInstance()
                    .build("/app/MainActivity")
                    .navigation();
        }else if(type==TREASURE_FRAGMENT){
            RxBus.get().post("CHANGE_TAB_TO_TREASURE","");
            ARouter.getInstance()
                    .build("/app/MainActivity")
                    .navigation();
        }else if(type==TOTAL_ASSETS_PAGE){
            RxBus.get().post("CHANGE_TAB_TO_CENTER","");
            ARouter.getInstance()
                    .build("/app/MainActivity")
                    .navigation();
        }else if(type==OPEN_ACCOUNT_PAGE){
            ToastUtils.showToast(mContext,"请您先进行实名认证");
            ARouter.getInstance()
                    .build("/opensource/SimpleWebActivity")
                    .withString("TYPE","expandFourInformation")
                    .navigation();

        }else if(type==VIP_PAGE){
            // A logged-out user is sent to login with the same extras as the buy gate above.
            if (Utils.isLogin()) {
                ActivityUtil.jumpToVipPage();
            } else {
                ARouter.getInstance()
                        .build("/module_login/activity/LoginOrSignUpActivity")
                        .withInt("type", type)
                        .withString("reloadURL",urlString)
                        .withDouble("amount", (double) amount)
                        .withString("channel",orderChnl)
                        .withString("productId",productId)
                        .navigation();
            }
        }else if(type==RECHARGE_PAGE){
            Bundle bundle = new Bundle();
            bundle.putString("channel", orderChnl);
            // The amount is read from the bean again and stored as a long, with no conversion.
            bundle.putLong("amount", bean.getDefaultAmount());
            ActivityUtil.jumpToRechargeActivity(mContext,bundle);
        }else if(type==LAZY_INVEST_PAGE){
            ActivityUtil.jumpToLazyActivity(mContext);
        }else if(type==TOAST_FUNCTION){
            // An empty toast text shows nothing.
            String text = bean.getToastText();
            if (!TextUtils.isEmpty(text)){
                ToastUtils.showToast(mContext,text);
            }
        }else if(type==INVESTMENT_DEBT_TAB){
            // This is the same event as INVESTMENT_TAB but with the payload debt, while
            // INVESTMENT_LIST sends the bean's own tab instead.
            RxBus.get().post("CHANGE_TAB_TO_INVESTMENT","debt");
            ARouter.getInstance()
                    .build("/app/MainActivity")
                    .navigation();
        }else if(type==INVESTMENT_LIST){
            RxBus.get().post("CHANGE_TAB_TO_INVESTMENT",tab);
            ARouter.getInstance()
                    .build("/app/MainActivity")
                    .navigation();
        }else if(type==LOGIN){
            ((DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation()).clearData(mContext);
            // This runs on its own thread, so trimming the activities is not ordered against the
            // login navigation started below.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // keep the MainActivity at the bottom
                    ActivityManager.getInstance().finishActivitiesAboveNamed("MainActivity");
                }
            }).start();
            // Login opens here without extras, unlike the other login routes in this method.
            ARouter.getInstance()
                    .build("/module_login/activity/LoginOrSignUpActivity")
                    .navigation();
        }else if(type==SHARE){
            // Sharing needs both a share bean and a current top activity to host it; otherwise
            // nothing happens.
            if (shareBean!=null){
                if(ActivityManager.getInstance().getTopActivity()!=null)
                    ShareUtil.startShare(ActivityManager.getInstance().getTopActivity(),shareBean,null);
            }
        }
    }

}
