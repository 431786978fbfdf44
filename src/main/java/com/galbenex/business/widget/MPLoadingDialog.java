/*
 * Builds a cancelable loading dialog from a layout containing a tip text and a progress bar, and
 * returns it unshown for the caller to show and dismiss. Both convenience overloads feed the main
 * builder. The no-text one passes null, which falls back to the default tip string, and the
 * resource-id one resolves its string first.
 */
package com.galbenex.business.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbenex.business.R;

/**
 * 正在加载中的等待框
 */

public class MPLoadingDialog {

    public static Dialog createLoadingDialog(Context context, String tips){

        View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading_koala, null);// 得到加载view
        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.dialog_view);// 加载布局
        Dialog loadingDialog = new Dialog(context, R.style.loading_frame);// 创建自定义样式dialog
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
        ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        // API level 23 and above get a different indeterminate drawable; lower levels keep the one
        // from the layout.
        if (Build.VERSION.SDK_INT > 22) {
            progressBar.setIndeterminateDrawable(context.getApplicationContext().getResources().getDrawable(R.drawable.frame_loading_android_6));
        }
        // Null and empty tips both show the default loading string.
        tipTextView.setText(TextUtils.isEmpty(tips) ? context.getString(R.string.loading_dialog_tips) : tips);// 设置加载信息

        // `true` means the back key can cancel the dialog.
        loadingDialog.setCancelable(true);// 可以用“返回键”取消
        // The content view is the `dialog_view` layout, sized to match the dialog window in both
        // directions.
        loadingDialog.setContentView(layout, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));// 设置布局

        return loadingDialog;

    }


    public static Dialog createLoadingDialog(Context context) {
        return createLoadingDialog(context, null);
    }

    /**
     * `resId` must name a string resource; otherwise `getString` throws
     * `Resources.NotFoundException`.
     */
    public static Dialog createLoadingDialog(Context context, int resId){
        return createLoadingDialog(context, context.getString(resId));
    }

}
