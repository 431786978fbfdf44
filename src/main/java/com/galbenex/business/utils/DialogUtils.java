/*
 * Static helpers that build and show the app's modal dialogs and popups, each call creating a new
 * dialog. Most methods construct a dedicated dialog widget, bind data or a callback through
 * chained calls, and call show. A few inflate a layout into a plain Dialog with the loading_frame
 * style and wire the button listeners here, reporting taps through DoCallback with an integer id
 * and a text. Per-user flags and counters are kept in SharedPreferences through SPUtils under
 * "kaolalicai_sp", with keys built from the user phone or id that DataSetService, looked up
 * through ARouter, supplies.
 */
package com.galbenex.business.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.bank.widget.dialog.BindBankcardDialog;
import com.galbenex.bank.widget.dialog.UnBindBankcardDialog;
import com.galbenex.business.R;
import com.galbenex.business.bean.UserAssetsInfoBean;
import com.galbenex.business.callback.DoCallback;
import com.galbenex.business.callback.FingerprintAuthenticationCallback;
import com.galbenex.business.widget.RebuyUserDesignView;
import com.galbenex.business.widget.dialog.BuyRateDialog;
import com.galbenex.business.widget.dialog.BuyShareDialog;
import com.galbenex.business.widget.dialog.ExpandSuccessPopup;
import com.galbenex.business.widget.dialog.HomePopupDialog;
import com.galbenex.business.widget.dialog.OrderRebuyHelpDialog;
import com.galbenex.business.widget.dialog.OrderRebuyTermSelectDialog;
import com.galbenex.business.widget.dialog.PermissionDialog;
import com.galbenex.business.widget.dialog.PersonBalanceQuestionDialog;
import com.galbenex.business.widget.dialog.RiskQuestionnaireDialog;
import com.galbenex.business.widget.dialog.TotalAssetsInfoDialog;
import com.galbenex.business.widget.dialog.TotalEarningDialog;
import com.galbenex.business.widget.dialog.UserCancelAuthDialog;
import com.galbenex.business.widget.dialog.YesterdayEarningDialog;
import com.galbenex.opensource.bean.ActivityActionBean;
import com.galbenex.opensource.bean.OrderTermsBean;
import com.galbenex.opensource.bean.PopupConfigBean;
import com.galbenex.opensource.bean.SuccessPopupBean;
import com.galbenex.opensource.bean.TipsBean;
import com.galbenex.opensource.callback.DialogCallback;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.JumpPermissionUtil;
import com.galbenex.opensource.utils.RedirectActivityUtils;
import com.galbenex.opensource.utils.SPUtils;
import com.galbenex.opensource.utils.ScreenUtils;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.galbenex.opensource.utils.ToastUtils;

import java.util.Date;
import java.util.List;

/**
 * Has no fields, so the only shared state is what SPUtils persists; nothing is cached between
 * calls.
 */
public class DialogUtils {

    /**
     * bindData returns the dialog itself, which lets show be chained on the same expression.
     */
    public static void showYesterdayEarningPopup(Activity activity, boolean isNewUserFlag, UserAssetsInfoBean userAssetsInfoBean) {
        YesterdayEarningDialog yesterdayEarningDialog = new YesterdayEarningDialog(activity);
        yesterdayEarningDialog.bindData(isNewUserFlag, userAssetsInfoBean).show();
    }

    /**
     * 当用户尚未开户时的提示
     */
    public static void showOpenAccountTipsDialog(final Context context) {
        // No dialog is shown here: the user gets a toast and then CommonRequestUtil.userExpandTask
        // is started with the same context.
        ToastUtils.showToast(context, "请您先进行实名认证");
        CommonRequestUtil.userExpandTask(context);
    }

    public static void showBindBankcardDialog(final Context context) {
        new BindBankcardDialog(context).show();

    }

    public static void showUnBindBankcardDialog(final Context context, String content) {
        // setTips returns the dialog, so the given content becomes its tip text before show runs.
        new UnBindBankcardDialog(context).setTips(content).show();
    }

