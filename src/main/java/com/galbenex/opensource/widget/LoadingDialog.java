/*
 * Wraps a non-cancelable Dialog with a progress bar and a tip text, built once in the constructor
 * with the default tip string. showWithTip replaces the tip only when given non-empty text and
 * shows the dialog if it is not already visible. dismiss closes the dialog only when it is
 * showing, so repeated calls to either method do nothing extra.
 */
package com.galbenex.opensource.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbenex.opensource.R;

/**
 * 加载缓冲对话框
 */
public class LoadingDialog {

    private Dialog dialog;
    /**
     * Points at the tip view of the most recently created dialog, because each createDialogWithTip
     * call reassigns it.
     */
    private TextView tipTextView;

    public LoadingDialog(Context context) {
        this.dialog = createDialog(context);
    }

    public void show() {
        showWithTip(null);
    }

    public void showWithTip(String tip) {
        // A null or empty tip keeps the previous text, so show() reuses whatever an earlier
        // showWithTip set.
        if (tipTextView != null && !TextUtils.isEmpty(tip)) {
            tipTextView.setText(tip);
        }
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public Dialog createDialogWithTip(Context context, String tip) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading_koala, null);
        tipTextView = (TextView) view.findViewById(R.id.tipTextView);
        tipTextView.setText(TextUtils.isEmpty(tip) ? context.getString(R.string.loading_dialog_tips) : tip);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        // Above API 22 the spinner uses a frame drawable, loaded from the application context's
        // resources.
        if (Build.VERSION.SDK_INT > 22) {
            progressBar.setIndeterminateDrawable(context.getApplicationContext().getResources().getDrawable(R.drawable.frame_loading_android_6));
        }
        Dialog loadingDialog = new Dialog(context, R.style.loading_frame);//创建自定义样式dialog
        // Neither the back key nor an outside touch closes it; only dismiss does.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));//设置布局
        return loadingDialog;
    }

    public Dialog createDialogWithTipResource(Context context, int resourceTip) {
        String tip = context.getString(resourceTip);
        return createDialogWithTip(context, tip);
    }

    public Dialog createDialog(Context context) {
        return createDialogWithTip(context, null);
    }
}
