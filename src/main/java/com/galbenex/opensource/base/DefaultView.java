/*
 * Ready-made view that handles common presenter callbacks with toasts, a loading dialog,
 * statistics events and navigation. Most methods first return early when the context is null or is
 * an Activity that is finishing, so nothing is shown on a closing screen. A login timeout clears
 * stored login data, opens the login screen and trims the activity stack. onRequestFinished does
 * nothing.
 */
package com.galbenex.opensource.base;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.R;
import com.galbenex.opensource.bean.BlockPopupBean;
import com.galbenex.opensource.manager.ActivityManager;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.galbenex.opensource.utils.ToastUtils;
import com.galbenex.opensource.widget.LoadingDialog;
import com.galbenex.opensource.widget.dialog.BlockDialog;

/**
 * 当有些页面不需要去view控制一些事件时，可以使用这个类
 */
public class DefaultView implements IBaseView {

    private Context context;
    /**
     * Created on the first showLoading and reused after that; it stays null until then, which
     * dismissLoading checks.
     */
    private LoadingDialog loadingDialog;

    public DefaultView(Context context) {
        this.context = context;
    }

    @Override
    public void showLoading() {     //显示loading对话框
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }


    @Override
    public void dismissLoading() {      //消除loading对话框
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Does nothing if showLoading never ran, since the dialog is created only there.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String message) {     //toast代码
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        ToastUtils.showToast(context, message);
    }

    @Override
    public void trackEventWithCategory(String category, String action, String label) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Both tracking methods pass their arguments straight to StatisticsUtils, and nothing is
        // tracked while the screen is closing.
        StatisticsUtils.statisticsEvent(context, category, action, label);
    }

    @Override
    public void trackEvent(String eventName, String eventValue) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        StatisticsUtils.statisticsEvent(context, eventName, eventValue);
    }


    @Override
    public void onRequestTimeout() {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        ToastUtils.showToast(context, context.getString(R.string.request_time_out));
    }

    @Override
    public void onNetworkError() {
        if (context == null) {
            return;
        }
        ToastUtils.showToast(context, context.getString(R.string.net_error_refresh));
    }

    @Override
    public void onLoginTimeout() {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        ToastUtils.showToast(context, context.getString(R.string.login_timeout_to_relogin_tip));

        //清除登录数据
        DataSetService userInfoParse = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
        // Clears stored login data before the login screen is opened.
        userInfoParse.clearData(context);

        //跳转到登录页面
        ARouter.getInstance().build("/module_login/activity/LoginOrSignUpActivity").withFlags(67108864).navigation(context);

        // With a MainActivity on the stack, only the activities above it are finished and it is
        // kept. Otherwise all activities the manager tracks are finished.
        if (ActivityManager.getInstance().hasActivityNamed("MainActivity")) {
            ActivityManager.getInstance().finishActivitiesAboveNamed("MainActivity");
        } else {
            ActivityManager.getInstance().finishAllActivities();
        }
    }


    @Override
    public void showErrorMessage(String errorMessage) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // The dialog goes to the top of the manager's stack, its last entry, which is not
        // necessarily this view's context. Nothing shows unless that activity is a KLBaseActivity.
        Activity activity = ActivityManager.getInstance().getActivityStack().get(ActivityManager.getInstance().getActivityCount() - 1);
        if (activity instanceof KLBaseActivity) {
            ((KLBaseActivity) activity).showNoUserAuthDialog(errorMessage);
        }
    }

    @Override
    public void showBlockPopup(BlockPopupBean bean) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Only a non-null, enabled bean shows a popup; other beans are ignored without a message.
        if (bean != null && bean.isEnable()) {
            BlockDialog.replaceInstance(context).bindContent("", bean.getContent(), bean.getAction(), null).show();
        }
    }

    @Override
    public void onRequestFinished() {

    }
}