    // 实际支付金额
    public static void showActualAmountDialog(final Activity context) {
        // The visit event is logged before any view work, so every call is counted once the method
        // is entered.
        StatisticsUtils.statisticsEvent(context, "实际支付popup_访问量");
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with a null parent because the layout params are supplied afterwards by
        // createNormalDialog.
        View actualView = layoutInflater.inflate(R.layout.dialog_actual_amount, null);
        // createNormalDialog makes the dialog non-cancelable with outside touch off; the call
        // below switches outside-touch dismissal back on for this dialog only.
        final Dialog tipsDialog = createNormalDialog(context, actualView);

        Button confirmBtn = (Button) actualView.findViewById(R.id.confirm_btn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tipsDialog.dismiss();
            }
        });

        tipsDialog.setCanceledOnTouchOutside(true);
        tipsDialog.show();
    }


    /**
     * 用户取消授权
     */
    public static void showUserCancelAuthDialog(final Activity activity, DialogCallback callback) {
        // bindCallback returns the dialog, so the callback is attached before show.
        new UserCancelAuthDialog(activity)
                .bindCallback(callback)
                .show();
    }

    /**
     * 用户风险测评
     */
    public static void showRiskQuestionnaire(final Activity activity, String source) {
        // The source string is handed to the questionnaire dialog before it is shown.
        new RiskQuestionnaireDialog(activity)
                .setSource(source)
                .show();
    }


    /**
     * 我的资产-总资产弹窗
     */
    public static void showTotalAssetsInfoDialog(final Context activity) {
        new TotalAssetsInfoDialog(activity)
                .show();
    }

    /**
     * 理财资产-累计赚弹窗
     */
    public static void showTotalEarningDialog(final Context activity, UserAssetsInfoBean userAssetsInfoBean) {
        // The assets bean is bound before show, so the dialog's content comes from the caller's
        // data.
        new TotalEarningDialog(activity)
                .bindData(userAssetsInfoBean)
                .show();
    }

    /**
     * @param activity Activity
     * @param bean     提示bean
     * @param callback 回调
     */
    public static Dialog showTipsDialog(final Activity activity,
                                        final TipsBean bean, final DoCallback callback,
                                        final int callbackID) {
        // A null bean shows nothing and returns null, so callers must check the returned dialog
        // before using it.
        if (bean == null) {
            return null;
        }

        // The dialog fills the window, since the content view is set with MATCH_PARENT in both
        // directions further down.
        final Dialog tipsDialog = new Dialog(activity, R.style.loading_frame);

        View tipsView = LayoutInflater.from(activity).inflate(
                R.layout.mp_tips_dialog_layout, null);

        LinearLayout twoBtnLayout = (LinearLayout) tipsView
                .findViewById(R.id.two_btn_layout);
        LinearLayout oneBtnLayout = (LinearLayout) tipsView
                .findViewById(R.id.one_btn_layout);

        Button sureButton = (Button) tipsView
                .findViewById(R.id.tips_confirm_btn);
        Button cancelButton = (Button) tipsView
                .findViewById(R.id.tips_cancel_btn);
        Button oneCancelButton = (Button) tipsView
                .findViewById(R.id.tips_one_confirm_btn);

        TextView title = (TextView) tipsView.findViewById(R.id.tips_title_tv);
        TextView detail = (TextView) tipsView
                .findViewById(R.id.tips_content_tv);

        // The layout depends only on the sure text: empty or null sure text shows the
        // single-button row labelled with the cancel text, otherwise both buttons. Example:
        // sureText "" and cancelText "知道了" give one button reading "知道了" whose tap calls doCancel.
        if (TextUtils.isEmpty(bean.getSureText())) {
            twoBtnLayout.setVisibility(View.GONE);
            oneBtnLayout.setVisibility(View.VISIBLE);

            oneCancelButton.setText(bean.getCancelText());
        } else {
            twoBtnLayout.setVisibility(View.VISIBLE);
            oneBtnLayout.setVisibility(View.GONE);

            cancelButton.setText(bean.getCancelText());
            sureButton.setText(bean.getSureText());
        }

        title.setText(bean.getTitle());
        detail.setText(bean.getContent());

        // A non-empty action button text overrides the sure text; in single-button mode this
        // changes only the hidden sure button.
        final ActivityActionBean actionBean = bean.getAction();

        if (actionBean != null) {
            if (!TextUtils.isEmpty(actionBean.getButtonText())) {
                sureButton.setText(actionBean.getButtonText());
            }
        }

        // Same override for the cancel button, taken from the right action.
        final ActivityActionBean rightActionBean = bean.getRightAction();

        if (rightActionBean != null) {
            if (!TextUtils.isEmpty(rightActionBean.getButtonText())) {
                cancelButton.setText(rightActionBean.getButtonText());
            }
        }

        // Order is dismiss, then an optional redirect, then doConfirm. The redirect runs only when
        // a callback was passed, the action is non-null and its type is greater than zero, so a
        // null callback means no redirect at all.
        sureButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tipsDialog.dismiss();

                if (callback != null) {

                    if (actionBean != null) {
                        int type = actionBean.getType();
                        if (type > 0) {
                            // A fresh bean is built carrying only type, link URL, default amount,
                            // order channel and product id; any other field of the action is not
                            // passed to redirectPage.
                            ActivityActionBean redirectBean = new ActivityActionBean();
                            redirectBean.setType(type);
                            redirectBean.setLinkUrl(actionBean.getLinkUrl());
                            redirectBean.setDefaultAmount(actionBean.getDefaultAmount());
                            redirectBean.setOrderChnl(actionBean.getOrderChnl());
                            redirectBean.setProductId(actionBean.getProductId());
                            RedirectActivityUtils.redirectPage(activity, redirectBean);
                        }
                    }

                    // doConfirm receives the caller's callbackID and the dialog title, not the
                    // button text.
                    callback.doConfirm(callbackID, bean.getTitle());
                }
            }
        });

        // Mirrors the sure button but reads the right action and finishes with doCancel.
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tipsDialog.dismiss();

                if (callback != null) {

                    if (rightActionBean != null) {
                        int type = rightActionBean.getType();
                        if (type > 0) {
                            ActivityActionBean redirectBean = new ActivityActionBean();
                            redirectBean.setType(type);
                            redirectBean.setLinkUrl(rightActionBean.getLinkUrl());
                            redirectBean.setDefaultAmount(rightActionBean.getDefaultAmount());
                            redirectBean.setOrderChnl(rightActionBean.getOrderChnl());
                            redirectBean.setProductId(rightActionBean.getProductId());
                            RedirectActivityUtils.redirectPage(activity, redirectBean);
                        }
                    }
                    callback.doCancel(callbackID, bean.getTitle());
                }
            }
        });

        // The single cancel button never redirects, even when a right action is set; it only
        // dismisses and calls doCancel.
        oneCancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tipsDialog.dismiss();
                if (callback != null) {
                    callback.doCancel(callbackID, bean.getTitle());
                }
            }
        });

        // Back key or an outside touch dismisses the dialog without calling any DoCallback method,
        // because no cancel listener is set.
        tipsDialog.setCancelable(true);
        tipsDialog.setCanceledOnTouchOutside(true);

        tipsDialog.setContentView(tipsView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        tipsDialog.show();

        // Returned so the caller can dismiss the dialog itself.
        return tipsDialog;
    }


    public static void showExpandSuccessPopup(Context context, final ActivityActionBean bean, final DoCallback callback) {
        new ExpandSuccessPopup(context).bindPopup(bean, callback).show();
    }

    public static void showHomePopup(Context context, PopupConfigBean popupConfigBean, DoCallback callBack) {
        // A null config shows nothing.
        if (popupConfigBean == null) {
            return;
        }
        HomePopupDialog dialog = new HomePopupDialog(context);
        dialog.bindPopupData(popupConfigBean, callBack).show();
    }

    public static void showFingerprintTips(Context context) {
        // The service is looked up as soon as the method is entered, but it is read only inside
        // onAuthenticated, after a successful scan.
        DataSetService dataSetService = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.dialog_fingerprint_tips, null);
        Button openButton = (Button) view.findViewById(R.id.open_fingerprint_auth_button);
        final Button closeButton = (Button) view.findViewById(R.id.close_fingerprint_tips_dialog_button);

        final Dialog dialog = new Dialog(context, R.style.loading_frame);
        // Not cancelable, so back key and outside touches are ignored and only the two buttons
        // close the tips dialog.
        dialog.setCancelable(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                StatisticsUtils.statisticsEvent(context, "指纹密码提示页面", "取消启用");
            }
        });

        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                StatisticsUtils.statisticsEvent(context, "指纹密码提示页面", "启用");

                // The authentication dialog opens only after the tips dialog has been dismissed,
                // and uses the same context.
                FingerprintHelper helper = new FingerprintHelper(context);
                helper.showAuthenticationDialog(new FingerprintAuthenticationCallback() {
                    @Override
                    public void onAuthenticated() {
                        // The toast is shown before the flag is written.
                        ToastUtils.showToast(context, "已开启指纹解锁");

                        // The flag key is the user's phone followed by FINGERPRINT_UNLOCK_SWITCH. It
                        // is set only after authentication succeeds, and error or cancel leave it
                        // unset.
                        SPUtils.setBoolean(context, "kaolalicai_sp", dataSetService.getUserInfoGlobal().getUserPhone()
                                + "FINGERPRINT_UNLOCK_SWITCH", true);
                    }

                    @Override
                    public void onError(CharSequence errString) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });

        dialog.show();
    }

    /**
     * bindData returns the dialog, so the tip text and callback are set before show.
     */
    public static void showPermissionDialog(Activity context, String permissionTips, DoCallback callBack) {
        new PermissionDialog(context).bindData(permissionTips, callBack).show();
    }


    public static void showUpdatePermissionDialogDefault(final Context context) {
        // The context must be an Activity; any other Context makes the cast throw
        // ClassCastException before a dialog is built.
        showPermissionDialog((Activity) context, "请开启权限管理中的储存权限后进行升级", new DoCallback() {
            @Override
            public void doConfirm(int callbackId, String content) {
                // Only confirm acts, opening the permission settings with the application context;
                // cancel just lets the dialog close.
                JumpPermissionUtil.GoToSetting(context.getApplicationContext());
            }

            @Override
            public void doCancel(int callbackId, String content) {

            }
        });
    }

    public static void showPermissionDialogDefault(final Context context) {
        // Same as the storage variant but with a general permission message; the Activity cast
        // applies here too.
        showPermissionDialog((Activity) context, "请开启权限管理中的相关权限后进行操作", new DoCallback() {
            @Override
            public void doConfirm(int callbackId, String content) {
                JumpPermissionUtil.GoToSetting(context.getApplicationContext());
            }

            @Override
            public void doCancel(int callbackId, String content) {

            }
        });
    }

    /**
     * Callback ids tell the taps apart: confirm calls doConfirm(0, ""), the cancel button calls
     * doCancel(0, "") and the close icon calls doCancel(1, ""). Each tap logs its own event before
     * dismissing.
     */
    public static Dialog showLazySaveDialog(final Activity activity, DoCallback callback) {
        final Dialog tipsDialog = new Dialog(activity, R.style.loading_frame);
        View dialogLazySave = LayoutInflater.from(activity).inflate(R.layout.dialog_lazy_save, null);
        Button mTipsConfirmBtn = dialogLazySave.findViewById(R.id.tips_confirm_btn);
        Button mTipsCancelBtn = dialogLazySave.findViewById(R.id.tips_cancel_btn);
        ImageView mTipsCloseView = dialogLazySave.findViewById(R.id.tips_close_btn);

        mTipsConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtils.statisticsEvent(activity, "懒人投资页面_需要保存popup", "确定");
                tipsDialog.dismiss();
                if (callback != null) {
                    callback.doConfirm(0, "");
                }
            }
        });

        mTipsCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtils.statisticsEvent(activity, "懒人投资页面_需要保存popup", "取消");
                tipsDialog.dismiss();
                if (callback != null) {
                    callback.doCancel(0, "");
                }
            }
        });

        mTipsCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtils.statisticsEvent(activity, "懒人投资页面_需要保存popup", "关闭");
                tipsDialog.dismiss();
                if (callback != null) {
                    callback.doCancel(1, "");
                }
            }
        });

        // As in showTipsDialog, back key or an outside touch closes the dialog without reaching
        // the callback.
        tipsDialog.setCancelable(true);
        tipsDialog.setCanceledOnTouchOutside(true);

        tipsDialog.setContentView(dialogLazySave, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        tipsDialog.show();

        // The shown dialog is returned so the caller can dismiss it.
        return tipsDialog;
    }

    /**
     * 普通Dialog
     */
    private static Dialog createNormalDialog(Context context, View view) {
        // Not cancelable by back key or outside touch, so the content's own buttons must dismiss
        // it.
        Dialog dialog = new Dialog(context, R.style.loading_frame);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Width is the screen width less 64dp, so on a 1080px-wide screen at density 3 the dialog
        // is about 1080 - 192 = 888px wide; height wraps the content.
        dialog.setContentView(view, new LinearLayout.LayoutParams(
                ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 64),
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return dialog;
    }

    /**
     * 购买分享弹窗，同一天最多弹出两次
     */
    public static void showBuyShareDialog(Context context, SuccessPopupBean popupBean) {
        // Null or disabled popups return before the counter is read or written.
        if (popupBean == null || !popupBean.isEnabled()) {
            return;
        }

        // The user id from this service is part of the key, so each user has a separate count.
        DataSetService dataSetService = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
        try {
            // The stored value has the form "timestamp_count"; an absent key yields the empty
            // string, which means the popup has never been shown.
            String popupStatus = SPUtils.getString(context, "kaolalicai_sp", dataSetService.getUserInfoGlobal().getUserId()
                    + "BUY_SHARE_POPUP_STATUS", "");
            // 格式为：时间戳_当天弹出次数
            if (popupStatus.equals("")) {
                //1.1 不存在表示，还未弹出过，直接添加，之后弹出
                String appendContent = String.format("%d_%d", new Date().getTime(), 1);
                // The first show stores the current time with count 1, then falls through to show
                // the dialog.
                SPUtils.setString(context, "kaolalicai_sp", dataSetService.getUserInfoGlobal().getUserId()
                        + "BUY_SHARE_POPUP_STATUS", appendContent);
            } else {
                // 1.2 判断是否已经弹出两次
                String[] datas = popupStatus.split("_");
                // A value without "_" or with non-numeric parts throws here; the catch below then
                // swallows it and no dialog is shown.
                long timeStamp = Long.parseLong(datas[0]);
                int count = Integer.parseInt(datas[1]);

                long today = new Date().getTime();

                // 判断时间戳的时间和当前日期的时间是否是今天
                long timeStampDay = timeStamp - timeStamp % (3600 * 24 * 1000);
                // Both times are truncated to multiples of 86,400,000 ms since the epoch, so days
                // are UTC days, not local ones. Example: stored 90,000,000 and now 100,000,000
                // both truncate to 86,400,000, so they count as the same day.
                if (timeStampDay == today - today % (3600 * 24 * 1000)) {
                    // 是同一天
                    if (count >= 2) {
                        // 表示已经弹出过两次了
                        return;
                    }

                    // The count is checked before it is incremented, so the popup shows when the
                    // stored count is 0 or 1 and the second show stores 2; the timestamp is
                    // refreshed to now each time.
                    String appendContent = String.format("%d_%d", today, count + 1);
                    SPUtils.setString(context, "kaolalicai_sp", dataSetService.getUserInfoGlobal().getUserId()
                            + "BUY_SHARE_POPUP_STATUS", appendContent);
                } else {
                    // 不是同一天，重新插入
                    String appendContent = String.format("%d_%d", today, 1);
                    // A new day resets the count to 1 and the popup is shown.
                    SPUtils.setString(context, "kaolalicai_sp", dataSetService.getUserInfoGlobal().getUserId()
                            + "BUY_SHARE_POPUP_STATUS", appendContent);
                }
            }

            // Reached only after the record has been written, so a show counts toward the daily
            // limit even if the dialog itself then fails; this calls the ActivityActionBean
            // overload.
            showBuyShareDialog(context, popupBean.getAction());
        } catch (Exception e) {
            // Any exception, including a null user from the service, ends the method without
            // showing the popup.
            e.printStackTrace();
        }
    }


    /**
     * 购买分享弹窗
     */
    public static void showBuyShareDialog(Context context, ActivityActionBean bean) {
        // bindActivity returns the dialog, so the action bean is bound before show.
        new BuyShareDialog(context).bindActivity(bean).show();
    }


    /**
     * 显示重复购买帮助
     */
    public static void showOrderRebuyHelpDialog(Context context) {
        new OrderRebuyHelpDialog(context).show();
    }

    /**
     * 买入费率说明
     */
    public static void showBuyRateDialog(Context context) {
        new BuyRateDialog(context).show();
    }

    /**
     * 个人资产-可用余额提示
     */
    public static void showPersonBalanceQuestionDialog(Context context) {
        new PersonBalanceQuestionDialog(context).show();
    }


    /**
     * 底部弹窗
     */
    private static Dialog createBottomDialog(Context context, View view) {
        // Not cancelable, and the content spans the full screen width with wrapped height.
        Dialog dialog = new Dialog(context, R.style.loading_frame);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(
                ScreenUtils.getScreenWidth(context),
                LinearLayout.LayoutParams.WRAP_CONTENT));

        Window window = dialog.getWindow();
        // The slide animation style must be set on the window before show for it to apply when the
        // dialog appears.
        window.setWindowAnimations(R.style.BottomDialogWindowAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        // Pins the dialog to the bottom edge, centered horizontally.
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        window.setAttributes(params);
        return dialog;
    }

    public static void showOrderRebuyTermSelectDialog(Context context, List<OrderTermsBean> orderTerms, RebuyUserDesignView.RebuyUserDesignCallback callback) {
        // The term list and the callback are bound before show; the callback type comes from
        // RebuyUserDesignView.
        new OrderRebuyTermSelectDialog(context).bindTermList(orderTerms, callback).show();
    }
}
