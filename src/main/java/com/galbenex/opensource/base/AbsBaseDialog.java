/*
 * Base for dialogs that build their own content view and size their window on every show. The
 * constructor sets up content through the two abstract hooks. Show then applies the stored
 * gravity, width and height to the window, so the chainable setters take effect at the next show.
 */
package com.galbenex.opensource.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galbenex.opensource.R;

public abstract class AbsBaseDialog extends Dialog {
    protected Activity activity;
    protected Context appContext;

    protected LayoutInflater inflater;
    private int gravity;
    private int width;
    private int height;

    public AbsBaseDialog(@NonNull Context context) {
        this(context, R.style.AbsBaseDialogStyle);
    }

    public AbsBaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The context must be an Activity; any other context fails this cast with a
        // ClassCastException.
        this.activity = (Activity) context;
        appContext = context.getApplicationContext();
        inflater = LayoutInflater.from(context.getApplicationContext());
        // Subclasses can override getGravity to give a starting gravity. The base version returns
        // the field, which is still 0 at this point.
        gravity = getGravity();
        width = dpToPx(260);
        // These hooks run inside the base constructor, before a subclass's own field initializers,
        // so they must not depend on those fields.
        View view = createContentView();
        setContentView(view);
        initView(view);
    }

    //创建对话框的布局
    protected abstract View createContentView();

    protected abstract void initView(View view);

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void show() {
        super.show();
        applyWindowParams();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void applyWindowParams() {
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = gravity;
        lp.width = width;

        // A height of 0, the default, means wrap content.
        if (height == 0) {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            lp.height = height;
        }
        dialogWindow.setAttributes(lp);
    }


    /* 将DP转换为PX */
    protected int dpToPx(float value) {
        // Adding 0.5 before truncating rounds the result: at density 1.5, 1 dp gives 2 px and the
        // default 260 dp width gives 390 px.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5);
    }

    public AbsBaseDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public AbsBaseDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    protected int getGravity() {
        return gravity;
    }

    public AbsBaseDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }
}
