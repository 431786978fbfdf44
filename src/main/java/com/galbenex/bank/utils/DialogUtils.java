/*
 * Static shortcuts that build and show the bank module's dialogs, creating a new dialog on each
 * call. showOpenAccountTipsDialog shows no dialog: it toasts a real-name verification prompt and
 * then starts the expand flow through CommonRequestUtil.userExpandTask.
 */
package com.galbenex.bank.utils;

import android.content.Context;

import com.galbenex.bank.bean.BankcardInfoBean;
import com.galbenex.bank.callback.BankOtherInfoCallback;
import com.galbenex.bank.widget.dialog.BankOtherInfoDialog;
import com.galbenex.bank.widget.dialog.BindBankcardDialog;
import com.galbenex.bank.widget.dialog.SimpleTipsDialog;
import com.galbenex.bank.widget.dialog.UnBindBankcardDialog;
import com.galbenex.opensource.utils.ToastUtils;

public class DialogUtils {

    public static void showBindBankcardDialog(Context context) {
        new BindBankcardDialog(context).show();
    }

    public static void showUnBindBankcardDialog(Context context, String tips) {
        // CommonRequestUtil.unbindBankcardTask calls this when the server refuses unbinding,
        // passing the server's tips text.
        new UnBindBankcardDialog(context).setTips(tips).show();
    }

    public static void showBankOtherInfoDialog(Context context, BankcardInfoBean
            bankcardInfoBean, BankOtherInfoCallback bankOtherInfoCallback) {
        // A null bean shows nothing, and the callback is never handed to a dialog.
        if (bankcardInfoBean == null) {
            return;
        }
        new BankOtherInfoDialog(context).bindData(bankcardInfoBean, bankOtherInfoCallback).show();
    }

    public static void showSimpleTipsDialog(Context context, String tips, String confirm, Runnable task) {
        // The texts and task go to the dialog together; when task runs is decided inside
        // SimpleTipsDialog.
        new SimpleTipsDialog(context).setTipsAndConfirm(tips, confirm, task).show();
    }

    public static void showOpenAccountTipsDialog(Context context) {
        ToastUtils.showToast(context, "请您先进行实名认证");
        CommonRequestUtil.userExpandTask(context);
    }
}
