/*
 * Turns an ActivityActionBean into an in-app action chosen by its integer type: starting a screen
 * with extras built from the bean, sending a tab-switch broadcast, or opening a share sheet. The
 * four purchase types are checked against login first, so a logged-out user reaches LoginActivity
 * carrying every value needed to resume the purchase. Types with no branch, such as PURCHASE_AGAIN
 * and MAIN_PAGE, pass through the chain without any effect.
 */
package com.galbenex.loan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galbenex.loan.activity.LoginActivity;
import com.galbenex.loan.activity.MPBuyActivity;
import com.galbenex.loan.activity.MPBuyCurrentActivity;
import com.galbenex.loan.activity.MPBuyFixActivity;
import com.galbenex.loan.activity.MPCurrentToFixActivity;
import com.galbenex.loan.activity.MPSimpleWebActivity;
import com.galbenex.loan.activity.SignUpStepOneActivity;
import com.galbenex.loan.bean.ActivityActionBean;
import com.galbenex.loan.bean.RandomRewardBean;
import com.galbenex.loan.bean.ShareBean;
import com.galbenex.loan.callback.ShareCallback;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class CordovaRedirectUtils {

    /**
     * Action codes compared against bean.getType() in redirectPage; they must match the values the
     * bean's producer sends.
     */
    public static final int HTML5_PAGE = 1;//html5页面
    public static final int BUY_ACTIVITY = 2;//购买页面
    public static final int BUY_CURRENT_ACTIVITY = 3;//加入快转
    public static final int BUY_FIX_ACTIVITY = 4;//购买定存
    public static final int CURRENT_TO_FIX_ACTIVITY = 5;//快转购定存
    public static final int FORTUNE_FRAGMENT = 6;//财富页面
    public static final int LOGIN_ACTIVITY = 7;//登录
    public static final int SIGN_UP_ACTIVITY = 8;//注册
    public static final int CHECK_ASSET = 9;//查看资产
    public static final int PURCHASE_AGAIN = 10;//再次购买
    public static final int SHARE = 11;//分享
    public static final int MAIN_PAGE = 12;//首页
    public static final int SHARE_TO_GET_AWARD = 13;//分享得奖励

    /**
     * Reads every field of the bean before branching, so a null bean throws here whatever its
     * type.
     */
    public static void redirectPage(Context context ,ActivityActionBean bean){
        int type = bean.getType() ;
        String linkUrl =  bean.getLinkUrl() ;
        long amount = bean.getDefaultAmount() ;
        String channel = bean.getOrderChnl() ;
        String productId = bean.getRecommendId() ;
        ShareBean shareBean = bean.getShareBean() ;
        // The login check runs before the type branches, so it takes precedence over them. For
        // example, type 3 while logged out opens LoginActivity with type=3, reloadURL, amount,
        // channel and productId, while the same bean when logged in opens MPBuyCurrentActivity.
        if (!Utils.isLogin() && (type == BUY_ACTIVITY || type == BUY_CURRENT_ACTIVITY || type == BUY_FIX_ACTIVITY || type == CURRENT_TO_FIX_ACTIVITY)){
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("reloadURL", linkUrl);
            intent.putExtra("amount", amount);
            intent.putExtra("channel", channel);
            intent.putExtra("productId", productId);
            context.startActivity(intent);
        }else if(type == HTML5_PAGE) {
            // Closes whatever ActivityMapManager holds under MPSimpleWebActivity's simple name
            // before starting a new one, so the new page is opened only after the earlier one has
            // been asked to finish.
            ActivityMapManager.finishActivity(MPSimpleWebActivity.class.getSimpleName());
            String secondwebURL = Utils.composeURL(linkUrl);
            Intent intent = new Intent(context, MPSimpleWebActivity.class);
            intent.putExtra("TYPE", "toSecondWeb");
            intent.putExtra("secondWebURL", secondwebURL);
            context.startActivity(intent);
        }else if (type == BUY_ACTIVITY){//购买
            Intent intent = new Intent(context, MPBuyActivity.class);
            intent.putExtra("amount", amount);
            intent.putExtra("channel", channel);
            context.startActivity(intent);
        }else if (type == BUY_CURRENT_ACTIVITY){//加入快转
            Intent intent = new Intent(context, MPBuyCurrentActivity.class);
            // Fixed escaped string extras go under "page" and "event" alongside the amount and
            // channel.
            intent.putExtra("page", "\u63a7\u4ef6\u8c03\u7528");
            intent.putExtra("event", "\u52a0\u5165\u5feb\u8f6c");
            intent.putExtra("amount", amount);
            intent.putExtra("channel", channel);
            context.startActivity(intent);
        }else if (type == BUY_FIX_ACTIVITY){//购买定存理财
            Intent intent = new Intent(context, MPBuyFixActivity.class);
            intent.putExtra("event", "\u63a7\u4ef6\u8c03\u7528");
            intent.putExtra("page", "\u8d44\u4ea7\u603b\u89c8\u9875\u9762");
            intent.putExtra("amount", amount);
            intent.putExtra("channel", channel);
            // Only the fixed-deposit and current-to-fix screens receive productId.
            intent.putExtra("productId", productId);
            context.startActivity(intent);
        }else if (type == CURRENT_TO_FIX_ACTIVITY){//快转转定存
            Intent intent = new Intent(context, MPCurrentToFixActivity.class);
            intent.putExtra("amount", amount);
            intent.putExtra("channel", channel);
            intent.putExtra("productId", productId);
            context.startActivity(intent);
        }else if (type == FORTUNE_FRAGMENT){//财富
            // Switches tab by broadcast instead of an activity start, so it takes effect only if a
            // receiver for this action is registered at that moment.
            context.sendBroadcast(new Intent("cn.galbenex.galbenex.changetab2"));
        } else if (type == LOGIN_ACTIVITY) {//登录
            context.startActivity(new Intent(context, LoginActivity.class));
        } else if (type == SIGN_UP_ACTIVITY) {//注册
            context.startActivity(new Intent(context, SignUpStepOneActivity.class));
        }else if (type == -1||type == CHECK_ASSET){//首页
            context.sendBroadcast(new Intent("cn.galbenex.galbenex.changetab1"));
        }else if(type == SHARE){//分享
            // The context is cast to Activity, so both share types require an Activity context; a
            // null shareBean makes the action do nothing.
            if (shareBean != null)
                ShareUtil.startShare((Activity) context,shareBean,null) ;
        }else if(type == SHARE_TO_GET_AWARD){
            if (shareBean != null){
                // On success a random-reward dialog is shown with a newly created RandomRewardBean
                // whose fields are left unset; failure and cancel do nothing.
                ShareUtil.startShare((Activity) context, shareBean, new ShareCallback() {
                    @Override
                    public void onShareSuccess(SHARE_MEDIA media) {
                        RandomRewardBean randomRewardBean = new RandomRewardBean();
                        DialogUtils.showRandomReward(context, randomRewardBean);
                    }

                    @Override
                    public void onShareFailure(SHARE_MEDIA media, Throwable throwable) {

                    }

                    @Override
                    public void onShareCancel(SHARE_MEDIA media) {

                    }
                });
            }
        }
    }
}
